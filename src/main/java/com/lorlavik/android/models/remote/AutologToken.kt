/*
 * Holds one autolog token string, read from the "autolog_token" JSON key.
 */
package com.lorlavik.android.models.remote

import com.google.gson.annotations.SerializedName

class AutologToken(
        @SerializedName("autolog_token")
        val autologToken: String,
)
