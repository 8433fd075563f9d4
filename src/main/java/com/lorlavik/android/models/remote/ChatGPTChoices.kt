/*
 * One entry of a ChatGPT choices array, holding its optional text.
 */
package com.lorlavik.android.models.remote

import com.google.gson.annotations.SerializedName

class ChatGPTChoices(@SerializedName("text") var text: String? = null)
