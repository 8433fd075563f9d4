/*
 * Holds a banner's title and subtitle, each with its own Decoration style, plus a spacing value.
 */
package com.lorlavik.android.models.local.home

import com.google.gson.annotations.SerializedName

data class BannerTitle(
    val title: String,
    val subtitle: String,
    @SerializedName("textDecorationTitle") val textDecorationTitle: Decoration,
    @SerializedName("textDecorationSubTitle") val textDecorationSubTitle: Decoration,
    val spacing: Int
)
