/*
 * Opens the account tab of NavigationActivity through Navigator against the server StubServer
 * starts, then checks what it shows signed out and signed in, the web pages its cells open, and
 * its logout. signInDemo writes the session through AuthRepository before accountTab builds the
 * activity, so the tab finds a signed-in user when it is created. accountTab replays the intent
 * Navigator started, idles the main looper once and takes fragment 4 from the pager adapter. shown
 * reads a view's visibility by id.
 */
package com.lorlavik.android.ui.account

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorlavik.android.Constants
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.repositories.AuthRepository
import com.lorlavik.android.models.remote.SignInData
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.waitOnMainUntil
import com.lorlavik.stubserver.StubServer
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The account tab (tab 4) signed out and signed in, its web pages and its logout.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Runs once before the class's tests, so every request in them finds the server running.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.ensureStarted()
    }

    /** The session the sign-in screen leaves: the demo account's token and profile. */
    private fun signInDemo() {
        // Uses the repository from the app's Koin module rather than one built here.
        val auth = GlobalContext.get().get<AuthRepository>()
        runBlocking {
            // The token is saved before getProfile is called, as the profile request is made with
            // the user's token; saveUser then stores the profile the tab displays.
            val token = auth.signIn(SignInData("demo@example.org", "demo1234"))
            assertEquals(DataResult.Status.SUCCESS, token.status)
            auth.saveToken(token.data!!)
            auth.saveUser(auth.getProfile().data!!)
        }
    }

    private fun accountTab(menu: String? = null): Pair<NavigationActivity, AccountFragment> {
        val app = RuntimeEnvironment.getApplication()
        // Navigator only starts an activity. Robolectric records the intent, and
        // nextStartedActivity hands it to buildActivity, so the activity gets the same extras.
        Navigator.openAccountTab(app, menu)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        // setup runs create, start and resume; idle then lets work posted during those steps
        // finish before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.navigationPagerAdapter.getFragment(4) as AccountFragment
    }

    private fun AccountFragment.shown(id: Int) = requireView().requireViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun signedOutShowsSignInAndTheLorlavikPlusBanner() {
        val (_, account) = accountTab()
        assertNull(account.user)
        assertTrue(account.shown(R.id.signin_button))
        assertTrue(!account.shown(R.id.cell_logout) && !account.shown(R.id.cell_profile))
        assertTrue(account.shown(R.id.cell_help_center) && account.shown(R.id.cell_about))
        // The banner comes from remote config (lorlavikPlusAccountBannerSettings).
        assertTrue(account.shown(R.id.lorlavik_plus_layout))
        assertEquals(
            "Livraison offerte toute l'année",
            account.requireView().requireViewById<TextView>(R.id.subtitle_lorlavik_plus).text.toString()
        )
    }

    @Test
    fun signedInShowsTheMenuAndOpensTheWebPages() {
        signInDemo()
        val (_, account) = accountTab()
        // The name shown must come from the demo account's stored profile.
        assertEquals("demo@example.org", account.user?.email)
        assertEquals("Marie", account.requireView().requireViewById<TextView>(R.id.name).text.toString())
        assertTrue(!account.shown(R.id.signin_button) && !account.shown(R.id.lorlavik_plus_layout))
        assertTrue(account.shown(R.id.cell_logout) && account.shown(R.id.cell_profile))

        // Each web cell opens AccountWebViewFragment with its page.
        val pages = mapOf(
            R.id.cell_profile to Constants.URL_ACCOUNT + "sp=profile",
            R.id.cell_contacts to Constants.URL_ACCOUNT + "sp=abook",
            R.id.cell_addresses to Constants.URL_ACCOUNT + "sp=addresses",
            R.id.cell_credits to Constants.URL_ACCOUNT + "sp=credits",
        )
        // Each click adds a page in account_layout of the child fragment manager, and idle lets
        // that transaction commit. popBackStackImmediate removes the page, so the next cell is
        // clicked from the menu.
        pages.forEach { (cell, url) ->
            account.requireView().requireViewById<View>(cell).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val page = account.childFragmentManager.findFragmentById(R.id.account_layout)
            assertTrue("$url: $page", page is AccountWebViewFragment)
            // The page's address travels as the path argument.
            assertEquals(url, page!!.requireArguments().getString("path"))
            account.childFragmentManager.popBackStackImmediate()
        }
    }

    @Test
    fun logoutCellClearsTheSession() {
        signInDemo()
        val (activity, account) = accountTab()
        // The tab's profile reload, which ends in the basket badge, lands before the logout.
        val badge = { activity.requireViewById<BottomNavigationView>(R.id.navigation_bottom).getBadge(R.id.navigation_basket) }
        // Waits until the badge shows 2. The first lambda is only printed if the wait gives up.
        waitOnMainUntil({ badge() }) { badge()?.number == 2 }
        account.requireView().requireViewById<View>(R.id.cell_logout).performClick()
        // The confirmation dialog that the logout cell opened; its positive button runs the
        // logout.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // idle runs what the logout queued on the main looper, after which the stored user and
        // token are gone and the tab shows sign-in again.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(Prefs.getString("user", null))
        assertNull(Prefs.getString("user_token", null))
        assertNull(account.user)
        assertTrue(account.shown(R.id.signin_button))
    }
}
