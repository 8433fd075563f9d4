package com.lorlavik.android.ui.navigation

import android.content.Intent
import com.lorlavik.android.Constants
import com.lorlavik.android.Navigator
import com.lorlavik.android.ui.product.StudioActivity
import com.lorlavik.android.utils.DeeplinkNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * DeeplinkNavigation.redirectionFromWebview's rules, as the web views of NavigationActivity use
 * them: each link opens the screen it names, and a page of the site no rule claims is left to
 * the web view.
 */
@RunWith(RobolectricTestRunner::class)
class WebviewLinkRulesTest {

    @Test
    fun linksOpenWhatTheyName() {
        val app = RuntimeEnvironment.getApplication()
        Navigator.openDefaultTab(app)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, shadowOf(app).nextStartedActivity)
            .create().get()
        var backs = 0
        fun open(url: String, landing: Boolean = false): Intent? {
            assertEquals(url, true, DeeplinkNavigation.redirectionFromWebview(url, activity = activity, isLandingPage = false) { backs++ })
            return shadowOf(activity).nextStartedActivity
        }
        val site = "https://www.cardshop.example"

        assertNull(open("https://back"))
        open("https://dismiss/now")
        assertEquals(2, backs)
        assertEquals(Constants.BASKET, open("$site/Basket.php")!!.getStringExtra(Constants.TAB))
        assertEquals(Constants.DRAFT, open("$site/account.php?sp=user_designs")!!.getStringExtra(Constants.TAB))
        open("$site/account.php?sp=wishlist")!!.let {
            assertEquals(Constants.ACCOUNT, it.getStringExtra(Constants.TAB))
            assertEquals("wishlist", it.getStringExtra(Constants.ACCOUNT_MENU))
        }
        open("$site/editor/Editor.php?ptid=1")!!.let {
            assertEquals(StudioActivity::class.java.name, it.component?.className)
            assertEquals("$site/editor/Editor.php?ptid=1&popcontext=application", it.getStringExtra(Constants.STUDIO_URL))
        }
        open("$site/product?ptid=3&tid=300101")!!.let {
            assertEquals(3, it.getIntExtra(Constants.PRODUCT_VIEW_PTID, 0))
            assertEquals(300101L, it.getLongExtra(Constants.PRODUCT_VIEW_TID, 0L))
        }
        assertEquals("$site/occasion?id=2", open("$site/occasion?id=2")!!.getStringExtra(Constants.OCCASION_URL))
        open("$site/share?url=https://x.example/card")!!.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val shared = it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("https://x.example/card", shared.getStringExtra(Intent.EXTRA_TEXT))
        }
        // Another site goes to the browser, also one whose host only starts with "back".
        assertEquals("https://elsewhere.example/page", open("https://elsewhere.example/page")!!.dataString)
        assertEquals("https://backoffice.example/page", open("https://backoffice.example/page")!!.dataString)

        // A product link without its tid: the web view loads it.
        assertNull(DeeplinkNavigation.redirectionFromWebview("$site/product?ptid=3", activity = activity) { backs++ })
        // A page of the site outside a landing page: no rule, the web view loads it.
        assertNull(DeeplinkNavigation.redirectionFromWebview("$site/inspirations", activity = activity) { backs++ })
        assertTrue(shadowOf(activity).nextStartedActivity == null)
        assertEquals(2, backs)
    }
}
