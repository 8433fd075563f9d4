package com.lorlavik.android.models.local

import com.google.gson.annotations.SerializedName

/**
 * A sub-occasion of an occasion. uid is the local key: the id, or for a tagged sub-occasion the id
 * in the high 32 bits and its tag in the low ones. occasionId is set locally to the occasion it was
 * fetched for.
 */
class SubOccasion {
    var uid: Long = 0

    var id = 0

    var occasionId = 0

    var url: String? = null

    var name = ""

    var order = 0

    @SerializedName("emarsysCategoryPath")
    var emarsysCategoryPath: String? = null

    var filters: List<Filter>? = null

    @SerializedName("selectedTag")
    var selectedTag: Int? = null

    var new: Boolean? = null

    /**
     * The catalogue is French; a sub-occasion sent without a locale is taken as "fr".
     */
    var locale: String? = "fr"
}
