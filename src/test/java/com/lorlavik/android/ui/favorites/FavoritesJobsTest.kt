package com.lorlavik.android.ui.favorites

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.RemoteService
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.remote.AddFavoriteData
import com.lorlavik.android.ui.account.AccountFragment
import com.lorlavik.android.ui.account.FavoritesFragment
import com.lorlavik.android.ui.catalog.row
import com.lorlavik.android.ui.catalog.subOccasionsStored
import com.lorlavik.android.ui.catalog.products.ProductsFragment
import com.lorlavik.android.ui.login.LoginActivity
import com.lorlavik.android.ui.login.SignInActivity
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.product.ProductFragment
import com.lorlavik.android.ui.closeNavigationRoutes
import com.lorlavik.android.ui.openNavigationRoute
import com.lorlavik.android.ui.openedNavigations
import com.lorlavik.android.ui.settle
import com.lorlavik.android.ui.signIn
import com.lorlavik.android.ui.signInDemoAccount
import com.lorlavik.android.ui.waitOnMainUntil
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.Executors

/**
 * Favourites from the places the app offers them: the heart of a products list and of a product
 * card (signed out, login first and the tap replayed), the account's wishlist, and their sync with
 * the session.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that every row of the short lists is laid out.
@Config(qualifiers = "h3000dp")
class FavoritesJobsTest {

    private val controllers = ArrayList<ActivityController<out Activity>>()
    private val worker = Executors.newSingleThreadExecutor()

    @Before
    fun startServer() = StubServer.ensureStarted()

    @After
    fun close() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        controllers.clear()
        closeNavigationRoutes()
        worker.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The favourites the server holds for the signed-in account (GET wishes). */
    private fun serverWishes(): Set<Pair<Int, Long>> = runBlocking {
        GlobalContext.get().get<RemoteService>().getFavorites().body()!!.map { it.ptid to it.tid }.toSet()
    }

    /** The products the local store flags as favourites (Room refuses the main thread). */
    private fun localFavorites(): Set<Pair<Int, Long>> = worker.submit<Set<Pair<Int, Long>>> {
        GlobalContext.get().get<Database>().query("SELECT ptid, tid FROM products WHERE isFavorite", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) to c.getLong(1) else null }.toSet()
        }
    }.get()

    /** The list, laid out tall enough for every row of the short lists. */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    /** The account tab, its wishlist cell tapped. */
    private fun openWishlist(): Pair<NavigationActivity, FavoritesFragment> {
        val activity = openNavigationRoute { Navigator.openAccountTab(it) }
        val account = activity.navigationPagerAdapter.getFragment(4) as AccountFragment
        account.requireView().requireViewById<View>(R.id.cell_wishlist).performClick()
        idle()
        return activity to account.childFragmentManager.findFragmentById(R.id.account_layout) as FavoritesFragment
    }

    @Test
    fun addAndRemoveAFavouriteFromAProductsListAndAProductCard() {
        // Signed out (the client token of a first run held), a heart on the list opens the login.
        openNavigationRoute { Navigator.openDefaultTab(it) }
        // A catalogue link opens a sub-occasion the first run stored: wait for it.
        waitOnMainUntil({ TokenUtils.getToken() }) { !TokenUtils.getToken().isNullOrBlank() && subOccasionsStored(12) }
        val list = openNavigationRoute { Navigator.openCatalogTab(it, "/sub_occasion?id=12") }
        val occasions = list.navigationPagerAdapter.getFragment(1)
        waitOnMainUntil({ occasions.childFragmentManager.fragments }) {
            occasions.childFragmentManager.findFragmentById(R.id.layout_occasions) is ProductsFragment
        }
        val products = occasions.childFragmentManager.findFragmentById(R.id.layout_occasions) as ProductsFragment
        val productsList = products.requireView().requireViewById<RecyclerView>(R.id.products_list)
        waitOnMainUntil({ productsList.adapter?.itemCount }) { productsList.visibility == View.VISIBLE && productsList.adapter!!.itemCount > 1 }
        productsList.laidOut().row("Dinosaure en fête").requireViewById<View>(R.id.fav_button).performClick()
        assertEquals(LoginActivity::class.java.name, started().component?.className)

        // Back from the login, the tap is replayed: POST wish, and the product flagged locally.
        signInDemoAccount()
        openedNavigations.last().pause().resume()
        val dinosaur = { productsList.laidOut().row("Dinosaure en fête").tag as Product }
        waitOnMainUntil({ serverWishes() }) { (1 to 100301L) in serverWishes() }
        // The replay runs beside the sync of the resume, whose answer may clear the stored flag;
        // back on the list, the next sync stores it and shows it liked. Each stored sync binds the
        // row anew: the tap waits until none is left, as a late one would store the flag again.
        openedNavigations.last().pause().resume()
        settle(dinosaur) { dinosaur().isFavorite && (1 to 100301L) in localFavorites() }
        // A second tap removes it: DELETE wish/1/100301.
        productsList.laidOut().row("Dinosaure en fête").requireViewById<View>(R.id.fav_button).performClick()
        waitOnMainUntil({ serverWishes() }) { (1 to 100301L) !in serverWishes() && !dinosaur().isFavorite }
        assertTrue((1 to 100301L) !in localFavorites())

        // The card's heart adds then removes the card's product.
        val card = openNavigationRoute { Navigator.openProductTab(it, 1, 100101L) }
        val product = card.navigationPagerAdapter.getFragment(0).childFragmentManager
            .findFragmentById(R.id.home_view) as ProductFragment
        val heart = { product.requireView().requireViewById<View>(R.id.fav_button) }
        waitOnMainUntil({ heart().visibility }) { heart().visibility == View.VISIBLE }
        product.settle { product.productData?.product?.isFavorite == false }
        heart().performClick()
        waitOnMainUntil({ serverWishes() }) { (1 to 100101L) in serverWishes() && (1 to 100101L) in localFavorites() }
        product.settle { product.productData?.product?.isFavorite == true }
        heart().performClick()
        waitOnMainUntil({ serverWishes() }) { (1 to 100101L) !in serverWishes() && (1 to 100101L) !in localFavorites() }
        assertEquals(setOf(1 to 100201L, 2 to 200101L), serverWishes())
    }

    @Test
    fun wishlistCellListsTheFavourites_andRemovesOneAfterConfirmation() {
        signInDemoAccount()
        val (_, wishlist) = openWishlist()
        val list = wishlist.requireView().requireViewById<RecyclerView>(R.id.fav_list)
        waitOnMainUntil({ list.adapter?.itemCount }) { list.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, wishlist.requireView().requireViewById<View>(R.id.fav_content).visibility)

        // Cancel leaves the favourite; confirm removes it on the server and from the list.
        list.laidOut().row("Petit nuage bleu").requireViewById<View>(R.id.fav_button).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(setOf(1 to 100201L, 2 to 200101L), serverWishes())
        list.laidOut().row("Petit nuage bleu").requireViewById<View>(R.id.fav_button).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        try {
            waitOnMainUntil({ serverWishes() }) { serverWishes() == setOf(1 to 100201L) && list.adapter!!.itemCount == 1 }
        } finally {
            runBlocking { GlobalContext.get().get<RemoteService>().addFavorite(AddFavoriteData(2, 200101L, 61)) }
        }
    }

    @Test
    fun backFromACardOfTheWishlistShowsTheWishlistAgain() {
        signInDemoAccount()
        val (activity, wishlist) = openWishlist()
        val list = wishlist.requireView().requireViewById<RecyclerView>(R.id.fav_list)
        waitOnMainUntil({ list.adapter?.itemCount }) { list.adapter!!.itemCount == 2 }
        val appBar = wishlist.requireView().requireViewById<View>(R.id.app_bar_webview_account)
        list.laidOut().row("Bouquet de pivoines").performClick()
        idle()
        assertTrue(wishlist.childFragmentManager.findFragmentById(R.id.favorites_content) is ProductFragment)
        assertEquals(View.GONE, appBar.visibility)
        activity.onBackPressed()
        idle()
        assertEquals(null, wishlist.childFragmentManager.findFragmentById(R.id.favorites_content))
        assertEquals(View.VISIBLE, appBar.visibility)
    }

    @Test
    fun emptyWishlistLeadsToTheCatalog() {
        signIn("nouveau@example.org", "nouveau1234")
        val (activity, wishlist) = openWishlist()
        val empty = wishlist.requireView().requireViewById<View>(R.id.fav_empty)
        waitOnMainUntil({ empty.visibility }) { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, wishlist.requireView().requireViewById<View>(R.id.fav_content).visibility)
        wishlist.requireView().requireViewById<View>(R.id.discover_button)
            .requireViewById<View>(R.id.custom_button_card).performClick()
        assertEquals(1, activity.requireViewById<ViewPager2>(R.id.navigation_pager).currentItem)
    }

    @Test
    fun favouritesSyncedAtLoginAndClearedAtLogout() {
        assertEquals(emptySet<Pair<Int, Long>>(), localFavorites())
        // The sign-in screen: email and password, then the account's favourites stored locally.
        val account = openNavigationRoute { Navigator.openAccountTab(it) }
        Navigator.openSignInView(account, "claire@example.org")
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, started()).setup()
        controllers.add(signIn)
        signIn.get().requireViewById<EditText>(R.id.password_input).setText("claire1234")
        signIn.get().findButton(signIn.get().window.decorView).performClick()
        waitOnMainUntil({ localFavorites() }) { localFavorites() == setOf(1 to 100301L, 2 to 200201L) }
        // Shortly after, the screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(signIn.get().isFinishing)

        // Back on the account tab, once its profile and basket are refreshed, its logout clears them.
        openedNavigations.last().pause().resume()
        val accountTab = account.navigationPagerAdapter.getFragment(4) as AccountFragment
        val basketBadge = { account.requireViewById<BottomNavigationView>(R.id.navigation_bottom).getBadge(R.id.navigation_basket) }
        waitOnMainUntil({ basketBadge()?.number }) { basketBadge()?.number == 1 }
        accountTab.requireView().requireViewById<View>(R.id.cell_logout).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitOnMainUntil({ localFavorites() }) { localFavorites().isEmpty() }
        assertEquals(View.VISIBLE, accountTab.requireView().requireViewById<View>(R.id.signin_button).visibility)
    }

    private fun Activity.findButton(view: View): Button = when (view) {
        is Button -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull {
            runCatching { findButton(view.getChildAt(it)) }.getOrNull()
        }.first()
        else -> throw NoSuchElementException()
    }
}
