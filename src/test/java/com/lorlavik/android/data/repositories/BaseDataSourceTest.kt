package com.lorlavik.android.data.repositories

import androidx.room.Room
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.RemoteService
import com.lorlavik.android.data.remote.RemoteServiceFactory
import com.lorlavik.android.data.remote.utils.AuthInterceptor
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.stubserver.StubServer
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Answers of the server stand-in through the repositories: a refused call without a user session
 * gets one client token and one retry; a refused user session is signed out.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BaseDataSourceTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.ensureStarted()
    }

    private lateinit var db: Database

    /** The app's API client, or one with the app's AuthInterceptor at another address. */
    private fun remote(api: String? = null): RemoteService = api?.let {
        Retrofit.Builder().baseUrl(it).client(OkHttpClient.Builder().addInterceptor(AuthInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(RemoteService::class.java)
    } ?: RemoteServiceFactory.makeRemoteService(false)

    @Before
    fun setUp() {
        Prefs.clear()
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java).build()
    }

    @After
    fun close() = db.close()

    /** A first start has no token: the call is retried once with a client token, and only once. */
    @Test
    fun refusedCallGetsOneClientTokenAndOneRetry() = runBlocking {
        val occasions = OccasionsRepository(db, remote()).getRemoteOccasions()
        assertEquals(DataResult.Status.SUCCESS, occasions.status)
        assertTrue(occasions.data!!.isNotEmpty())
        val client = TokenUtils.getClientToken()
        assertNotNull(client)
        assertNull(TokenUtils.getUserToken())

        // A client token may not read a profile: one new client token, one retry, then the error.
        val profile = AuthRepository(db, remote()).getProfile()
        assertEquals(DataResult.Status.ERROR, profile.status)
        assertEquals(403, profile.code)
        assertEquals("Connexion requise", profile.message)
        assertNotEquals(client, TokenUtils.getClientToken())
    }

    /** A refused user token is not swapped for a client one: the session is cleared. */
    @Test
    fun refusedUserSessionIsSignedOut() = runBlocking {
        Prefs.putString("user", "{\"email\":\"ana@example.org\"}")
        Prefs.putString("user_token", "expired")
        Prefs.putString("autolog_token", "a1")
        Prefs.putString("basket_items_quantity", "2")

        val profile = AuthRepository(db, remote()).getProfile()
        assertEquals(401, profile.code)
        assertFalse(profile.isNetworkError()!!)
        assertNull(TokenUtils.getClientToken())
        assertNull(TokenUtils.getUser())
        assertNull(TokenUtils.getUserToken())
        assertNull(Prefs.getString("autolog_token", null))
        assertNull(Prefs.getString("basket_items_quantity", null))
    }

    /** An unreachable server is a network error and keeps the session. */
    @Test
    fun unknownHostIsANetworkErrorThatKeepsTheSession() = runBlocking {
        Prefs.putString("user", "{\"email\":\"ana@example.org\"}")
        Prefs.putString("user_token", "t1")
        val profile = AuthRepository(db, remote("https://nowhere.cardshop.example/api/v8/")).getProfile()
        assertEquals(DataResult.Status.ERROR, profile.status)
        assertEquals(500, profile.code)
        assertTrue(profile.isNetworkError()!!)
        assertEquals("t1", TokenUtils.getUserToken())
    }
}
