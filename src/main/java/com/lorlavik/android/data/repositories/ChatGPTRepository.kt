/*
 * Sends one request through RemoteServiceChatGPT and wraps the reply in a DataResult via
 * getResult, with the caller supplying the token and content type.
 */
package com.lorlavik.android.data.repositories

import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.chatgpt.RemoteServiceChatGPT
import com.lorlavik.android.models.remote.DataChatGPT
import com.lorlavik.android.models.remote.ResponseChatGPT

class ChatGPTRepository(
    val database: Database,
    val remoteService: RemoteServiceChatGPT
) : BaseDataSource(){

    suspend fun askChatGPT(
        token: String,
        contentType: String,
        body: DataChatGPT,
    ): DataResult<ResponseChatGPT> {

        // A null remote disables the client-token retry, but a 401 or 403 reply still reaches
        // error() and clears the stored user session.
        return getResult(null) {
            remoteService.askChatGPT(
                token = token,
                contentType = contentType,
                data = body
            )
        }
    }
}
