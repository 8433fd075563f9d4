package com.lorlavik.android.data.remote

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lorlavik.android.models.local.Occasion
import com.lorlavik.android.models.local.Token
import com.lorlavik.android.models.local.User
import com.lorlavik.android.models.remote.RequestResult
import com.lorlavik.android.models.remote.SignInData
import com.lorlavik.android.models.remote.SignUpData
import com.lorlavik.android.models.remote.TokenData
import com.lorlavik.stubserver.StubServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/**
 * Signs up, signs in and lists occasions against the local stand-in of the shop API, at the
 * app's fixed base URL, with the app's request and answer models and the factories' Gson naming.
 * Plain OkHttp for now: RemoteServiceFactory does not compile yet (Environment, TokenUtils).
 */
class RemoteServiceTest {

    private val api = "https://www.cardshop.example/api/v8/"
    private val gson = GsonBuilder().setLenient()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    private val http = OkHttpClient()
    private var bearer: String? = null

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.ensureStarted()
    }

    private fun call(method: String, path: String, body: Any? = null): Pair<Int, String> {
        val request = Request.Builder().url(api + path)
            .method(method, body?.let { gson.toJson(it).toRequestBody("application/json".toMediaType()) })
        bearer?.let { request.header("Authorization", "Bearer $it") }
        http.newCall(request.build()).execute().use { return it.code to it.body!!.string() }
    }

    private inline fun <reified T> ok(answer: Pair<Int, String>): T {
        assertEquals(answer.second, 200, answer.first)
        return gson.fromJson(answer.second, object : TypeToken<T>() {}.type)
    }

    @Test
    fun signUpSignInAndListOccasions() {
        // Without a token the API answers 401, which BaseDataSource meets with a client token.
        assertEquals(401, call("GET", "occasions").first)
        val client = ok<Token>(call("POST", "token", TokenData("client_credentials")))
        assertEquals("client", client.scope)
        bearer = client.accessToken

        val email = "ana.${System.nanoTime()}@example.org"
        assertFalse(ok<RequestResult>(call("POST", "check_email", hashMapOf("email" to email))).success)
        assertTrue(ok<RequestResult>(call("POST", "signup", SignUpData(email, "s3cret!", "Ana", "Lopez", false))).success)
        assertTrue(ok<RequestResult>(call("POST", "check_email", hashMapOf("email" to email))).success)
        assertEquals(409, call("POST", "signup", SignUpData(email, "other", "Ana", "Lopez", false)).first)

        // A client token may not read a profile; a wrong password gets no token.
        assertEquals(403, call("GET", "me").first)
        assertEquals(400, call("POST", "token", SignInData(email, "wrong")).first)
        val token = ok<Token>(call("POST", "token", SignInData(email, "s3cret!")))
        assertEquals("user", token.scope)
        bearer = token.accessToken

        val me = ok<User>(call("GET", "me"))
        assertEquals(email, me.email)
        assertEquals("Lopez", me.lastName)
        assertTrue(me.id > 0)

        val occasions = ok<List<Occasion>>(call("GET", "occasions"))
        assertTrue(occasions.size >= 3)
        assertEquals(occasions.sortedBy { it.order }, occasions)
        assertEquals("Anniversaire", occasions.first().name)
        assertTrue(occasions.all { it.url.startsWith("/") && it.image.startsWith("https://") })
    }
}
