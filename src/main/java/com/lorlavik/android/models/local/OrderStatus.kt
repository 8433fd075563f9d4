package com.lorlavik.android.models.local

import com.google.gson.annotations.SerializedName

/**
 * Status badge of an ordered product. The colours must be parsable by Color.parseColor.
 */
class OrderStatus {
    @SerializedName("label")
    var label: String? = null

    @SerializedName("text_color")
    var textColor: String = ""

    @SerializedName("background_color")
    var backgroundColor: String = ""
}
