/*
 * Drives the catalogue tab's search box under Robolectric against StubServer. occasionsTab opens
 * the tab and waits until the occasions list has rows and sub-occasions 12 and 110 are stored.
 * type then opens the search box and sets a query without submitting it, waiting for the
 * suggestions. One test follows two suggestions into a products list and a product card, both
 * shown in the occasions fragment's layout_occasions container. The other submits queries to
 * ResultsFragment, filters by a category facet, opens a product in layout_results and checks the
 * no-match page. The h3000dp qualifier gives a tall screen, so the row and texts helpers, which
 * read only laid-out children, see whole lists.
 */
package com.lorlavik.android.ui.catalog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.ui.catalog.products.ProductsFragment
import com.lorlavik.android.ui.catalog.search.results.ResultsFragment
import com.lorlavik.android.ui.closeNavigationRoutes
import com.lorlavik.android.ui.openNavigationRoute
import com.lorlavik.android.ui.product.ProductFragment
import com.lorlavik.android.ui.waitOnMainUntil
import com.lorlavik.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The catalogue tab's search box, over the search stand-in (prod_suggestions.json and
 * prod_products.json, made from the server stand-in's catalogue) and the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "h3000dp")
class SearchJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.ensureStarted()
    }

    @After
    fun close() = closeNavigationRoutes()

    /**
     * Runs the tasks queued on the main looper, such as work posted by a click, before the test
     * reads the views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun Fragment.view(id: Int): View = requireView().requireViewById(id)

    private fun Fragment.text(id: Int): String = requireView().requireViewById<TextView>(id).text.toString()

    /**
     * The catalogue tab with its occasions loaded and their prefetched sub-occasions stored: a link to
     * a sub-occasion (12, Anniversaire enfant; 110, Carte blanche) opens it from the store alone.
     */
    private fun occasionsTab(): OccasionsFragment {
        val activity = openNavigationRoute { Navigator.openCatalogTab(it) }
        val occasions = activity.navigationPagerAdapter.getFragment(1) as OccasionsFragment
        // Polled until both hold: the list has rows, and subOccasionsStored finds both ids,
        // reading them on Dispatchers.IO at each check. A suggestion or the empty-result button
        // can open 12 or 110 from the store only once they are there.
        waitOnMainUntil { occasions.view(R.id.occasions_list).let { it is RecyclerView && it.childCount > 0 } && subOccasionsStored(12, 110) }
        return occasions
    }

    /** Taps the search box and types [text]: the suggestions list, once it shows [expected]. */
    private fun OccasionsFragment.type(text: String, expected: List<String>): RecyclerView {
        view(R.id.search_input).performClick()
        idle()
        // Tapping the search box hides the tab's content view.
        assertEquals(View.GONE, view(R.id.content).visibility)
        (view(R.id.search_input) as SearchView).setQuery(text, false)
        val suggestions = requireView().requireViewById<RecyclerView>(R.id.suggestions_list)
        // The list must be shown and must equal expected exactly, so rows left over from a
        // previous query fail the check until they are replaced.
        waitOnMainUntil({ suggestions.texts() }) { suggestions.isShown && suggestions.texts() == expected }
        return suggestions
    }

    @Test
    fun suggestionOpensTheProductOrTheProductsListItsLinkNames() {
        val occasions = occasionsTab()

        // "enfant": the sub-occasion; POST deep_link gives sub_occasion?id=12, its products list.
        val suggestions = occasions.type("enfant", listOf("Anniversaire enfant"))
        // The header line quotes the typed term.
        assertEquals("Rechercher \"enfant\"", occasions.text(R.id.search_term_text))
        suggestions.row("Anniversaire enfant").performClick()
        waitOnMainUntil { occasions.child(R.id.layout_occasions) is ProductsFragment }
        val products = occasions.child(R.id.layout_occasions) as ProductsFragment
        val list = products.requireView().requireViewById<RecyclerView>(R.id.products_list)
        waitOnMainUntil { list.isShown && list.childCount > 1 }
        assertEquals("Anniversaire enfant", products.text(R.id.title_sub_occasion))
        assertTrue(list.texts().containsAll(listOf("Dinosaure en fête", "Bouquet de pivoines")))
        products.view(R.id.back_button).performClick()
        // Waiting for the container to empty lets the next type call start from the bare occasions
        // tab.
        waitOnMainUntil { occasions.child(R.id.layout_occasions) == null }

        // "pivoines": the product; deep_link gives product?ptid=1&tid=100201, its card.
        occasions.type("pivoines", listOf("Bouquet de pivoines")).row("Bouquet de pivoines").performClick()
        waitOnMainUntil { occasions.child(R.id.layout_occasions) is ProductFragment }
        val product = occasions.child(R.id.layout_occasions) as ProductFragment
        // The fragment's view is null until the fragment creates it, hence the safe calls; the
        // card counts as loaded once nested_product is shown.
        waitOnMainUntil { product.view?.findViewById<View>(R.id.nested_product)?.isShown == true }
        assertEquals("Bouquet de pivoines", product.text(R.id.title_product))
    }

    @Test
    fun searchResultsWithFacetsOpenTheTappedProduct() {
        val occasions = occasionsTab()
        occasions.view(R.id.search_input).performClick()
        (occasions.view(R.id.search_input) as SearchView).setQuery("anniversaire", true)
        // setQuery with submit set to true opens ResultsFragment in layout_occasions instead of
        // the suggestions.
        waitOnMainUntil { occasions.child(R.id.layout_occasions) is ResultsFragment }
        val results = occasions.child(R.id.layout_occasions) as ResultsFragment
        val list = results.requireView().requireViewById<RecyclerView>(R.id.resultList)
        // The five products of the occasion, with the header's count.
        waitOnMainUntil { list.isShown && list.texts().contains("5 PRODUITS") }
        assertEquals("anniversaire", results.text(R.id.toolbar_title_search))

        // Facet "Anniversaire enfant" of the sub-occasions: two products; clearing the filters: five again.
        results.view(R.id.btn_facet).performClick()
        // Opens the category facet section, whose list holds the three sub-occasions of the
        // results.
        results.view(R.id.facet_category_layout).performClick()
        val category = results.requireView().requireViewById<RecyclerView>(R.id.facets_list_category)
        waitOnMainUntil { category.childCount == 3 }
        assertEquals(listOf("Anniversaire adulte", "Anniversaire enfant", "Invitations anniversaire"), category.texts())
        category.row("Anniversaire enfant").performClick()
        waitOnMainUntil { list.texts().contains("2 PRODUITS") }
        // The results list shows product names upper-cased, unlike the products list and the
        // product card.
        assertTrue(list.texts().containsAll(listOf("DINOSAURE EN FÊTE", "BOUQUET DE PIVOINES")))
        assertTrue("GÂTEAU RIGOLO" !in list.texts())
        // btn_reinit clears the facet, which brings the count back to five.
        results.view(R.id.btn_reinit).performClick()
        waitOnMainUntil { list.texts().contains("5 PRODUITS") }

        // A tap opens the product over the results.
        list.row("GÂTEAU RIGOLO").performClick()
        // The product card opens in the results fragment's own layout_results container, one level
        // below layout_occasions.
        waitOnMainUntil { results.child(R.id.layout_results) is ProductFragment }
        val product = results.child(R.id.layout_results) as ProductFragment
        waitOnMainUntil { product.view?.findViewById<View>(R.id.nested_product)?.isShown == true }
        assertEquals("Gâteau rigolo", product.text(R.id.title_product))

        // Back to the search box; a search with no match offers the blank cards (sub-occasion 110).
        product.view(R.id.back_button_product).performClick()
        // Each back step is awaited before the next: the card leaves layout_results, then the
        // results leave layout_occasions.
        waitOnMainUntil { results.child(R.id.layout_results) == null }
        results.view(R.id.back_button).performClick()
        waitOnMainUntil { occasions.child(R.id.layout_occasions) == null }
        (occasions.view(R.id.search_input) as SearchView).setQuery("licorne", true)
        // The safe cast and safe calls let the poll run while layout_occasions is still empty or
        // its fragment's view is not yet created.
        waitOnMainUntil { (occasions.child(R.id.layout_occasions) as? ResultsFragment)?.view?.findViewById<View>(R.id.empty_result)?.isShown == true }
        val empty = occasions.child(R.id.layout_occasions) as ResultsFragment
        // With no match, the facet button is hidden.
        assertEquals(View.GONE, empty.view(R.id.btn_facet).visibility)
        // The empty-result button opens the products of sub-occasion 110, one of the ids that
        // occasionsTab waited for.
        empty.view(R.id.empty_button).performClick()
        waitOnMainUntil { empty.child(R.id.layout_results) is ProductsFragment }
        val blank = empty.child(R.id.layout_results) as ProductsFragment
        val blankList = blank.requireView().requireViewById<RecyclerView>(R.id.products_list)
        waitOnMainUntil { blankList.isShown && blankList.childCount > 1 }
        assertEquals("Carte blanche", blank.text(R.id.title_sub_occasion))
        assertTrue(blankList.texts().contains("Merci petit bonheur"))
    }
}
