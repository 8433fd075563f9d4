/*
 * Robolectric tests of the product card that ProductFragment shows when Navigator.openProductTab
 * starts NavigationActivity, with its data answered by StubServer for ptid 1. Each test opens a
 * card through openProduct, which waits until the card's content is visible and settled, then
 * clicks views, idles the main looper and asserts on texts, visibilities, bottom sheets and the
 * intents the app starts. Activities built with build are kept in opened and torn down after each
 * test together with the navigation routes, so no screen outlives its test. Started intents are
 * read from the application's shadow one per call, in the order they were started.
 */
package com.lorlavik.android.ui.product

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.Constants
import com.lorlavik.android.data.repositories.FavoritesRepository
import com.lorlavik.android.ui.common.WebviewActivity
import com.lorlavik.android.ui.login.LoginActivity
import com.lorlavik.android.ui.catalog.texts
import com.lorlavik.android.ui.closeNavigationRoutes
import com.lorlavik.android.ui.product.additionnals.pagetype.AdditionalActivity
import com.lorlavik.android.ui.product.additionnals.pagetype.envelopes.EnvelopesFragment
import com.lorlavik.android.ui.product.additionnals.pagetype.listimagetext.ListImageTextFragment
import com.lorlavik.android.ui.product.additionnals.pagetype.multiimagetext.MultiImageTextFragment
import com.lorlavik.android.ui.product.additionnals.pagetype.prices.PricesFragment
import com.lorlavik.android.ui.openNavigationRoute
import com.lorlavik.android.ui.openedNavigations
import com.lorlavik.android.ui.settle
import com.lorlavik.android.ui.signInDemoAccount
import com.lorlavik.android.ui.waitOnMainUntil
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import com.lorlavik.android.ui.product.reviews.ReviewsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode
import java.time.Duration

