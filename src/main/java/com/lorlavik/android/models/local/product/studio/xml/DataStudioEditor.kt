/*
 * Holds an editor message for Gson JSON, pairing a command and local ids with a raw XML string,
 * with keys mapped to snake_case names.
 */
package com.lorlavik.android.models.local.product.studio.xml

import com.google.gson.annotations.SerializedName

data class DataStudioEditor(
        @SerializedName("command")
        var command: String?,
        @SerializedName("local_id")
        var localId: String?,
        @SerializedName("image_local_id")
        var imageLocalId: String?,
        @SerializedName("xml")
        var xml: String?,
        @SerializedName("autoresize")
        var autoresize: Boolean? = null
)
