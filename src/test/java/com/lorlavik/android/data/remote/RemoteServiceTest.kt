package com.lorlavik.android.data.remote

import com.lorlavik.android.models.remote.SignInData
import com.lorlavik.android.models.remote.SignUpData
import com.lorlavik.android.models.remote.TokenData
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The app's RemoteService, as the app's Koin module builds it, signs up, signs in and lists
 * occasions against the local stand-in of the shop API (stubs/server).
 */
@RunWith(RobolectricTestRunner::class)
class RemoteServiceTest {

    @Before
    fun startServer() = StubServer.ensureStarted()

    @Test
    fun signUpSignInAndListOccasions() = runBlocking {
        val remote: RemoteService = GlobalContext.get().get()

        // Without a token the API answers 401, which BaseDataSource meets with a client token.
        assertEquals(401, remote.getOccasions().code())
        val client = remote.getClientToken(TokenData("client_credentials")).body()!!
        assertEquals("client", client.scope)
        TokenUtils.saveToken(client)

        val email = "ana.${System.nanoTime()}@example.org"
        assertFalse(remote.checkEmail(hashMapOf("email" to email)).body()!!.success)
        assertTrue(remote.signUp(SignUpData(email, "s3cret!", "Ana", "Lopez", false)).body()!!.success)
        assertTrue(remote.checkEmail(hashMapOf("email" to email)).body()!!.success)
        assertEquals(409, remote.signUp(SignUpData(email, "other", "Ana", "Lopez", false)).code())

        // A client token may not read a profile; a wrong password gets no token.
        assertEquals(403, remote.getProfile().code())
        assertEquals(400, remote.signIn(SignInData(email, "wrong")).code())
        val token = remote.signIn(SignInData(email, "s3cret!")).body()!!
        assertEquals("user", token.scope)
        TokenUtils.saveToken(token)

        val me = remote.getProfile().body()!!
        assertEquals(email, me.email)
        assertEquals("Lopez", me.lastName)
        assertTrue(me.id > 0)

        val occasions = remote.getOccasions().body()!!
        assertTrue(occasions.size >= 3)
        assertEquals(occasions.sortedBy { it.order }, occasions)
        assertEquals("Anniversaire", occasions.first().name)
        assertTrue(occasions.all { it.url.startsWith("/") && it.image.startsWith("https://") })
    }
}
