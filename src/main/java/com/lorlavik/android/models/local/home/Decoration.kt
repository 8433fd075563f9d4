/*
 * Text styling parsed from JSON: required colors, and an optional font family and size.
 */
package com.lorlavik.android.models.local.home

import com.google.gson.annotations.SerializedName

class Decoration(@SerializedName("textColor") val textColor: String,
@SerializedName("backgroundColor") val backgroundColor: String,
@SerializedName("font") val fontFamily: String? = null,
@SerializedName("fontSize") val fontSize: Int? = null) {
}
