/*
 * Wraps the choices list returned by a ChatGPT completion.
 */
package com.lorlavik.android.models.remote

import com.google.gson.annotations.SerializedName

class ResponseChatGPT(@SerializedName("choices") var choices: List<ChatGPTChoices>? = null) {
    /**
     * Returns null when choices is null or empty, or when the first choice has no text.
     */
    fun getFirstResponse(): String? {
        return choices?.firstOrNull()?.text
    }
}
