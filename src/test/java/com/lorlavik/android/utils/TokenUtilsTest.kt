/*
 * Runs TokenUtils under Robolectric on default shared preferences that are emptied before each
 * test. The first test checks which stored token getToken returns and how a value under the old
 * "token" key is moved into the user or client slot. The second drives buildUrlAutologToken with
 * an in-memory Room database, a hand-made lifecycle owner and two callbacks that collect failed
 * and opened URLs in lists. Prefs must be built before any TokenUtils call, since the test writes
 * old keys through Prefs and TokenUtils reads them back.
 */
package com.lorlavik.android.utils

import android.app.Application
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.Room
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.RemoteServiceFactory
import com.lorlavik.android.data.repositories.AuthRepository
import com.lorlavik.android.models.local.Token
import com.lorlavik.android.models.local.User
import com.lorlavik.android.viewmodels.AuthViewModel
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenUtilsTest {

    /**
     * Clearing after build means tokens saved by one test cannot satisfy another test's
     * assertions.
     */
    @Before
    fun prefs() {
        Prefs.Builder().setContext(RuntimeEnvironment.getApplication()).setUseDefaultSharedPreference(true).build()
        Prefs.clear()
    }

    /** The user token wins over the client one; a legacy token moves to the user or client slot once. */
    @Test
    fun tokenChoiceAndLegacyMigration() {
        TokenUtils.saveToken(Token().apply { scope = "client"; accessToken = "c1" })
        assertEquals("c1", TokenUtils.getToken())
        // With both scopes saved, getToken returns the user token, while getClientToken still
        // gives c1.
        TokenUtils.saveToken(Token().apply { scope = "user"; accessToken = "u1" })
        assertEquals("u1", TokenUtils.getToken())
        assertEquals("c1", TokenUtils.getClientToken())

        Prefs.clear()
        // When a stored user exists, the old token moves to the user slot, and getOldToken is null
        // afterward, so the move happens only once.
        Prefs.putString("token", "legacy")
        Prefs.putString("user", "{}")
        assertEquals("legacy", TokenUtils.getToken())
        assertEquals("legacy", TokenUtils.getUserToken())
        assertNull(TokenUtils.getOldToken())

        Prefs.clear()
        // With no stored user, the same old token goes to the client slot and no user token
        // exists.
        Prefs.putString("token", "legacy")
        assertEquals("legacy", TokenUtils.getToken())
        assertEquals("legacy", TokenUtils.getClientToken())
        assertNull(TokenUtils.getUserToken())
    }

    /** Shop pages open with popcontext first, the page's own non-blank parameters (encoded), and a fresh autolog token used once. */
    @Test
    fun autologUrlRules() {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, Database::class.java).build()
        val viewModel = AuthViewModel(AuthRepository(db, RemoteServiceFactory.makeRemoteService(false)))
        // Hand-made owner whose registry stays in its initial state, because the test never
        // advances it.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        val opened = mutableListOf<String>()
        val failed = mutableListOf<String>()
        // Failures are appended to failed and successes to opened; parameters defaults to null.
        fun open(url: String, user: User?, parameters: HashMap<String, String>? = null) =
            TokenUtils.buildUrlAutologToken(Uri.parse(url), user, parameters, owner, viewModel, { failed += it }, { opened += it })

        TokenUtils.autologTokenCache = "fresh"
        // Worked case: the host m. becomes www and popcontext=application comes first. Step and
        // the encoded q are kept, and the blank empty is dropped. The stale autolog_token is
        // replaced by the cached "fresh", and the cache is then emptied.
        open("https://m.cardshop.example/panier?step=2&q=fleurs%20%26%20roses&empty=&autolog_token=stale", User("ana@example.org"))
        assertEquals("https://www.cardshop.example/panier?popcontext=application&step=2&q=fleurs%20%26%20roses&autolog_token=fresh", opened.last())
        assertEquals("", TokenUtils.autologTokenCache)

        TokenUtils.autologTokenCache = "again"
        // For passed parameters, space and ampersand are encoded as %20 and %26. Their own
        // autolog_token is replaced by the cached value.
        open("https://m.cardshop.example/compte", User("ana@example.org"), hashMapOf("tab" to "orders & drafts", "autolog_token" to "x"))
        assertEquals("https://www.cardshop.example/compte?popcontext=application&tab=orders%20%26%20drafts&autolog_token=again", opened.last())

        TokenUtils.autologTokenCache = "kept"
        // With no user, the rewritten URL with popcontext goes to the failure callback, and the
        // cache is still emptied.
        open("https://m.cardshop.example/compte", null)
        assertEquals(listOf("https://www.cardshop.example/compte?popcontext=application"), failed)
        assertEquals("", TokenUtils.autologTokenCache)

        // A host outside the shop opens unchanged. Three opened entries in all show that the
        // null-user case opened nothing.
        open("https://elsewhere.example/page?a=1", User("ana@example.org"))
        assertEquals("https://elsewhere.example/page?a=1", opened.last())
        assertEquals(3, opened.size)
        db.close()
    }
}
