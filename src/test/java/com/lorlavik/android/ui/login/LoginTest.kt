package com.lorlavik.android.ui.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import android.webkit.WebView
import com.facebook.FacebookActivity
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.repositories.AuthRepository
import com.lorlavik.android.data.repositories.FavoritesRepository
import com.lorlavik.android.models.remote.AddFavoriteData
import com.lorlavik.android.models.remote.SignInData
import com.lorlavik.android.models.remote.SignUpData
import com.lorlavik.android.ui.closeNavigationRoutes
import com.lorlavik.android.ui.openNavigationRoute
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.waitOnMainUntil
import com.lorlavik.device.ShadowCredentialManager
import com.lorlavik.stubserver.StubServer
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Login by email as the account tab offers it: LoginActivity checks the address with the server,
 * then SignInActivity or SignUpActivity finish the session (token, profile, favourites).
 * Each test creates its account through the app's repository first.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.ensureStarted()

        /** Leaves the loading HUD's 500 ms, and the screens' 1 s closing delays, behind. */
        fun runDelays() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        /**
         * As waitOnMainUntil, with the main looper's clock following real time, as on a device:
         * the delayed favourites call and the screen's close come while the IO calls take their time.
         */
        fun waitInRealTime(what: String, condition: () -> Boolean) {
            var last = System.nanoTime()
            waitOnMainUntil({ what }) {
                val now = System.nanoTime()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last))
                last = now
                condition()
            }
        }
    }

    private val opened = ArrayList<ActivityController<out Activity>>()
    private var navigation: NavigationActivity? = null

    @After
    fun closeScreens() {
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        closeNavigationRoutes()
    }

    /**
     * An account the server knows, with one favourite; no session is left behind. With [local],
     * its favourites stay in the local database, as a previous session leaves them.
     */
    private fun knownAccount(email: String = "marie-${System.nanoTime()}@example.com", local: Boolean = false): String {
        val auth = GlobalContext.get().get<AuthRepository>()
        val favourites = GlobalContext.get().get<FavoritesRepository>()
        runBlocking {
            assertEquals(DataResult.Status.SUCCESS, auth.signUp(SignUpData(email, "secret99", "Marie", "Martin", true)).status)
            auth.saveToken(auth.signIn(SignInData(email, "secret99")).data!!)
            assertEquals(DataResult.Status.SUCCESS, favourites.addRemoteFavorite(AddFavoriteData(1, 100201, 51)).status)
            if (local) favourites.getRemoteFavorites().data!!.let { withContext(Dispatchers.IO) { favourites.upsertLocalFavorites(it) } }
        }
        Prefs.remove("user_token")
        return email
    }

    /** The activity an intent started from [from] names, built and shown. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened.add(controller)
        return controller.get()
    }

    private fun Activity.clickText(text: Int) {
        val label = getString(text)
        fun find(view: View): View? = when {
            view is Button && view.text.toString() == label -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        assertTrue(find(window.decorView)!!.performClick())
    }

    /** LoginActivity, opened by the signed-out account tab's sign-in button. */
    private fun loginFromAccountTab(): LoginActivity {
        val tab = navigation ?: openNavigationRoute { Navigator.openAccountTab(it) }.also { navigation = it }
        assertEquals(4, tab.requireViewById<ViewPager2>(R.id.navigation_pager).currentItem)
        val signIn = tab.navigationPagerAdapter.getFragment(4).requireView().requireViewById<View>(R.id.signin_button)
        assertEquals(View.VISIBLE, signIn.visibility)
        signIn.performClick()
        return next(tab, LoginActivity::class.java)
    }

    /** The screen LoginActivity opens for [email], once the server answered check_email. */
    private fun <T : Activity> afterCheck(email: String, type: Class<T>): T {
        val login = loginFromAccountTab()
        login.requireViewById<EditText>(R.id.email_input).setText(email)
        login.clickText(R.string.login_continue)
        waitOnMainUntil { login.isFinishing }
        return next(login, type)
    }

    private fun favouriteKeys(): List<String> =
        GlobalContext.get().get<Database>().openHelper.readableDatabase
            .query("SELECT ptid, tid FROM products WHERE isFavorite").use { c ->
                generateSequence { if (c.moveToNext()) "${c.getInt(0)}_${c.getLong(1)}" else null }.toList()
            }

    @Test
    fun loginChecksTheAddressThenOpensSignInOrSignUp() {
        val known = knownAccount()
        val login = loginFromAccountTab()
        val email = login.requireViewById<EditText>(R.id.email_input)

        // Saripaar refuses an empty and a malformed address; nothing is sent.
        login.clickText(R.string.login_continue)
        assertTrue(email.error.toString().contains(login.getString(R.string.error_email_empty)))
        email.setText("not-an-address")
        login.clickText(R.string.login_continue)
        assertEquals(login.getString(R.string.error_email), email.error.toString())
        assertNull(shadowOf(login).nextStartedActivity)

        // A known address goes to sign-in, with the address carried over without spaces, in lower case.
        email.error = null
        email.setText(" " + known.uppercase())
        login.clickText(R.string.login_continue)
        waitOnMainUntil { login.isFinishing }
        val signIn = next(login, SignInActivity::class.java)
        assertEquals(known, signIn.requireViewById<EditText>(R.id.email_input).text.toString())

        // An unknown one goes to sign-up.
        val fresh = "nobody-${System.nanoTime()}@example.com"
        val signUp = afterCheck(fresh, SignUpActivity::class.java)
        assertEquals(fresh, signUp.requireViewById<EditText>(R.id.email_input).text.toString())
    }

    @Test
    fun signInLoadsProfileAndFavouritesAndAWrongPasswordShowsTheError() {
        val email = knownAccount()
        val auth = GlobalContext.get().get<AuthViewModel>()
        val signIn = afterCheck(email, SignInActivity::class.java)
        signIn.requireViewById<EditText>(R.id.password_input).setText("wrong-password")
        signIn.clickText(R.string.sign_in_button)
        waitOnMainUntil { runDelays(); ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Adresse email ou mot de passe incorrect", ShadowToast.getTextOfLatestToast())
        assertFalse(signIn.isFinishing)
        assertNull(auth.getCurrentUser())

        signIn.requireViewById<EditText>(R.id.password_input).setText("secret99")
        signIn.clickText(R.string.sign_in_button)
        waitOnMainUntil { auth.getCurrentUser() != null }
        val user = auth.getCurrentUser()!!
        assertEquals(email, user.email)
        assertEquals("Marie", user.name)
        assertNotNull(TokenUtils.getUserToken())
        // The server's favourites reach the local database, then the screen closes.
        waitOnMainUntil { favouriteKeys() == listOf("1_100201") }
        waitOnMainUntil { runDelays(); signIn.isFinishing }
    }

    @Test
    fun resetPasswordSendsTheMailFromTheSignInDialog() {
        val email = knownAccount()
        val signIn = afterCheck(email, SignInActivity::class.java)
        signIn.requireViewById<View>(R.id.reset_password).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val field = dialog.findViewById<EditText>(R.id.dialog_email)!!
        assertEquals(email, field.text.toString())
        dialog.findViewById<View>(R.id.btn_reset_password)!!.findViewById<View>(R.id.primary_button_card)!!.performClick()
        waitOnMainUntil { !dialog.isShowing }
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm !== dialog && confirm.isShowing)
        assertEquals(email, Prefs.getString("email_before_renew_pw", null))
    }

    @Test
    fun signUpCreatesTheAccountAndSignsIn() {
        knownAccount(local = true)
        val email = "new-${System.nanoTime()}@example.com"
        val signUp = afterCheck(email, SignUpActivity::class.java)
        assertEquals(email, signUp.requireViewById<EditText>(R.id.email_input).text.toString())

        // The privacy page opens in the screen's web view, and back returns to the form.
        signUp.requireViewById<View>(R.id.safety_data_politique).performClick()
        assertEquals(View.VISIBLE, signUp.requireViewById<View>(R.id.layout_webview).visibility)
        assertEquals(
            "https://www.cardshop.example/politique-de-protection-des-donnees?popcontext=application",
            shadowOf(signUp.requireViewById<WebView>(R.id.webview)).lastLoadedUrl
        )
        signUp.requireViewById<View>(R.id.back_webview).performClick()
        assertEquals(View.VISIBLE, signUp.requireViewById<View>(R.id.layout_sign).visibility)

        // Names and password are required.
        signUp.clickText(R.string.sign_up_button)
        assertNotNull(signUp.requireViewById<EditText>(R.id.first_name_input).error)
        assertNotNull(signUp.requireViewById<EditText>(R.id.password_input).error)

        signUp.requireViewById<EditText>(R.id.first_name_input).setText("Lea")
        signUp.requireViewById<EditText>(R.id.last_name_input).setText("Durand")
        signUp.requireViewById<EditText>(R.id.password_input).setText("secret99")
        signUp.clickText(R.string.sign_up_button)
        val auth = GlobalContext.get().get<AuthViewModel>()
        waitOnMainUntil { auth.getCurrentUser() != null }
        assertEquals(email, auth.getCurrentUser()!!.email)
        assertEquals("Lea", auth.getCurrentUser()!!.name)
        assertNotNull(TokenUtils.getUserToken())
        // The new account's (empty) favourites replace those left in the local database.
        waitOnMainUntil { favouriteKeys().isEmpty() }
        waitOnMainUntil { runDelays(); signUp.isFinishing }
    }

    @Test
    fun googleAndFacebookButtonsSignInWithTheDeviceAccounts() {
        val auth = GlobalContext.get().get<AuthViewModel>()
        knownAccount(local = true)
        // Google: the device's credential service gives the ID token of its account.
        val google = loginFromAccountTab()
        google.clickText(R.string.login_google)
        waitOnMainUntil { auth.getCurrentUser() != null }
        assertEquals(ShadowCredentialManager.EMAIL, auth.getCurrentUser()!!.email)
        assertEquals(ShadowCredentialManager.GIVEN_NAME, auth.getCurrentUser()!!.name)
        assertNotNull(TokenUtils.getUserToken())
        // The account's (empty) favourites replace those a previous session left.
        waitInRealTime("favourites, a second after the profile") { favouriteKeys().isEmpty() }
        waitOnMainUntil { runDelays(); google.isFinishing }

        // Facebook: the SDK's activity, started and answered as Android does it, opens the login
        // page in its web dialog.
        val facebook = loginFromAccountTab()
        facebook.clickText(R.string.login_facebook)
        val started = shadowOf(facebook).nextStartedActivityForResult
        val page = Robolectric.buildActivity(FacebookActivity::class.java, started.intent)
        shadowOf(page.get()).setCallingActivity(facebook.componentName)
        opened.add(page.setup())
        waitOnMainUntil { page.get().isFinishing }
        shadowOf(facebook).receiveResult(started.intent, shadowOf(page.get()).resultCode, shadowOf(page.get()).resultIntent)
        waitOnMainUntil { auth.getCurrentUser()?.email?.startsWith("facebook-") == true }
        waitOnMainUntil { runDelays(); facebook.isFinishing }
    }
}
