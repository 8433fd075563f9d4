/*
 * Immutable value pairing a required text with an optional color.
 */
package com.lorlavik.android.models.local.product

data class Label(
    val color: String?,
    val text: String
)
