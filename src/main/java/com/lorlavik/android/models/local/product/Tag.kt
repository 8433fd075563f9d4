/*
 * Serializable tag record; Gson maps the JSON keys image_x2 and type onto these fields.
 */
package com.lorlavik.android.models.local.product

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Tag : Serializable {

    var id: Int = 0
    var text: String = ""
    @SerializedName("image_x2")
    var image: String = ""
    /**
     * The only nullable field, so it may stay null.
     */
    var filterName: String? = null
    var typeFilter: String = ""
    @SerializedName("type")
    var type: String = ""
}
