/*
 * Drives the account tab and WebviewActivity under Robolectric and checks the intents they start
 * and how their web views route links. Every activity built here goes into opened, and
 * closeScreens pauses, stops and destroys them after each test. follow hands a URL to the web view
 * client's shouldOverrideUrlLoading with a hand-built request: true means the app handled the link
 * itself, false that the web view loads it. started drains Robolectric's record of started
 * activities before the action, so what it returns comes from that action.
 */
package com.lorlavik.android.ui.account

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorlavik.android.Constants
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.ui.common.WebviewActivity
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.signInDemoAccount
import com.lorlavik.android.ui.waitOnMainUntil
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.android.utils.analytics.AnalyticsWebInterface
import com.lorlavik.android.utils.webInterface.LorlavikWebInterface
import com.lorlavik.stubserver.StubServer
import com.pixplicity.easyprefs.library.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The account tab's services (help centre, mail, rating, chat), the rules of its
 * web pages and the generic web page with the bridges its pages call.
 */
@RunWith(RobolectricTestRunner::class)
class AccountWebJobsTest {

    /**
     * Runs once before the class's tests, so the tab's requests find the server running.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.ensureStarted()
    }

    /**
     * A getter, so each use reads the application of the current test rather than one kept from an
     * earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * out Activity lets controllers of NavigationActivity, WebviewActivity and plain Activity
     * share one list.
     */
    private val opened = ArrayList<ActivityController<out Activity>>()

