/*
 * Immutable group of three strings: label, title and content.
 */
package com.lorlavik.android.models.local.product.format

class Information(val label: String, val title: String, val content: String)
