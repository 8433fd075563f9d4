package com.lorlavik.android

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorlavik.android.ui.account.AccountFragment
import com.lorlavik.android.ui.account.ordersHistory.OrdersHistoryFragment
import com.lorlavik.android.ui.basket.BasketFragment
import com.lorlavik.android.ui.catalog.OccasionsFragment
import com.lorlavik.android.ui.catalog.suboccasions.SubOccasionsFragment
import com.lorlavik.android.ui.drafts.DraftsFragment
import com.lorlavik.android.ui.home.HomeFragment
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.product.ProductFragment
import com.lorlavik.android.ui.signInDemoAccount
import com.lorlavik.stubserver.StubServer
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The app starts as Android starts it: App, then the launcher MainActivity, which hands over to
 * NavigationActivity; each route of Navigator opens the tab it asks for.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.ensureStarted()
    }

    private val app: Context get() = RuntimeEnvironment.getApplication()

    private var shown: ActivityController<NavigationActivity>? = null

    /**
     * Builds the NavigationActivity an intent starts, and lets its tabs come up; the one shown
     * before is closed, as the activity a new one covers stops on a device.
     */
    private fun navigation(intent: Intent): NavigationActivity {
        assertEquals(NavigationActivity::class.java.name, intent.component?.className)
        shown?.pause()?.stop()?.destroy()
        shown = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return shown!!.get()
    }

    /** The intent a Navigator route starts from the application context. */
    private fun route(open: (Context) -> Unit): Intent {
        open(app)
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    private fun NavigationActivity.currentTab() = requireViewById<ViewPager2>(R.id.navigation_pager).currentItem

    private fun NavigationActivity.selectedItem() =
        requireViewById<BottomNavigationView>(R.id.navigation_bottom).selectedItemId

    @Test
    fun launcherStartsNavigationWithItsFiveTabs() {
        assertTrue(App.instance === RuntimeEnvironment.getApplication())
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        val started = shadowOf(main).nextStartedActivity
        assertTrue(started.getBooleanExtra(Constants.LAUNCH, false))
        assertTrue(main.isFinishing)

        val activity = navigation(started)
        val pager = activity.requireViewById<ViewPager2>(R.id.navigation_pager)
        assertEquals(5, pager.adapter!!.itemCount)
        assertEquals(5, activity.requireViewById<BottomNavigationView>(R.id.navigation_bottom).menu.size())
        assertEquals(0, pager.currentItem)
        assertEquals(R.id.navigation_home, activity.selectedItem())
        // The five pages are live fragments of the activity, home to account.
        val pages = (0 until 5).map { activity.navigationPagerAdapter.getFragment(it) }
        assertTrue(pages[0] is HomeFragment && pages[1] is OccasionsFragment && pages[2] is DraftsFragment &&
            pages[3] is BasketFragment && pages[4] is AccountFragment)
        assertTrue(pages.all { it.isAdded && it.view != null })
        // Started by the launcher: the splashscreen covers the first home load.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.splashscreen).visibility)

        // A tap on the bottom navigation turns the page.
        activity.requireViewById<BottomNavigationView>(R.id.navigation_bottom).selectedItemId = R.id.navigation_basket
        assertEquals(3, pager.currentItem)

        // Made anew (as on a rotation), the activity reaches the pages its pager brought back.
        val turned = shown!!.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((0 until 5).all { turned.navigationPagerAdapter.getFragment(it).let { page -> page.isAdded && page.view != null } })
    }

    @Test
    fun navigatorRoutesOpenTheirTab() {
        assertEquals(2, navigation(route { Navigator.openDraftTab(it) }).currentTab())
        assertEquals(3, navigation(route { Navigator.openBasketTab(it) }).currentTab())
        assertEquals(1, navigation(route { Navigator.openCatalogTab(it) }).currentTab())
        // An occasion link opens the occasion's list in the catalog tab.
        val occasion = navigation(route { Navigator.openCatalogTab(it, "/occasion?id=1") })
        assertEquals(1, occasion.currentTab())
        assertTrue(
            occasion.navigationPagerAdapter.getFragment(1).childFragmentManager
                .findFragmentById(R.id.layout_occasions) is SubOccasionsFragment
        )
        assertEquals(4, navigation(route { Navigator.openAccountTab(it) }).currentTab())
        assertEquals(4, navigation(route { Navigator.openAccountTab(it, Constants.Companion.ACCOUNT_MENU_ITEM.WISHLIST.value) }).currentTab())
        // With a user logged in, the orders history opens in the account tab.
        signInDemoAccount()
        val orders = navigation(route { Navigator.openOrderHistoryTab(it, "https://www.cardshop.example/account.php?sp=orders_history") })
        assertEquals(4, orders.currentTab())
        assertEquals(R.id.navigation_account, orders.selectedItem())
        assertTrue(
            orders.navigationPagerAdapter.getFragment(4).childFragmentManager
                .findFragmentById(R.id.account_layout) is OrdersHistoryFragment
        )
        Prefs.remove(Constants.USER)

        val default = navigation(route { Navigator.openDefaultTab(it) })
        assertEquals(0, default.currentTab())
        // Not started by the launcher: no splashscreen.
        assertEquals(View.GONE, default.requireViewById<View>(R.id.splashscreen).visibility)

        // A product opens over the home tab.
        val product = navigation(route { Navigator.openProductTab(it, 12, 34L) })
        assertEquals(0, product.currentTab())
        val home = product.navigationPagerAdapter.getFragment(0)
        val opened = home.childFragmentManager.findFragmentById(R.id.home_view)
        assertTrue(opened is ProductFragment)
        assertEquals(12, opened!!.requireArguments().getInt(Constants.PTID))
        assertEquals(34L, opened.requireArguments().getLong(Constants.TID))
        assertFalse(product.isFinishing)
    }
}