    @After
    fun closeScreens() {
        // Each controller goes through pause, stop and destroy in that order, as an activity does
        // when it leaves the screen.
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs everything queued on the main looper, which Robolectric does not advance by itself.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun accountTab(menu: String? = null): Pair<ActivityController<NavigationActivity>, AccountFragment> {
        Navigator.openAccountTab(app, menu)
        val controller = Robolectric.buildActivity(NavigationActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        opened.add(controller)
        idle()
        return controller to controller.get().navigationPagerAdapter.getFragment(4) as AccountFragment
    }

    private fun AccountFragment.click(id: Int) {
        requireView().requireViewById<View>(id).performClick()
        idle()
    }

    private fun AccountFragment.shown(id: Int) = requireView().requireViewById<View>(id).visibility == View.VISIBLE

    /** The last activity started, after clearing those started before [action]. */
    private fun started(action: () -> Unit): Intent {
        // Each call removes one recorded intent and returns null once none remain, so this loop
        // empties the record.
        while (shadowOf(app).nextStartedActivity != null) Unit
        action()
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Describes a main-frame GET from a user gesture, not a redirect, with no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Calls the client the page set on its WebView, as a link click would, without loading
     * anything.
     */
    private fun WebView.follow(url: String) = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, request(url))

    @Test
    fun helpCentreCustomerServiceMailAndRating() {
        val (_, account) = accountTab()
        // The help centre opens outside the app as a view intent.
        val help = started { account.click(R.id.cell_help_center) }
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertEquals("https://support.example/support/home", help.dataString)

        // Customer service opens a mail intent with a bare mailto: address. The recipient goes in
        // EXTRA_EMAIL, and the body must contain Android 35.
        val mail = started { account.click(R.id.cell_customer_service) }
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals(listOf("serviceclient@shop.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Android 35"))

        // The rating link must end with this app's package name.
        val review = started { account.click(R.id.cell_note_app) }
        assertEquals(Intent.ACTION_VIEW, review.action)
        assertTrue(review.dataString!!.endsWith("id=" + app.packageName))
    }

    @Test
    fun chatFromRemoteConfigOpensTheChatPage() {
        // Signs in first, since the expected chat address ends with the account's email.
        signInDemoAccount()
        val (_, account) = accountTab()
        // The shipped remote config turns the chat on.
        assertTrue(account.shown(R.id.moustache_chat_btn))
        account.click(R.id.moustache_chat_btn)
        // The chat page takes account_layout's place in the child fragment manager.
        val chat = account.childFragmentManager.findFragmentById(R.id.account_layout)
        assertTrue("$chat", chat is ChatWebviewFragment)
        assertEquals(
            "https://app.moustacheai.com/chat/shop-42?decoration=no-decoration&closable=no&userIdentifier=demo@example.org",
            shadowOf(chat!!.requireView().requireViewById<WebView>(R.id.web_view)).lastLoadedUrl
        )
    }

    @Test
    fun accountPageRulesAndItsJavascriptBridges() {
        signInDemoAccount()
        val (_, account) = accountTab()
        // Opens the profile page in account_layout, as the menu cell does.
        account.click(R.id.cell_profile)
        val page = account.childFragmentManager.findFragmentById(R.id.account_layout) as AccountWebViewFragment
        val web = page.requireView().requireViewById<WebView>(R.id.web_view)
        // The page loads with an autolog token; the next token is fetched ahead.
        waitOnMainUntil({ shadowOf(web).lastLoadedUrl }) {
            // Both conditions must hold: a loaded address and a non-blank autologTokenCache.
            shadowOf(web).lastLoadedUrl != null && TokenUtils.autologTokenCache.isNotBlank()
        }
        // popcontext=application comes before sp=profile, and the address ends with the autolog
        // token.
        assertTrue(shadowOf(web).lastLoadedUrl!!.startsWith(Constants.URL_ACCOUNT + "popcontext=application&sp=profile&autolog_token="))

        // The page's scripts reach analytics and the push settings through the bridges.
        val analytics = shadowOf(web).getJavascriptInterface(AnalyticsWebInterface.TAG) as AnalyticsWebInterface
        // Parameters arrive as JSON text. The last event read from FirebaseAnalytics.getInstance
        // must carry this name and the page field.
        analytics.logEvent("account_page", """{"page":"profile","step":2}""")
        val event = FirebaseAnalytics.getInstance(app).events.last()
        assertEquals("account_page", event.first)
        assertEquals("profile", event.second!!.getString("page"))
        analytics.setUserProperty("user_buyerStatus", "buyer")
        assertEquals("buyer", FirebaseAnalytics.getInstance(app).userProperties["user_buyerStatus"])
        val bridge = shadowOf(web).getJavascriptInterface(LorlavikWebInterface.TAG) as LorlavikWebInterface
        // The answer comes back as a javascript call evaluated on the web view, carrying the
        // activation state; idle lets it run.
        bridge.postMessage("checkPushActivation")
        idle()
        assertEquals("javascript:isPushActivated(true);", shadowOf(web).lastEvaluatedJavascript)
        // activatePushNotification opens the system settings page for this app's notifications.
        val settings = started { bridge.postMessage("activatePushNotification") }
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)

        // A support ticket link writes to customer service, with the order number in the subject.
        val mailApp = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.example"; name = "mail.example.Compose" }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp)
        // The link is handled by the app, and its OrderId value goes at the start of the mail
        // subject.
        val ticket = started { assertTrue(web.follow("https://support.example/support/tickets/new?OrderId=12345")) }
        assertEquals(Intent.ACTION_SENDTO, ticket.action)
        assertEquals("12345 - Demande d’aide sur Android - Cardshop", ticket.getStringExtra(Intent.EXTRA_SUBJECT))

        // The catalogue opens the catalogue tab.
        val catalogue = started { assertTrue(web.follow("https://www.cardshop.example/catalogue")) }
        // The catalogue link starts NavigationActivity with CATALOG in its TAB extra.
        assertEquals(NavigationActivity::class.java.name, catalogue.component?.className)
        assertEquals(Constants.CATALOG, catalogue.getStringExtra(Constants.TAB))

        // Closing the account logs out.
        assertTrue(web.follow("https://www.cardshop.example/close_account.php?confirm=1"))
        // idle lets the logout that the close-account link began finish; then the stored user is
        // gone and the tab shows sign-in.
        idle()
        assertNull(Prefs.getString("user", null))
        assertTrue(account.shown(R.id.signin_button))
    }

    @Test
    fun webviewActivityLoadsThePageAndRoutesItsLinks() {
        // Screens open it from their own activity.
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        // The host goes into opened too, so it is destroyed after the test along with the web
        // page.
        opened.add(host)
        // The intent openWebview starts from the host is taken from the application's record of
        // started activities.
        Navigator.openWebview(host.get(), "https://www.cardshop.example/cadeaux?from=home", "Cadeaux")
        val controller = Robolectric.buildActivity(WebviewActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        opened.add(controller)
        val page = controller.get()
        val web = page.requireViewById<WebView>(R.id.web_view)
        assertEquals("Cadeaux", page.requireViewById<TextView>(R.id.title).text.toString())
        // popcontext=application is placed first in the query, ahead of the page's own from=home.
        assertEquals("https://www.cardshop.example/cadeaux?popcontext=application&from=home", shadowOf(web).lastLoadedUrl)

        // A product link carries ptid and tid into NavigationActivity's extras, with tid as a
        // Long.
        val product = started { assertTrue(web.follow("https://www.cardshop.example/product?ptid=1&tid=100101")) }
        assertEquals(NavigationActivity::class.java.name, product.component?.className)
        assertEquals(1, product.getIntExtra(Constants.PRODUCT_VIEW_PTID, 0))
        assertEquals(100101L, product.getLongExtra(Constants.PRODUCT_VIEW_TID, 0L))

        // A basket link opens NavigationActivity on the BASKET tab.
        val basket = started { assertTrue(web.follow("https://www.cardshop.example/Basket.php")) }
        assertEquals(Constants.BASKET, basket.getStringExtra(Constants.TAB))

        // A link to another host is handed off as an intent whose data is the same address.
        val outside = started { assertTrue(web.follow("https://elsewhere.example/page")) }
        assertEquals("https://elsewhere.example/page", outside.dataString)

        // A link back to the page itself stays in the web view; "back" closes it.
        assertTrue(!web.follow("https://www.cardshop.example/cadeaux?step=2"))
        // This address is handled by finishing the activity, which isFinishing then reports.
        assertTrue(web.follow("https://back"))
        assertTrue(page.isFinishing)
    }
}
