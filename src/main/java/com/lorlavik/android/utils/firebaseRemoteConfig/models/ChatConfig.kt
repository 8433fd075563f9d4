/*
 * Gson-mapped chat settings: isEnabled gates whether chat is shown, and getChatUrl builds the chat
 * page URL.
 */
package com.lorlavik.android.utils.firebaseRemoteConfig.models

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class ChatConfig(
    @SerializedName("chatId") var chatId: String? = null,
    @SerializedName("display") var display: Boolean = false,
) {
    /**
     * False if display is off or chatId is null, empty or whitespace.
     */
    val isEnabled: Boolean
        get() = display && !chatId.isNullOrBlank()

    fun getChatUrl(email: String? = null): String {
        val query = buildString {
            append("decoration=no-decoration")
            append("&closable=no")
            if (email != null) {
                append("&userIdentifier=${Uri.encode(email, "@")}")
            }
        }
        return "https://app.moustacheai.com/chat/$chatId?$query"
    }
}
