/*
 * Models an occasion that Gson fills from JSON. Unannotated fields map by their own names,
 * fontFamily comes from the key "font", and a field keeps its initializer when its key is missing.
 */
package com.lorlavik.android.models.local

import com.google.gson.annotations.SerializedName

class Occasion {

    var id = 0

    @SerializedName("analyticsName")
    var analyticsName: String? = null

    @SerializedName("emarsysCategoryPath")
    var emarsysCategoryPath: String? = null

    var order = 0

    var name = ""

    var url = ""

    var image = ""

    @SerializedName("textColor")
    var textColor = ""

    @SerializedName("fontSize")
    var fontSize = 0

    @SerializedName("backgroundColor")
    var backgroundColor = ""

    @SerializedName("font")
    var fontFamily: String? = ""

    var visibleInCatalog = true
}