/**
 * The product card as the app opens it: Navigator.openProductTab starts NavigationActivity, which
 * shows the ProductFragment over home; the card fills from the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProductJobsTest {

    /**
     * The server is started once for the whole class, before any test builds an activity that
     * calls it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.ensureStarted()
    }


    /** The activities a test built, destroyed after it so that late answers reach no screen. */
    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun closeActivities() {
        // Torn down in the reverse of the order they were built, each through pause, stop and
        // destroy, so an activity opened from another goes before the one that opened it.
        opened.reversed().forEach { it.pause().stop().destroy() }
        // Cleared so that the next test starts with no controllers and does not destroy the same
        // activities a second time.
        opened.clear()
        closeNavigationRoutes()
    }

    /**
     * Builds the activity through its full setup and records its controller in opened, so
     * closeActivities destroys it after the test.
     */
    private fun <A : Activity> build(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }.get()

    /**
     * Opens a product as a link or a push does, on a fresh install (the product call fetches the
     * client token itself), and waits until its card shows.
     */
    private fun openProduct(ptid: Int, tid: Long): Pair<NavigationActivity, ProductFragment> {
        // The lambda gets the context to start the route from; the returned activity is the
        // NavigationActivity that the product intent opened.
        val activity = openNavigationRoute { Navigator.openProductTab(it, ptid, tid) }
        // The product card is hosted by the fragment at page 0 of the navigation pager, which is
        // home.
        val home = activity.navigationPagerAdapter.getFragment(0)
        // The card is a child of home, in its home_view container, not a page of the pager itself.
        val product = home.childFragmentManager.findFragmentById(R.id.home_view) as ProductFragment
        // nested_product turns visible only once the card has been filled from the server's
        // answer, so this wait marks the card as loaded.
        waitOnMainUntil { product.view?.findViewById<View>(R.id.nested_product)?.visibility == View.VISIBLE }
        // Lets the fragment's remaining work finish before the test clicks anything on it.
        product.settle()
        return activity to product
    }

    /**
     * Reads a TextView's text inside the card; requireViewById throws if the card has no view with
     * that id.
     */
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
        // The selling points are joined one per line, each after a bullet and a space.
        assertEquals("• Papier 350 g\n• Enveloppe offerte\n• Expédiée en 24 h", product.text(R.id.selling_points))
        assertEquals("À partir de 2,90 € la carte", product.text(R.id.resume_price))
        assertEquals("4.6 (3 avis)", product.text(R.id.total_reviews))
        assertEquals(View.VISIBLE, product.visibility(R.id.color))
        assertEquals(View.VISIBLE, product.visibility(R.id.inspiration))
        assertEquals(View.VISIBLE, product.visibility(R.id.lorlavik_plus_block))
        assertEquals(View.VISIBLE, product.visibility(R.id.sample_block))
        // Delivery dates come from the server for the default shipping type.
        waitOnMainUntil { product.visibility(R.id.delivery_dates_text) == View.VISIBLE }
        // Only the start is checked because the date itself comes from the server's answer.
        assertTrue(product.text(R.id.delivery_dates_text).startsWith("Livrée chez vous le "))
    }

    /** The activity the app asked Android to start last. */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Measures the list at exactly 1080 pixels wide and at most 4000 high, then lays it out, so
     * that its rows exist as children before one is read; i counts the rows laid out, from the
     * first.
     */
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
        // Runs the work posted by the click, which is what shows the format sheet.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(product.bottomSheetFormat.isShowing)
        val virtuals = product.bindingBottomSheetFormat.formatsListVirtuals
        // Row 0 of the virtual list is the virtual format, which sets the chosen title to Carte
        // virtuelle.
        virtuals.rowAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(product.bottomSheetFormat.isShowing)
        assertEquals("Carte virtuelle", product.text(R.id.chosen_title_format))
        assertEquals("VIRTUEL", product.text(R.id.label_product))
        // The price calculator row is hidden once the virtual format is chosen.
        assertEquals(View.GONE, product.visibility(R.id.calcul_price))

        // The second colour opens that version's card over this one.
        product.requireView().requireViewById<RecyclerView>(R.id.colors_list).rowAt(1)
            .requireViewById<View>(R.id.cell_color).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The version's card opens inside the current card's product_content container, in its
        // child fragment manager.
        val version = product.childFragmentManager.findFragmentById(R.id.product_content) as ProductFragment
        // view is null until the new fragment is created, so the wait holds until it exists and
        // its title is filled.
        waitOnMainUntil { version.view?.let { version.text(R.id.title_product).isNotEmpty() } == true }
        assertEquals(100102L, version.tid)
        assertEquals("Gâteau rigolo bleu", version.text(R.id.title_product))
    }

    @Test
    fun priceCalculatorShowsTheServersPrices() {
        val (_, product) = openProduct(1, 100101L)
        product.requireView().requireViewById<View>(R.id.resume_info_layout).performClick()
        waitOnMainUntil { product.bottomSheetCalculator.isShowing }
        val pager = product.bindingBottomSheetCalculator.calculatorViewpager
        // Idles the main looper for one second so that the pager's scroll to the requested page
        // ends, asserts that page is current, and returns the view of that page's holder from the
        // RecyclerView that ViewPager2 keeps as its first child.
        fun page(i: Int): View {
            // The pager scrolls to the page it is given.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(i, pager.currentItem)
            return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)!!.itemView
        }
        // The category picked by a tap, sent to its recipients, then 10 cards.
        page(0).requireViewById<View>(R.id.category_selector).performClick()
        // Child 1 of the category list is the category that sends the cards to their recipients.
        page(1).requireViewById<RecyclerView>(R.id.category_list).getChildAt(1).performClick()
        page(0).requireViewById<View>(R.id.quantity_selector).performClick()
        page(1).requireViewById<RecyclerView>(R.id.quantity_list).getChildAt(2).performClick()
        // 10 cards at 2,90 € less 10 %, plus 1,20 € each to send them; the pearl paper adds 0,60 €.
        val prices = page(0).requireViewById<RecyclerView>(R.id.prices_list)
        // Joins the row's paper name and its price with one space, as the assertions below compare
        // them.
        fun price(i: Int) = prices.getChildAt(i).run { "${requireViewById<TextView>(R.id.price_text).text} ${requireViewById<TextView>(R.id.price_value).text}" }
        assertEquals("Papier satiné 38,10 €", price(0))
        assertEquals("Papier nacré 44,10 €", price(1))
        // The close icon of the calculator screen dismisses the sheet.
        page(0).requireViewById<View>(R.id.icon_close).performClick()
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
        // The date is typed as day/month/year text; it reaches the URL encoded, with each slash as
        // %2F.
        dialog.dialogOther.setText("12/05/2027")
        dialog.btnGetSample.performClick()
        var next: Intent? = null
        // The next started activity is polled until one appears and kept in next for the asserts
        // below.
        waitOnMainUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        assertEquals(WebviewActivity::class.java.name, next!!.component?.className)
        val url = next!!.getStringExtra(Constants.WEBVIEW_URL)!!
        // The URL must carry the product, the sample flag and the encoded date; it is passed as
        // the message so a failure shows it.
        assertTrue(url, url.contains("ptid=1&tid=100101") && url.contains("sample=1") && url.contains("date=12%2F05%2F2027"))
    }

    @Test
    fun reviewsShareAndCustomise() {
        val (_, product) = openProduct(1, 100101L)
        // Reviews open with the product's reviews.
        product.requireView().requireViewById<View>(R.id.reviews_layout).performClick()
        // Reading the next started activity removes it from the shadow's queue, so each started()
        // call returns a later intent.
        val reviews = started()
        assertEquals(ReviewsActivity::class.java.name, reviews.component?.className)
        // The captured intent is built into a real ReviewsActivity to check what it shows, not
        // only where it goes.
        val activity = build(ReviewsActivity::class.java, reviews)
        val list = activity.requireViewById<RecyclerView>(R.id.reviews_list)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("(3 avis)", activity.requireViewById<TextView>(R.id.total_reviews).text.toString())
        assertEquals("4.6 sur 5", activity.requireViewById<TextView>(R.id.rating).text.toString())

        // Share sends the product's link.
        product.requireView().requireViewById<View>(R.id.btn_export_product).performClick()
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The getParcelableExtra overload without a class argument is deprecated, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The product's link must end with its path on the site.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/cartes-anniversaire/adulte/gateau-rigolo"))

        // Customise opens the studio on the format's editor.
        product.requireView().requireViewById<View>(R.id.btn_open_studio)
            .requireViewById<View>(R.id.primary_button_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val studio = started()
        assertEquals(StudioActivity::class.java.name, studio.component?.className)
        val url = studio.getStringExtra(Constants.STUDIO_URL)!!
        // The studio URL must open the editor for ptid 1, tid 100101 and format 51, and end with
        // the popcontext parameter the app adds.
        assertTrue(url, url.contains("Editor.php?ptid=1&tid=100101&format=51") && url.endsWith("&popcontext=application"))
    }

    @Test
    fun formatRowsOpenTheirAdditionalPages() {
        val (_, product) = openProduct(1, 100101L)
        // Each row of this list is one additional page of format 51, in the order given below.
        val infos = product.requireView().requireViewById<RecyclerView>(R.id.infos_list)
        // Format 51's product sheets, each with the server's content.
        val pages = listOf(
            Triple("Finition", MultiImageTextFragment::class.java, "Finition satinée"),
            Triple("Le format", MultiImageTextFragment::class.java, "10 x 15 cm"),
            Triple("Prix et quantités", PricesFragment::class.java, "14,50 €"),
            Triple("Enveloppes", EnvelopesFragment::class.java, "Blanche"),
            Triple("Nos engagements", ListImageTextFragment::class.java, "Imprimé en France"),
            Triple("Personnalisation", MultiImageTextFragment::class.java, "Vos photos"),
            Triple("Nos papiers", MultiImageTextFragment::class.java, "Papier satiné"),
        )
        // The list must hold exactly the seven pages listed, no more.
        assertEquals(pages.size, infos.adapter!!.itemCount)
        pages.forEachIndexed { i, (title, type, shown) ->
            val row = infos.rowAt(i)
            assertEquals(title, row.requireViewById<TextView>(R.id.title_open).text.toString())
            row.requireViewById<View>(R.id.product_info).performClick()
            // Each row's click starts AdditionalActivity, which is built from the intent so its
            // fragment can load.
            val page = build(AdditionalActivity::class.java, started())
            waitOnMainUntil({ page.window.decorView.texts() }) {
                // Each check idles the main looper for 20 ms, so posted loading work moves on
                // between checks of the page's texts.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                shown in page.window.decorView.texts()
            }
            // The title is the failure message, so a wrong fragment type names the row it came
            // from.
            assertEquals(title, type, page.supportFragmentManager.findFragmentById(R.id.additional_content)!!.javaClass)
        }
    }

    /** Picks a format in the format sheet: row [i] of the paper or the virtual list. */
    private fun ProductFragment.chooseFormat(virtual: Boolean, i: Int) {
        requireView().requireViewById<View>(R.id.format).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = if (virtual) bindingBottomSheetFormat.formatsListVirtuals else bindingBottomSheetFormat.formatsListPapers
        list.rowAt(i).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deliveryDatesFollowTheFormatAndTheShippingType() {
        val (_, product) = openProduct(1, 100101L)
        waitOnMainUntil { product.visibility(R.id.delivery_dates_text) == View.VISIBLE }
        assertTrue(product.text(R.id.delivery_dates_text).startsWith("Livrée chez vous le "))
        // Another format asks the server again: a virtual card is sent by email.
        product.chooseFormat(virtual = true, 0)
        waitOnMainUntil { product.visibility(R.id.delivery_dates_text) == View.VISIBLE }
        assertEquals("Envoi par email à la date de votre choix", product.text(R.id.delivery_dates_text))
        // Dates are only asked for home delivery (B); a card sent to its recipients (R) has none.
        val (_, bouquet) = openProduct(1, 100201L)
        assertEquals(View.GONE, bouquet.visibility(R.id.delivery_dates_block))
    }

    @Test
    fun giftOptionOpensItsPage() {
        val (_, product) = openProduct(1, 100101L)
        // Remote config turns the option on: a format that allows it shows the image.
        product.chooseFormat(virtual = false, 1)
        assertEquals("Pliée 15x15", product.text(R.id.chosen_title_format))
        assertEquals(View.VISIBLE, product.visibility(R.id.image_option_gift_settings))
        product.requireView().requireViewById<View>(R.id.image_option_gift_settings).performClick()
        val page = started()
        assertEquals(WebviewActivity::class.java.name, page.component?.className)
        assertEquals("https://www.cardshop.example/cadeaux", page.getStringExtra(Constants.WEBVIEW_URL))
        // The virtual format doesn't allow it.
        product.chooseFormat(virtual = true, 0)
        assertEquals(View.GONE, product.visibility(R.id.image_option_gift_settings))
    }

    @Test
    fun sharedAlbumAsksForLoginFirst() {
        val (_, product) = openProduct(1, 100101L)
        // With the shared album on in remote config, a card whose format has one offers it.
        product.requireView().requireViewById<RecyclerView>(R.id.colors_list).rowAt(1)
            .requireViewById<View>(R.id.cell_color).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The colour version opens in the first card's product_content container.
        val version = product.childFragmentManager.findFragmentById(R.id.product_content) as ProductFragment
        waitOnMainUntil { version.view?.findViewById<View>(R.id.nested_product)?.visibility == View.VISIBLE }
        // Lets the version's card finish its work before its album block is read.
        version.settle()
        assertEquals(View.VISIBLE, version.visibility(R.id.shared_album_custom))
        // Signed out, it opens the login first.
        version.requireView().requireViewById<View>(R.id.shared_album_custom)
            .requireViewById<View>(R.id.secondary_button_text).performClick()
        // Signed out, the album's button starts LoginActivity instead of opening the album.
        assertEquals(LoginActivity::class.java.name, started().component?.className)
        // Back from the login, signed in, the album opens over the card.
        signInDemoAccount()
        // Pausing and resuming the last navigation activity acts as the return from the login
        // screen, now signed in.
        openedNavigations.last().pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val album = version.childFragmentManager.findFragmentById(R.id.product_content)
        assertTrue(album.toString(), album is SharedAlbumWebview)
        // The album's path is the site's shared album page for format 51.
        assertEquals("https://www.cardshop.example/album-partage.php?format=51", (album as SharedAlbumWebview).path)
        // It first opens the user's account page, signed in by a fresh autolog token.
        val ghost = shadowOf(album.requireView().requireViewById<WebView>(R.id.ghost_web_view))
        // The ghost web view loads its URL after the album opens, so the test waits until one has
        // been loaded.
        waitOnMainUntil { ghost.lastLoadedUrl != null }
        assertTrue(ghost.lastLoadedUrl, ghost.lastLoadedUrl.contains("/account.php?popcontext=application&autolog_token="))
    }

    @Test
    fun lorlavikPlusSheetShowsTheRemoteText() {
        val (_, product) = openProduct(1, 100101L)
        product.requireView().requireViewById<View>(R.id.lorlavik_plus_block).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(product.bottomSheetLorlavikPlus.isShowing)
        // The sheet shows rc_lorlavik_plus_content, as remote config stored it.
        val page = shadowOf(product.bindingBottomSheetLorlavikPlus.lorlavikPlusWebview).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("<body><h3>L'abonnement Plus</h3><p>Livraison offerte sur toutes vos commandes pendant un an.</p></body>"))
        product.bindingBottomSheetLorlavikPlus.closeLorlavikPlus.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(product.bottomSheetLorlavikPlus.isShowing)
    }

    /** The server's favourites of the signed-in user, as the app asks for them. */
    private fun serverFavourites(): List<Long> = runBlocking {
        GlobalContext.get().get<FavoritesRepository>().getRemoteFavorites().data!!.map { it.tid }
    }

    @Test
    fun templatesOpenTheirCardAndToggleFavourite() {
        // Two cards seen before fill the history.
        openProduct(1, 100102L)
        openProduct(1, 100101L)
        // The history is written after the card opens, so the test waits until both tids are
        // stored.
        waitOnMainUntil { Prefs.getOrderedStringSet("products_viewed", HashSet()).size == 2 }
        signInDemoAccount()
        val (_, product) = openProduct(1, 100101L)
        waitOnMainUntil { product.visibility(R.id.history) == View.VISIBLE && product.visibility(R.id.sliders) == View.VISIBLE }
        // Each carousel opens its template's card over this one.
        fun opens(list: Int, i: Int, tid: Long) {
            val row = product.requireView().requireViewById<RecyclerView>(list).rowAt(i)
            val name = row.requireViewById<TextView>(R.id.text_template).text.toString()
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val card = product.childFragmentManager.findFragmentById(R.id.product_content) as ProductFragment
            assertEquals(tid, card.tid)
            waitOnMainUntil { card.view?.findViewById<View>(R.id.nested_product)?.visibility == View.VISIBLE }
            assertEquals(name, card.text(R.id.title_product))
            card.settle()
        }
        opens(R.id.history_cards_list, 1, 100102L)
        opens(R.id.slider_cards_list, 0, 100201L)
        opens(R.id.collections_list, 0, 100102L)
        // The heart of a template adds it to the favourites, and a second tap removes it.
        fun heart() = product.requireView().requireViewById<RecyclerView>(R.id.collections_list).rowAt(0)
            .requireViewById<View>(R.id.fav_button).performClick()
        // The server must not hold the favourite before the first tap, or the toggle could not be
        // seen.
        assertFalse(100102L in serverFavourites())
        heart()
        waitOnMainUntil { 100102L in serverFavourites() }
        assertTrue(100102L in serverFavourites())
        // Settling between taps keeps the second tap from reaching the card while the first one is
        // still being handled.
        product.settle()
        heart()
        waitOnMainUntil { 100102L !in serverFavourites() }
        assertFalse(100102L in serverFavourites())
        product.settle()
    }
}
