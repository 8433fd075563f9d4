package com.lorlavik.android.viewmodels

import com.lorlavik.android.data.DataResult
import com.lorlavik.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The magic text job: the prompt goes to the completion service and its first answer comes back. */
@RunWith(RobolectricTestRunner::class)
class ChatGPTViewModelTest {

    @Before
    fun startServer() = StubServer.ensureStarted()

    @Test
    fun askChatGPTGivesAProposition() {
        val chat: ChatGPTViewModel = GlobalContext.get().get()
        val result = chat.askChatGPT("Écris un message : anniversaire de Léa.").await { true }
        assertEquals(DataResult.Status.SUCCESS, result.status)
        val text = result.data!!.getFirstResponse()!!
        assertTrue(text, text.contains("Léa"))
    }
}
