/*
 * Declares a Retrofit contract with a single suspend call that POSTs a DataChatGPT body to the
 * relative path "completions" and returns the raw Response.
 */
package com.lorlavik.android.data.remote.chatgpt

import com.lorlavik.android.models.remote.DataChatGPT
import com.lorlavik.android.models.remote.ResponseChatGPT

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RemoteServiceChatGPT {

    /**
     * Both headers come from the caller on every call, since the factory's client adds none.
     */
    @POST("completions")
    suspend fun askChatGPT(
        @Header("Authorization") token: String,
        @Header("Content-Type") contentType: String,
        @Body data: DataChatGPT
    ): Response<ResponseChatGPT>

}
