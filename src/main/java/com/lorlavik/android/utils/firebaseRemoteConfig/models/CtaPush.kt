/*
 * Holds Gson-mapped image, message, colour strings and a home position; each field is nullable and
 * defaults to null when unset.
 */
package com.lorlavik.android.utils.firebaseRemoteConfig.models

import com.google.gson.annotations.SerializedName

data class CtaPush(
    @SerializedName("image") var image: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("textColor") var textColor: String? = null,
    @SerializedName("backgroundColor") var backgroundColor: String? = null,
    @SerializedName("homePosition") var homePosition: Int? = null
)
