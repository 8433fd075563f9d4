/*
 * Gson-mapped format facet giving a dimension and an orientation, whose raw cover_type string is
 * turned into the CoverType enum each time coverType is read.
 */
package com.lorlavik.android.models.local.product

import com.google.gson.annotations.SerializedName

class Facet {
    @SerializedName("dimension")
    var dimension: String = ""

    @SerializedName("cover_type")
    var _coverType: String = ""

    /**
     * Null when the raw string matches neither enum value.
     */
    val coverType: CoverType?
        get() = CoverType.values().find { it.value == _coverType }

    @SerializedName("orientation")
    var orientation: String = ""

    enum class CoverType(val value: String) {
        SOFT("softcover"),
        HARD("hardcover")
    }
}
