/*
 * Gson-mapped designer contact; the JSON key "object" is read into mailObject.
 */
package com.lorlavik.android.models.local.product

import com.google.gson.annotations.SerializedName

class Designer {
    var text: String = ""
    var email: String = ""

    @SerializedName("object")
    var mailObject: String = ""
}
