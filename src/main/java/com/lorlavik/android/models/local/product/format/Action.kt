package com.lorlavik.android.models.local.product.format

/**
 * The customise button of a format: its label and the studio URL it opens.
 */
class Action(
    val label: String?,
    val url: String?
)
