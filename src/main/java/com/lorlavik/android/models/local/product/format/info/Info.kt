/*
 * Immutable holder pairing a Gif with a title, Paragraph and info string.
 */
package com.lorlavik.android.models.local.product.format.info

class Info(val gif: Gif,
           val title: String,
           val paragraph: Paragraph,
           val info: String)
