package com.lorlavik.android.ui.product

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/**
 * The product card as the app opens it: Navigator.openProductTab starts NavigationActivity, which
 * shows the ProductFragment over home; the card fills from the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProductJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.ensureStarted()
    }

    init { org.robolectric.shadows.ShadowLog.stream = System.out }

    private val app: Context get() = RuntimeEnvironment.getApplication()

    /** Lets the main looper run while Dispatchers.IO calls the server, until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Opens a product as a link or a push does, once the app has run before and holds its client
     * token (the product calls send it and don't fetch one), and waits until its card shows.
     */
    private fun openProduct(ptid: Int, tid: Long): Pair<NavigationActivity, ProductFragment> {
        if (TokenUtils.getToken().isNullOrBlank()) {
            Navigator.openDefaultTab(app)
            val first = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            Robolectric.buildActivity(NavigationActivity::class.java, first).setup()
            waitFor { !TokenUtils.getToken().isNullOrBlank() }
        }
        Navigator.openProductTab(app, ptid, tid)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.navigationPagerAdapter.getFragment(0)
        val product = home.childFragmentManager.findFragmentById(R.id.home_view) as ProductFragment
        waitFor { product.view?.findViewById<View>(R.id.nested_product)?.visibility == View.VISIBLE }
        return activity to product
    }

    private fun ProductFragment.text(id: Int) = requireView().requireViewById<TextView>(id).text.toString()
    private fun ProductFragment.visibility(id: Int) = requireView().requireViewById<View>(id).visibility

    @Test
    fun productCardShowsTheProduct() {
        val (_, product) = openProduct(1, 100101L)
        println("DBG data=${product.productData} err=${product.visibility(R.id.error_product)} prog=${product.visibility(R.id.progress_product)}")
        assertEquals(View.VISIBLE, product.visibility(R.id.nested_product))
        assertEquals("Gâteau rigolo", product.text(R.id.title_product))
        assertEquals("BEST-SELLER", product.text(R.id.label_product))
        // The recommended paper format is chosen, with its selling points and price.
        assertEquals("Simple 10x15", product.text(R.id.chosen_title_format))
        assertEquals("• Papier 350 g\n• Enveloppe offerte\n• Expédiée en 24 h", product.text(R.id.selling_points))
        assertEquals("À partir de 2,90 € la carte", product.text(R.id.resume_price))
        assertEquals("4.6 (3 avis)", product.text(R.id.total_reviews))
        assertEquals(View.VISIBLE, product.visibility(R.id.color))
        assertEquals(View.VISIBLE, product.visibility(R.id.inspiration))
        assertEquals(View.VISIBLE, product.visibility(R.id.lorlavik_plus_block))
        assertEquals(View.VISIBLE, product.visibility(R.id.sample_block))
        // Delivery dates come from the server for the default shipping type.
        waitFor { product.visibility(R.id.delivery_dates_text) == View.VISIBLE }
        assertTrue(product.text(R.id.delivery_dates_text).startsWith("Livrée chez vous le "))
    }
}
