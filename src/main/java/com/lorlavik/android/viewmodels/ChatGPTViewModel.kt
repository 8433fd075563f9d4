/*
 * Sends a text prompt to a completion service through the repository and hands back its one
 * outcome as LiveData.
 */
package com.lorlavik.android.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.repositories.ChatGPTRepository
import com.lorlavik.android.models.remote.DataChatGPT
import com.lorlavik.android.models.remote.ResponseChatGPT
import kotlinx.coroutines.Dispatchers

/**
 * Holds no state of its own, so each askChatGPT call builds a new LiveData and a new request.
 */
class ChatGPTViewModel(val chatGPTRepository: ChatGPTRepository) : ViewModel() {

    /**
     * Sends the prompt as one completion request and emits its single result.
     */
    fun askChatGPT(prompt: String): LiveData<DataResult<ResponseChatGPT>> = liveData(Dispatchers.IO) {
        // The request runs on the IO dispatcher once the LiveData has an active observer, and the
        // repository's DataResult is emitted unchanged.
        emit(
            chatGPTRepository.askChatGPT(
                token = "Bearer YOUR_OPENAI_API_KEY",
                contentType = "application/json",
                body = DataChatGPT(temperature = 0.7f, model = "gpt-3.5-turbo-instruct", prompt = prompt, maxTokens = 300)
            )
        )
    }
}
