/*
 * Holds three texts, empty by default; Gson fills placeholder from the JSON key datePlaceholder.
 */
package com.lorlavik.android.models.local.product

import com.google.gson.annotations.SerializedName

class Sample {
    var title: String = ""
    var message: String = ""
    @SerializedName("datePlaceholder")
    var placeholder: String = ""
}
