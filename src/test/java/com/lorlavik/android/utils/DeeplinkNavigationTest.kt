package com.lorlavik.android.utils

import android.content.Intent
import com.lorlavik.android.Constants
import com.lorlavik.android.ui.AbstractDeeplinkActivity
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.product.StudioActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeeplinkNavigationTest {

    class Host : AbstractDeeplinkActivity()

    /** Links tapped in a shop page open the matching app screen; other sites go to the browser. */
    @Test
    fun webviewLinksOpenTheMatchingScreen() {
        val activity = Robolectric.buildActivity(Host::class.java).get()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        var backs = 0
        fun open(url: String): Intent? {
            assertEquals(url, true, DeeplinkNavigation.redirectionFromWebview(url, activity = activity) { backs++ })
            return started.nextStartedActivity
        }
        val shop = "https://www.cardshop.example"

        assertNull(open("https://dismiss"))
        assertEquals(1, backs)
        assertEquals(Constants.BASKET, open("$shop/Basket.php").getStringExtra(Constants.TAB))
        assertEquals(Constants.DRAFT, open("$shop/account.php?sp=user_designs").getStringExtra(Constants.TAB))
        open("$shop/account.php?sp=orders")!!.let {
            assertEquals(Constants.ACCOUNT, it.getStringExtra(Constants.TAB))
            assertEquals("orders", it.getStringExtra(Constants.ACCOUNT_MENU))
        }
        open("$shop/editor/Editor.php?pid=9")!!.let {
            assertEquals(StudioActivity::class.java.name, it.component!!.className)
            assertEquals("$shop/editor/Editor.php?pid=9&popcontext=application", it.getStringExtra(Constants.STUDIO_URL))
        }
        open("$shop/product?ptid=3&tid=42")!!.let {
            assertEquals(NavigationActivity::class.java.name, it.component!!.className)
            assertEquals(3, it.getIntExtra(Constants.PRODUCT_VIEW_PTID, 0))
            assertEquals(42L, it.getLongExtra(Constants.PRODUCT_VIEW_TID, 0))
        }
        assertEquals("$shop/sub_occasion?id=4", open("$shop/sub_occasion?id=4").getStringExtra(Constants.OCCASION_URL))
        // An editor page on a look-alike host is not the shop's: it leaves the app.
        open("https://xcardshop.example/editor/Editor.php?pid=9")!!.let {
            assertEquals(Intent.ACTION_MAIN, it.action)
            assertEquals("https://xcardshop.example/editor/Editor.php?pid=9", it.dataString)
        }
        // Other shop pages stay in the web view.
        assertNull(DeeplinkNavigation.redirectionFromWebview("$shop/aide", activity = activity) { backs++ })
        assertNull(started.nextStartedActivity)
        assertEquals(1, backs)
    }

    private fun Intent?.getStringExtra(key: String) = this!!.getStringExtra(key)
}
