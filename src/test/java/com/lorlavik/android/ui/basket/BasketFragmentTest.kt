/*
 * Checks the basket tab of NavigationActivity, opened through Navigator.openBasketTab against
 * StubServer, in its two states. Signed in as the demo account, the basket web view loads, the
 * empty block is hidden and the bottom bar's basket badge reads 2. Without signing in, the empty
 * block shows, the web view is hidden and no badge exists. StubServer is started before each test,
 * and closeNavigationRoutes runs after each one.
 */
package com.lorlavik.android.ui.basket

import android.view.View
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.closeNavigationRoutes
import com.lorlavik.android.ui.openNavigationRoute
import com.lorlavik.android.ui.signInDemoAccount
import com.lorlavik.android.ui.waitOnMainUntil
import com.lorlavik.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Tab 3: BasketFragment asks the server for the basket; a basket with products shows the basket
 * page and its count on the tab's badge, an empty one the empty block.
 */
@RunWith(RobolectricTestRunner::class)
class BasketFragmentTest {

    @Before
    fun startServer() = StubServer.ensureStarted()

    @After
    fun close() = closeNavigationRoutes()

    /**
     * Null when no badge was ever created for the basket item, which the empty-basket test relies
     * on.
     */
    private fun NavigationActivity.badge() =
        requireViewById<BottomNavigationView>(R.id.navigation_bottom).getBadge(R.id.navigation_basket)

    @Test
    fun signedInBasketShowsItsPageAndBadge() {
        signInDemoAccount()
        val activity = openNavigationRoute { Navigator.openBasketTab(it) }
        val webView = activity.requireViewById<WebView>(R.id.basket_webview)
        // The URL is set asynchronously, so the test polls the shadow until a load has been
        // recorded.
        waitOnMainUntil({ shadowOf(webView).lastLoadedUrl }) { shadowOf(webView).lastLoadedUrl != null }
        // Only the prefix is compared, so the token value after autolog_token is not checked.
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://www.cardshop.example/Basket.php?popcontext=application&autolog_token="))
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.empty_block).visibility)
        assertEquals(2, activity.badge()!!.number)
    }

    @Test
    fun emptyBasketShowsTheEmptyBlock() {
        // There is no sign-in here, which gives the empty basket.
        val activity = openNavigationRoute { Navigator.openBasketTab(it) }
        val empty = activity.requireViewById<View>(R.id.empty_block)
        waitOnMainUntil({ empty.visibility }) { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.basket_webview).visibility)
        assertNull(activity.badge())
    }
}
