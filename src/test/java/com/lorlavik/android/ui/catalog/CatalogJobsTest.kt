package com.lorlavik.android.ui.catalog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.ui.catalog.products.ProductsFragment
import com.lorlavik.android.ui.catalog.suboccasions.SubOccasionsFragment
import com.lorlavik.android.ui.closeNavigationRoutes
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.openNavigationRoute
import com.lorlavik.android.ui.waitOnMainUntil
import com.lorlavik.stubserver.StubServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The texts a view shows, its visible descendants' included. */
internal fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The row of a list that shows [text]. */
internal fun RecyclerView.row(text: String): View =
    (0 until childCount).map { getChildAt(it) }.firstOrNull { text in it.texts() }
        ?: throw AssertionError("no row shows $text: ${texts()}")

internal fun Fragment.child(container: Int): Fragment? = childFragmentManager.findFragmentById(container)

/** Whether the app has stored these sub-occasions, read through its SubOccasionDao (Room refuses the main thread). */
internal fun subOccasionsStored(vararg ids: Int): Boolean = runBlocking(Dispatchers.IO) {
    ids.all { GlobalContext.get().get<Database>().subOccasionDao().getSubOccasion(it) != null }
}

/**
 * The catalogue tab as the app offers it: NavigationActivity started by Navigator.openCatalogTab,
 * against the server stand-in (stubs/server/catalog.json).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// A tall screen, so that every row of the short lists is laid out.
@Config(qualifiers = "h3000dp")
class CatalogJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.ensureStarted()
    }

    private fun catalogTab(): NavigationActivity = openNavigationRoute { Navigator.openCatalogTab(it) }

    @After
    fun close() = closeNavigationRoutes()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun Fragment.list(id: Int): RecyclerView = requireView().requireViewById(id)

    private fun RecyclerView.texts(): List<String> = (0 until childCount).flatMap { getChildAt(it).texts() }

    /** The product names a products list shows, top to bottom. */
    private fun ProductsFragment.shownProducts(names: Collection<String>): List<String> {
        val list = list(R.id.products_list)
        waitOnMainUntil { list.visibility == View.VISIBLE && list.childCount > 1 }
        return list.texts().filter { it in names }
    }

    /** Taps an occasion of the catalogue tab, then one of its sub-occasions: the products screen. */
    private fun browse(activity: NavigationActivity, occasion: String, subOccasion: String): ProductsFragment {
        val occasions = activity.navigationPagerAdapter.getFragment(1) as OccasionsFragment
        val occasionsList = occasions.list(R.id.occasions_list)
        // The tap reads the sub-occasions the tab prefetched (Anniversaire's 12 among them): wait until they are stored.
        waitOnMainUntil { occasionsList.childCount > 0 && subOccasionsStored(12) }
        occasionsList.row(occasion).performClick()
        waitOnMainUntil { occasions.child(R.id.layout_occasions) is SubOccasionsFragment }
        val subOccasions = occasions.child(R.id.layout_occasions) as SubOccasionsFragment
        val subList = subOccasions.list(R.id.sub_occasions_list)
        waitOnMainUntil { subList.childCount > 0 }
        subList.row(subOccasion).performClick()
        waitOnMainUntil { subOccasions.child(R.id.content_products) is ProductsFragment }
        return subOccasions.child(R.id.content_products) as ProductsFragment
    }

    @Test
    fun browseOccasionsToSubOccasionsToProducts() {
        val activity = catalogTab()
        val occasions = activity.navigationPagerAdapter.getFragment(1) as OccasionsFragment
        val occasionsList = occasions.list(R.id.occasions_list)
        // GET occasions: the visible occasions in their order.
        waitOnMainUntil { occasionsList.childCount > 0 }
        assertEquals(
            listOf("Anniversaire", "Naissance", "Mariage", "Albums photo"),
            (0 until occasionsList.childCount).flatMap { occasionsList.getChildAt(it).texts() }.take(4)
        )

        // The sub-occasions prefetched for each occasion (Anniversaire's 12 among them) let a tap open the occasion's list.
        waitOnMainUntil { subOccasionsStored(12) }
        occasionsList.row("Anniversaire").performClick()
        waitOnMainUntil { occasions.child(R.id.layout_occasions) is SubOccasionsFragment }
        val subOccasions = occasions.child(R.id.layout_occasions) as SubOccasionsFragment
        val subList = subOccasions.list(R.id.sub_occasions_list)
        waitOnMainUntil { subList.childCount > 0 }
        assertEquals("Anniversaire", subOccasions.requireView().requireViewById<TextView>(R.id.title_occasion).text.toString())
        // As stored by the prefetch (no order in the query): the four of GET occasion/1/sub_occasions.
        assertEquals(
            listOf("Anniversaire adulte", "Anniversaire enfant", "Anniversaire humour", "Invitations anniversaire"),
            (0 until subList.childCount).flatMap { subList.getChildAt(it).texts() }.filter { it.startsWith("Anniv") || it.startsWith("Invit") }.sorted()
        )

        // A sub-occasion opens its products, in their default order, with the header counting them.
        subList.row("Anniversaire enfant").performClick()
        waitOnMainUntil { subOccasions.child(R.id.content_products) is ProductsFragment }
        val products = subOccasions.child(R.id.content_products) as ProductsFragment
        val productsList = products.list(R.id.products_list)
        waitOnMainUntil { productsList.visibility == View.VISIBLE && productsList.childCount > 1 }
        val shown = (0 until productsList.childCount).flatMap { productsList.getChildAt(it).texts() }
        assertTrue(shown.toString(), "Dinosaure en fête" in shown && "Bouquet de pivoines" in shown)
        assertTrue(shown.indexOf("Dinosaure en fête") < shown.indexOf("Bouquet de pivoines"))
        assertEquals("Anniversaire enfant", products.requireView().requireViewById<TextView>(R.id.title_sub_occasion).text.toString())

        // The header's toggle turns the grid into a list and back, kept in the products_grid pref.
        productsList.getChildAt(0).requireViewById<View>(R.id.single_column).performClick()
        idle()
        assertEquals(false, Prefs.getBoolean("products_grid", true))
        assertEquals(1, (productsList.layoutManager as GridLayoutManager).spanCount)
        productsList.getChildAt(0).requireViewById<View>(R.id.double_column).performClick()
        idle()
        assertEquals(true, Prefs.getBoolean("products_grid", false))
        assertEquals(2, (productsList.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun filterSheetTagsAndOrderReloadTheProducts() {
        val products = browse(catalogTab(), "Anniversaire", "Anniversaire adulte")
        val names = listOf("Gâteau rigolo", "Gâteau rigolo bleu", "Bouquet de pivoines")
        assertEquals(names, products.shownProducts(names))

        // The filter button opens the sheet of the sub-occasion's filters.
        products.requireView().requireViewById<View>(R.id.btn_filter).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        val filters = sheet.findViewById<RecyclerView>(R.id.filters_list)!!
        assertEquals(listOf("Style", "Type de carte"), filters.texts().filter { it == "Style" || it == "Type de carte" })
        fun tag(text: String) = filters.row(text).let { row ->
            (row as ViewGroup).requireViewById<RecyclerView>(R.id.tags_list).row(text)
        }
        // Tag "Humour", order "new": GET sub_occasion/11/products?tags=101&format=papier.
        tag("Humour").requireViewById<View>(R.id.custom_button_card).performClick()
        sheet.findViewById<View>(R.id.order_by_new)!!.requireViewById<View>(R.id.custom_button_card).performClick()
        sheet.findViewById<View>(R.id.show_products)!!.performClick()
        waitOnMainUntil { products.list(R.id.products_list).texts().none { it == "Bouquet de pivoines" } }
        assertEquals(listOf("Gâteau rigolo bleu", "Gâteau rigolo"), products.shownProducts(names))
        assertTrue(!sheet.isShowing)

        // A virtual card tag asks for the virtual format, best sellers first.
        products.requireView().requireViewById<View>(R.id.btn_filter).performClick()
        idle()
        tag("Carte virtuelle").requireViewById<View>(R.id.custom_button_card).performClick()
        sheet.findViewById<View>(R.id.order_by_best_seller)!!.requireViewById<View>(R.id.custom_button_card).performClick()
        sheet.findViewById<View>(R.id.show_products)!!.performClick()
        waitOnMainUntil { products.list(R.id.products_list).texts().none { it == "Gâteau rigolo bleu" } }
        assertEquals(listOf("Gâteau rigolo"), products.shownProducts(names))

        // Reset: every tag off, default order, the whole list again.
        products.requireView().requireViewById<View>(R.id.btn_filter).performClick()
        idle()
        sheet.findViewById<View>(R.id.btn_reinit)!!.performClick()
        waitOnMainUntil { products.list(R.id.products_list).texts().contains("Bouquet de pivoines") }
        assertEquals(names, products.shownProducts(names))
    }

    @Test
    fun subOccasionBannerOpensTheProductsItsLinkNames() {
        val products = browse(catalogTab(), "Anniversaire", "Anniversaire adulte")
        val list = products.list(R.id.products_list)
        // GET sub_occasion/11/banners: in list positions 2 and 5 of the single-column list, the
        // second linking sub_occasion?id=12.
        waitOnMainUntil { list.childCount > 1 }
        list.getChildAt(0).requireViewById<View>(R.id.single_column).performClick()
        // The banner row at a position, once the list is scrolled to it.
        val banner = { position: Int ->
            list.scrollToPosition(position)
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.id == R.id.products_list_banner }
        }
        waitOnMainUntil { banner(5) != null }
        waitOnMainUntil { banner(2) != null }
        waitOnMainUntil { banner(5) != null }
        banner(5)!!.performClick()
        waitOnMainUntil { products.child(R.id.content_product) is ProductsFragment }
        val linked = products.child(R.id.content_product) as ProductsFragment
        val names = listOf("Dinosaure en fête", "Bouquet de pivoines", "Gâteau rigolo")
        assertEquals(listOf("Dinosaure en fête", "Bouquet de pivoines"), linked.shownProducts(names))
        assertEquals("Anniversaire enfant", linked.requireView().requireViewById<TextView>(R.id.title_sub_occasion).text.toString())
    }
}
