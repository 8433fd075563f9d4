/*
 * Serializable user record: as a data class, its equality, hash and toString use only email, while
 * the mutable fields below are ignored by them.
 */
package com.lorlavik.android.models.local

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class User(val email: String) : Serializable {
    var id: Int = 0
    var name: String = ""
    var lastName: String = ""
    @SerializedName("emarsysCustomerId")
    var emarsysCustomerId: Int = 0
    var token: String = ""
}
