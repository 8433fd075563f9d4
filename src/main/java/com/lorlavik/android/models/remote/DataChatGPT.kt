/*
 * Request body for a text completion, with each field bound through Gson to the key named in its
 * annotation.
 */
package com.lorlavik.android.models.remote

import com.google.gson.annotations.SerializedName

class DataChatGPT(
        @SerializedName("temperature") var temperature: Float,
        @SerializedName("model") var model: String,
        @SerializedName("prompt") var prompt: String,
        @SerializedName("max_tokens") var maxTokens: Int
)
