/*
 * Token request body with Gson keys grant_type, client_id and client_secret. Each field has a
 * default, so TokenData() alone builds a complete object.
 */
package com.lorlavik.android.models.remote

import com.google.gson.annotations.SerializedName

data class TokenData(
        @SerializedName("grant_type") var grantType: String = "",
        @SerializedName("client_id") var clientId: String = "YOUR_CLIENT_ID",
        @SerializedName("client_secret") var clientSecret: String = "YOUR_CLIENT_SECRET",
) {
    /**
     * Prints all three fields in the same form as the generated data-class toString.
     */
    override fun toString(): String {
        return "TokenData(grantType=$grantType, clientId=$clientId, clientSecret=$clientSecret)"
    }
}
