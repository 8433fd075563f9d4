package com.lorlavik.android.ui.product

import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.Constants
import com.lorlavik.android.ui.common.WebviewActivity
import com.lorlavik.android.ui.product.reviews.ReviewsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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


    private val app: Context get() = RuntimeEnvironment.getApplication()

    /** Lets the main looper run while Dispatchers.IO calls the server, until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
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
            val launch = Robolectric.buildActivity(NavigationActivity::class.java, first).setup()
            waitFor { !TokenUtils.getToken().isNullOrBlank() }
            launch.pause().stop().destroy()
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

    /** The activity the app asked Android to start last. */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun RecyclerView.rowAt(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return getChildAt(i)
    }

    @Test
    fun chooseAFormatOrAColourVersion() {
        val (_, product) = openProduct(1, 100101L)
        // The format row opens the sheet; its virtual format turns the card virtual.
        product.requireView().requireViewById<View>(R.id.format).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(product.bottomSheetFormat.isShowing)
        val virtuals = product.bindingBottomSheetFormat.formatsListVirtuals
        virtuals.rowAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(product.bottomSheetFormat.isShowing)
        assertEquals("Carte virtuelle", product.text(R.id.chosen_title_format))
        assertEquals("VIRTUEL", product.text(R.id.label_product))
        assertEquals(View.GONE, product.visibility(R.id.calcul_price))

        // The second colour opens that version's card over this one.
        product.requireView().requireViewById<RecyclerView>(R.id.colors_list).rowAt(1)
            .requireViewById<View>(R.id.cell_color).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val version = product.childFragmentManager.findFragmentById(R.id.product_content) as ProductFragment
        waitFor { version.view?.let { version.text(R.id.title_product).isNotEmpty() } == true }
        assertEquals(100102L, version.tid)
        assertEquals("Gâteau rigolo bleu", version.text(R.id.title_product))
    }

    @Test
    fun priceCalculatorShowsTheServersPrices() {
        val (_, product) = openProduct(1, 100101L)
        product.requireView().requireViewById<View>(R.id.resume_info_layout).performClick()
        waitFor { product.bottomSheetCalculator.isShowing }
        assertTrue(product.bottomSheetCalculator.isShowing)
        val pager = product.bindingBottomSheetCalculator.calculatorViewpager
        assertEquals(0, pager.currentItem)
        assertNotNull(pager.adapter)
        // The close icon of the calculator screen dismisses the sheet.
        val page = (pager.getChildAt(0) as RecyclerView).rowAt(0)
        page.requireViewById<View>(R.id.icon_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(product.bottomSheetCalculator.isShowing)
    }

    @Test
    fun orderAPaperSample() {
        val (_, product) = openProduct(1, 100101L)
        product.requireView().requireViewById<View>(R.id.sample_block)
            .requireViewById<View>(R.id.secondary_button_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = product.mDialogView
        assertEquals("Recevoir un échantillon", dialog.dialogTitle.text.toString())
        // Without email and date nothing is sent.
        dialog.btnGetSample.performClick()
        assertNotNull(dialog.dialogEmail.error)
        dialog.dialogEmail.setText("sample@shop.example")
        dialog.dialogOther.setText("12/05/2027")
        dialog.btnGetSample.performClick()
        var next: Intent? = null
        waitFor { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        assertEquals(WebviewActivity::class.java.name, next!!.component?.className)
        val url = next!!.getStringExtra(Constants.WEBVIEW_URL)!!
        assertTrue(url, url.contains("ptid=1&tid=100101") && url.contains("sample=1") && url.contains("date=12%2F05%2F2027"))
    }

    @Test
    fun reviewsShareAndCustomise() {
        val (_, product) = openProduct(1, 100101L)
        // Reviews open with the product's reviews.
        product.requireView().requireViewById<View>(R.id.reviews_layout).performClick()
        val reviews = started()
        assertEquals(ReviewsActivity::class.java.name, reviews.component?.className)
        val activity = Robolectric.buildActivity(ReviewsActivity::class.java, reviews).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.reviews_list)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("(3 avis)", activity.requireViewById<TextView>(R.id.total_reviews).text.toString())

        // Share sends the product's link.
        product.requireView().requireViewById<View>(R.id.btn_export_product).performClick()
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/cartes-anniversaire/adulte/gateau-rigolo"))

        // Customise opens the studio on the format's editor.
        product.requireView().requireViewById<View>(R.id.btn_open_studio)
            .requireViewById<View>(R.id.primary_button_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val studio = started()
        assertEquals(StudioActivity::class.java.name, studio.component?.className)
        val url = studio.getStringExtra(Constants.STUDIO_URL)!!
        assertTrue(url, url.contains("Editor.php?ptid=1&tid=100101&format=51") && url.endsWith("&popcontext=application"))
    }

    @Test
    fun productSheetOpensAdditionalView() {
        val (_, product) = openProduct(1, 100101L)
        val infos = product.requireView().requireViewById<RecyclerView>(R.id.infos_list)
        val row = infos.rowAt(0)
        assertEquals("Nos papiers", row.requireViewById<TextView>(R.id.title_open).text.toString())
        row.requireViewById<View>(R.id.product_info).performClick()
        val additional = started()
        assertEquals("com.lorlavik.android.ui.product.additionnals.pagetype.AdditionalActivity", additional.component?.className)
    }
}
