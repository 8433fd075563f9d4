/*
 * Holds an auth token response, with each field bound by Gson to its snake_case JSON key; keys
 * missing from the JSON keep these defaults.
 */
package com.lorlavik.android.models.local

import com.google.gson.annotations.SerializedName

class Token {
    @SerializedName("new_account")
    var isNew = false

    @SerializedName("access_token")
    var accessToken = ""

    @SerializedName("token_type")
    var tokenType = ""

    @SerializedName("scope")
    var scope = ""

    @SerializedName("refresh_token")
    var refreshToken = ""
}
