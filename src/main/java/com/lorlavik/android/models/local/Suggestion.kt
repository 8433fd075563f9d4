/*
 * Immutable name, link and occasion name, compared by value.
 */
package com.lorlavik.android.models.local

data class Suggestion(
    val name: String,
    val link: String,
    val occasionName: String
)
