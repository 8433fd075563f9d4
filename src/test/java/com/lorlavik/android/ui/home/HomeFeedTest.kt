/*
 * Exercises the home tab of NavigationActivity under Robolectric against the stub server. It
 * covers item loading, error views, link handling, the stack of web pages, promo-code copying,
 * viewed products, images, deep links, the push-permission CTA, the environment selector and the
 * install-referrer receiver. Activities are built through navigation(), which records each
 * controller so close() can destroy them newest first. Views are found with the recursive texts()
 * and find() helpers, and asynchronous work is awaited with waitOnMainUntil. answerHomeWith swaps
 * the Koin RemoteService for a proxy to force error codes on GET home.
 */
package com.lorlavik.android.ui.home

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.Constants
import com.lorlavik.android.MainActivity
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.data.remote.RemoteService
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.models.local.product.Version
import com.lorlavik.android.ui.home.items.CtaFragment
import com.lorlavik.android.ui.home.items.carousel.CarouselFragment
import com.lorlavik.android.ui.home.items.carousel.CarouselProductItem
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.product.ProductFragment
import com.lorlavik.android.ui.settle
import com.lorlavik.android.ui.signInDemoAccount
import com.lorlavik.android.ui.waitOnMainUntil
import com.lorlavik.android.utils.Environment
import com.lorlavik.android.utils.StringUtils
import com.lorlavik.stubserver.StubServer
import com.pixplicity.easyprefs.library.Prefs
import okhttp3.ResponseBody.Companion.toResponseBody
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import retrofit2.Response
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.net.URL
import java.time.Duration

/**
 * The home tab loads GET home through HomeViewModel once remote config has reached it and the
 * occasions have loaded, shows each item type, and its items, links and CTAs do their jobs.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    /**
     * Holds every activity controller a test builds, in the order they were built, so close() can
     * destroy them newest first.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    /**
     * The home loads on the sticky SubOcccasionsEvent of the occasions tab, kept by the process-wide
     * EventBus: one left by an earlier test would load this home before its own occasions.
     */
    @Before
    fun start() {
        // Runs before each test so each fetch of the home has a server to answer it.
        StubServer.ensureStarted()
        EventBus.getDefault().removeAllStickyEvents()
    }

    @After
    fun close() {
        // Reversed so that activities started later are torn down before the ones that launched
        // them.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        // Idled so the callbacks posted by the teardown run inside this test. Only after they run
        // are the sticky events cleared.
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().removeAllStickyEvents()
    }

    /**
     * setup() drives the activity through create, start and resume, and the controller is recorded
     * for close().
     */
    private fun navigation(intent: Intent): NavigationActivity {
        val controller = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
        controllers.add(controller)
        return controller.get()
    }

    /**
     * Navigator builds the default-tab intent on the application, and the intent is taken back
     * from the shadow, so the test uses exactly the intent the app would send.
     */
    private fun defaultTab(): Intent {
        val app = RuntimeEnvironment.getApplication()
        Navigator.openDefaultTab(app)
        return shadowOf(app).nextStartedActivity
    }

    private fun content(activity: NavigationActivity): View = activity.requireViewById(R.id.home_content)

    /** The home tab with its items shown: the occasions load first, then GET home. */
    private fun home(intent: Intent = defaultTab()): NavigationActivity {
        val activity = navigation(intent)
        // Polls until the occasions carousel's title is shown. Because the home waits on the
        // occasions, that title means both loads are done.
        waitOnMainUntil({ texts(content(activity)) }) { "Par occasion" in texts(content(activity)) }
        return activity
    }

    /**
     * The pager page at NavigationActivity.HOME. The cast fails if that page is not a
     * HomeFragment.
     */
    private fun homeFragment(activity: NavigationActivity) =
        activity.navigationPagerAdapter.getFragment(NavigationActivity.HOME) as HomeFragment

    /**
     * Collects the text of every shown TextView under view, depth first in child order. Views that
     * are not shown are skipped, so the texts of a GONE subtree are missing.
     */
    private fun texts(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.isShown -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Depth-first search that tests a parent before its children and returns the first view match
     * accepts, or null when none does.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /**
     * Finds the shown TextView whose text is exactly text, then climbs its parents to the first
     * one with a click listener, since the listener may sit on an enclosing card. It fails with
     * the visible texts when none is found, and idles after the click so posted work runs.
     */
    private fun clickText(root: View, text: String) {
        var view: View? = find(root) { it is TextView && it.isShown && it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        assertNotNull("no clickable \"$text\" in ${texts(root)}", view)
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Finds the carousel fragment for this home index. Fragments with that index whose view is not
     * attached to the window are skipped, so the fragment on screen is the one used.
     */
    private fun carousel(activity: NavigationActivity, index: Int): RecyclerView =
        activity.supportFragmentManager.fragments.filterIsInstance<CarouselFragment>()
            .first { it.indexItem == index && it.view?.isAttachedToWindow == true }
            .requireView().findViewById(R.id.recycler)

    /**
     * The cast throws when find returns null, so the test fails at once if no WebView is under
     * root.
     */
    private fun webView(root: View) = find(root) { it is WebView } as WebView

    /** The first card of the best-sellers carousel (its cards come with the next frame). */
    private fun firstBestSeller(activity: NavigationActivity): View {
        // Index 2 of the home items is the best-sellers carousel in the stub's answer.
        val bestSellers = carousel(activity, 2)
        // Each poll moves the looper clock on by 20 ms so that frame callbacks run and the
        // RecyclerView lays out its children. On timeout, the message reports the child count,
        // width and texts.
        waitOnMainUntil({ "${bestSellers.childCount} cards ${bestSellers.width}px ${texts(bestSellers)}" }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            bestSellers.childCount > 0
        }
        return bestSellers.getChildAt(0)
    }

    /** The server's answers, with GET home answered by code instead; other calls go through. */
    private fun answerHomeWith(code: () -> Int) {
        // The RemoteService Koin holds before the override. The proxy keeps sending every other
        // call to it.
        val real: RemoteService = GlobalContext.get().get()
        // A dynamic proxy over the interface. getHome returns an error Response with an empty JSON
        // body and the code read at each call, so a test can change the code between loads.
        val failing = Proxy.newProxyInstance(RemoteService::class.java.classLoader, arrayOf(RemoteService::class.java)) { _, method, args ->
            if (method.name == "getHome") {
                Response.error<Any>(code(), "{}".toResponseBody())
            } else try {
                // Other methods are called reflectively on the real service. args is null for
                // methods with no parameters, hence the empty array.
                method.invoke(real, *(args ?: emptyArray()))
            } catch (e: InvocationTargetException) {
                // The exception the real service threw is rethrown without its reflection wrapper.
                throw e.targetException
            }
        } as RemoteService
        // Replaces the RemoteService single in the running Koin context. Only lookups made after
        // this get the proxy, which is why the tests call it before building the activity.
        loadKoinModules(module(override = true) { single { failing } })
    }

    @Test
    fun homeShowsItsItemsFromTheServer() {
        val activity = home()
        // Remote config joined the home view model (without it the home never loads).
        assertEquals(true, activity.homeViewModel.homeBanner.value)
        assertNotNull(activity.homeViewModel.homeFooterImage.value)
        assertNotNull(activity.homeViewModel.homeCtaPush.value)
        // shown lists every visible text under the home content. Each expected string is checked
        // one by one so that a missing one names itself.
        val shown = texts(content(activity))
        // info, large (banner title), carousel of products, carousel of standards, CTA.
        listOf("livraison offerte dès 3 cartes", "Avec le code TROISCARTES", "Anniversaires", "Nos best-sellers",
            "Par occasion", "-20 % sur les faire-part").forEach {
            assertTrue("home lacks \"$it\": $shown", shown.contains(it))
        }
        // The carousels hold their cards: 4 best-sellers, 3 occasions.
        waitOnMainUntil({ carousel(activity, 2).adapter?.itemCount }) { carousel(activity, 2).adapter?.itemCount == 4 }
        // Read without a wait, since the best-sellers carousel has already filled.
        assertEquals(3, carousel(activity, 3).adapter?.itemCount)
    }

    @Test
    fun homeErrorsShowTheirViews() {
        // code is a local var captured by the proxy's lambda, so assigning it changes what the
        // next GET home returns.
        var code = 404
        answerHomeWith { code }
        val activity = navigation(defaultTab())
        val error = activity.requireViewById<View>(R.id.error_layout)
        // A 404 shows the error layout, with the response code in its text.
        waitOnMainUntil({ texts(content(activity)) }) { error.visibility == View.VISIBLE }
        assertEquals("Code réponse : 404", activity.requireViewById<TextView>(R.id.error_text).text.toString())

        // A server failure (5xx) counts as a network error: the alert, not the error view.
        code = 503
        // Starts a second load directly on the fragment; the proxy now answers it with 503.
        homeFragment(activity).getHomeItems()
        val alert = activity.getString(R.string.navigation_network_error)
        // The network-error alert is searched in the whole window, because it is not inside the
        // home content.
        waitOnMainUntil({ texts(activity.window.decorView) }) { alert in texts(activity.window.decorView) }
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun homeItemOpensItsLink() {
        // Signed in so that an autolog token exists for the web view's URL.
        signInDemoAccount()
        val activity = home()
        // The large item's button: a sub-occasion link opens the catalog tab on it.
        clickText(content(activity), "Découvrir")
        // The large item's link starts a new NavigationActivity that carries the occasion URL as
        // an extra.
        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(NavigationActivity::class.java.name, started.component?.className)
        assertEquals("https://www.cardshop.example/sub_occasion?id=11", started.getStringExtra(Constants.OCCASION_URL))

        // A page of the site no rule claims opens in the home tab's web view, with the user's
        // autolog token.
        val page = "https://www.cardshop.example/inspirations"
        // Calls the item handler directly with a site page. The page is expected in a
        // HomeWebViewFragment in the home tab's home_view container.
        activity.onClickHomeItem(page, 0, 1, HomeItem(type = "large", link = page))
        shadowOf(Looper.getMainLooper()).idle()
        val opened = homeFragment(activity).childFragmentManager.findFragmentById(R.id.home_view)
        assertTrue("$opened", opened is HomeWebViewFragment)
        val web = webView(opened!!.requireView())
        // Polled because the URL carrying the token is loaded after the fragment appears. The
        // check below then fixes the order: page, popcontext, then autolog_token.
        waitOnMainUntil({ shadowOf(web).lastLoadedUrl }) { shadowOf(web).lastLoadedUrl?.contains("autolog_token=") == true }
        assertTrue(shadowOf(web).lastLoadedUrl!!.startsWith("$page?popcontext=application&autolog_token="))

        // The same page in its own activity.
        Navigator.openHomeWebView(activity, page)
        // The intent Navigator started is taken from the activity's shadow and used to build the
        // page activity.
        val pageActivity = Robolectric.buildActivity(HomeWebViewActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        controllers.add(pageActivity)
        val pageWeb = webView(pageActivity.get().window.decorView)
        waitOnMainUntil({ shadowOf(pageWeb).lastLoadedUrl }) { shadowOf(pageWeb).lastLoadedUrl?.contains("autolog_token=") == true }
        assertTrue(shadowOf(pageWeb).lastLoadedUrl!!.startsWith("$page?popcontext=application&autolog_token="))
        // Left and come back to, the page stays open.
        pageActivity.pause().resume()
        assertFalse(pageActivity.get().isFinishing)
    }

    @Test
    fun backClosesStackedPagesOneAtATime() {
        val activity = home()
        val pages = homeFragment(activity).childFragmentManager
        // The two pages stack, in opening order, in the home tab's child fragment manager.
        activity.openFragment("https://www.cardshop.example/inspirations")
        activity.openFragment("https://www.cardshop.example/inspirations/mariage")
        shadowOf(Looper.getMainLooper()).idle()
        // Destructuring takes the first two HomeWebViewFragments in the manager's order. The
        // second one must be the page on screen.
        val (first, second) = pages.fragments.filterIsInstance<HomeWebViewFragment>()
        assertTrue(pages.findFragmentById(R.id.home_view) === second)
        // Each back press pops one page. After the second press no page is left, yet the activity
        // does not finish.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pages.findFragmentById(R.id.home_view) === first)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pages.fragments.none { it is HomeWebViewFragment })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun infoBannerCopiesItsPromoCode() {
        val activity = home()
        // Appends an info item carrying a promo code to the end of the home, then idles so its
        // view is shown.
        homeFragment(activity).homeFragmentsManager.addContentLast(HomeItem(type = "info", message = "Votre code", promoCode = "TROISCARTES"))
        shadowOf(Looper.getMainLooper()).idle()
        clickText(content(activity), "Copier")
        // Reads the clipboard service Robolectric provides, where the copy button put the code.
        val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip
        assertEquals("TROISCARTES", clip!!.getItemAt(0).text.toString())
    }

    @Test
    fun openedProductJoinsTheViewedProducts() {
        signInDemoAccount()
        val activity = home()
        val viewedIndex = Prefs.getInt(Constants.PRODUCTS_VIEWED_INDEX_HOME, -1)
        // The viewed-products carousel's index is stored in Prefs while the home loads, and the
        // stub's home puts it at 5.
        assertEquals(5, viewedIndex)
        // A best-seller card opens its product over the home.
        val card = firstBestSeller(activity)
        // The holder's product is read before the click, so that the viewed list can be compared
        // with it by tid.
        val product = ((card.parent as RecyclerView).getChildViewHolder(card) as CarouselProductItem).product!!
        card.performClick()
        // Polled on Prefs because the viewed set is written only after the product opens.
        waitOnMainUntil({ Prefs.getOrderedStringSet(Constants.PRODUCTS_VIEWED, LinkedHashSet()) }) {
            Prefs.getOrderedStringSet(Constants.PRODUCTS_VIEWED, LinkedHashSet()).isNotEmpty()
        }
        // Exactly one product has been viewed, and it is the one just opened.
        assertEquals(listOf(product.tid), activity.productsViewed.map { it.tid })
        // The home's recently viewed carousel shows it.
        val viewed = carousel(activity, viewedIndex)
        waitOnMainUntil({ viewed.adapter?.itemCount }) { viewed.adapter?.itemCount == 1 }
        // Its heart adds it to the favourites, and the viewed products follow; a second tap removes
        // it again (the server's favourites are shared by the tests).
        listOf(true, false).forEach { favorite ->
            waitOnMainUntil({ viewed.childCount }) {
                // Moves the clock on 20 ms per poll so the carousel rebinds after each change
                // before its single card is clicked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                viewed.childCount == 1
            }
            viewed.getChildAt(0).findViewById<View>(R.id.fav_button).performClick()
            // Waits for the single viewed product to take the expected flag: true after the first
            // tap, false after the second.
            waitOnMainUntil({ activity.productsViewed }) { activity.productsViewed.single().isFavorite == favorite }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bestSellerCardShowsTheServersPicture() {
        val activity = home()
        val card = firstBestSeller(activity)
        val product = ((card.parent as RecyclerView).getChildViewHolder(card) as CarouselProductItem).product!!
        // Fetches the picture itself, with its host rewritten by replaceHostUrl, and keeps the
        // colour of its first pixel. The image view must end up showing that colour at its centre.
        val placeholder = URL(StringUtils.replaceHostUrl(product.image)).openStream()
            .use { BitmapFactory.decodeStream(it) }.getPixel(0, 0)
        val image = card.requireViewById<ImageView>(R.id.image)
        // An ARGB bitmap the size of the image view, which the view is drawn into on each poll.
        val shown = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        // Coil's crossfade starts at the first draw: drawn again until it has run.
        waitOnMainUntil({ Integer.toHexString(shown.getPixel(image.width / 2, image.height / 2)) }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Cleared on each pass so that an earlier drawing cannot produce a match.
            shown.eraseColor(0)
            image.draw(Canvas(shown))
            shown.getPixel(image.width / 2, image.height / 2) == placeholder
        }
    }

    @Test
    fun bestSellerOpensTheCardTheProductAnswerFills() {
        // The carousel stores its partial product first; the card shows the product answer.
        val activity = home()
        // The first best-seller card opens a ProductFragment in the home tab's home_view.
        firstBestSeller(activity).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val product = homeFragment(activity).childFragmentManager.findFragmentById(R.id.home_view) as ProductFragment
        // nested_product becomes visible once the product answer has filled the card.
        waitOnMainUntil { product.view?.findViewById<View>(R.id.nested_product)?.visibility == View.VISIBLE }
        product.settle()
        val card = product.requireView()
        assertEquals("BEST-SELLER", card.requireViewById<TextView>(R.id.label_product).text.toString())
        assertTrue(card.requireViewById<View>(R.id.label_product).isShown)
        // The colour swatches: one a version, the card's own selected.
        val colours = card.requireViewById<RecyclerView>(R.id.colors_list)
        // Measured 1080 wide and at most 400 tall so that each swatch is bound. The expected list
        // pairs each version's colour with its selected state, in child order.
        colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        colours.layout(0, 0, 1080, colours.measuredHeight)
        assertEquals(listOf("E8505B" to true, "3D5A80" to false), (0 until colours.childCount).map {
            val swatch = colours.getChildAt(it).requireViewById<View>(R.id.cell_color)
            (swatch.tag as Version).color to colours.getChildAt(it).requireViewById<View>(R.id.constraint_color).isSelected
        })
        // The export button starts a chooser. The text of its EXTRA_INTENT must end with the
        // product's path.
        card.requireViewById<View>(R.id.btn_export_product).performClick()
        @Suppress("DEPRECATION")
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/cartes-anniversaire/adulte/gateau-rigolo"))
    }

    @Test
    fun pendingDeeplinkOpensOnceHomeHasLoaded() {
        // Both kinds of link opened from outside the app reach the launcher activity.
        val app = RuntimeEnvironment.getApplication()
        // An implicit VIEW intent in the BROWSABLE category, the kind a browser sends for a link
        // opened from outside the app.
        fun outside(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The web link and the app-scheme link both resolve to MainActivity through the manifest's
        // intent filters.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(outside("https://www.cardshop.example/cadeaux"), 0)!!.activityInfo.name)
        val link = outside("lorlavik://albums-photo/carres")
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // It hands the link on: it waits for the home, is translated by POST deep_link, then opened.
        val main = Robolectric.buildActivity(MainActivity::class.java, link.setClassName(app, MainActivity::class.java.name)).setup().get()
        val activity = navigation(shadowOf(main).nextStartedActivity)
        // Waits until the tab starts something. peek leaves that intent in the queue for the next
        // line.
        waitOnMainUntil({ activity.deeplinkUrl }) { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertTrue("$started", started.getStringExtra(Constants.OCCASION_URL)!!.startsWith("https://www.cardshop.example/sub_occasion?id=41"))
        // The pending deeplinkUrl is cleared once the link has been opened.
        assertEquals(null, activity.deeplinkUrl)

        // A link the server can't translate opens in the browser.
        activity.openFragment("lorlavik://nulle-part")
        // The deeplinkUrl is no help here, so the timeout message is null. The wait ends once the
        // tab starts the browser intent.
        waitOnMainUntil({ null }) { shadowOf(activity).peekNextStartedActivity() != null }
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals("lorlavik://nulle-part", browser.dataString)
        // The browser intent's selector carries CATEGORY_APP_BROWSER, and its data is the link as
        // given.
        assertTrue(browser.selector!!.hasCategory(Intent.CATEGORY_APP_BROWSER))
    }

    @Test
    fun pushCtaAsksForNotifications() {
        val activity = home()
        val title = activity.getString(R.string.cta_push_title)
        // The push CTA appears only once the home view model has joined the remote config, hence
        // the wait.
        waitOnMainUntil({ texts(content(activity)) }) { title in texts(content(activity)) }
        // Its button asks for the permission; granted, the CTA goes.
        val cta = find(content(activity)) { it is TextView && it.text.toString() == title }!!
        // Climbs from the CTA's title until an ancestor also holds the button text, so that
        // clickText presses this CTA's button and no other.
        var card: View = cta
        while (find(card) { it is TextView && it.text.toString() == activity.getString(R.string.cta_push_button_text) } == null) {
            card = card.parent as View
        }
        clickText(card, activity.getString(R.string.cta_push_button_text))
        // lastRequestedPermission keeps the request code and permissions the activity asked for.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Granted in the shadow and reported through onRequestPermissionsResult, standing in for
        // the answer to the system dialog.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, activity.homeViewModel.pushPermission.value)
        assertFalse(title in texts(content(activity)))
        // The home's items keep their fragments at their index (its own CTA item at 6).
        val manager = homeFragment(activity).homeFragmentsManager
        // The manager keeps each item's fragment at the item's index, so the fragment at 2 reports
        // indexItem 2.
        assertEquals(2, (manager.getFragment(2) as CarouselFragment).indexItem)
        assertTrue(manager.getFragment(6) is CtaFragment)
    }

    @Test
    fun environmentSelectorStoresTheChosenEnvironment() {
        val activity = home()
        // The debug build: a long press on the footer shows the selector, whose sheet lists the
        // environments.
        val selector = activity.requireViewById<View>(R.id.environment_selector)
        // The selector stays hidden until the footer is long-pressed.
        assertEquals(View.GONE, selector.visibility)
        activity.requireViewById<View>(R.id.llFooter).performLongClick()
        assertEquals(View.VISIBLE, selector.visibility)
        selector.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        // The row is picked by the ordinal of DEV2 in Environment.Variant.
        sheet.findViewById<RecyclerView>(R.id.env_api_list).getChildAt(Environment.Variant.DEV2.ordinal).performClick()
        sheet.findViewById<View>(R.id.btn_validate).performClick()
        // Validating the sheet opens a separate confirmation dialog.
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm !== sheet)
        // A stored token is set just before confirming, to check that confirming removes it.
        Prefs.putString("autolog_token", "old")
        confirm.findViewById<View>(R.id.btn_primary).performClick()
        // Database and Koin start anew, and only the chosen environments stay stored.
        assertFalse(activity.getDatabasePath("lorlavik.db").exists())
        assertEquals(null, Prefs.getString("autolog_token", null))
        assertEquals(Environment.Variant.DEV2, Environment.currentEnvironment())
        assertEquals(Environment.Variant.PROD, Environment.currentEnvironmentImages())
        // After the reset, the activity finishes.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun installReferrerReachesAdjust() {
        // The store's broadcast reaches the receiver the manifest registers, which hands it on.
        val app = RuntimeEnvironment.getApplication()
        // Aimed at the app's package with a referrer extra, so only the receiver the manifest
        // registers for this action gets it.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
            .putExtra("referrer", "utm_source=test"))
        shadowOf(Looper.getMainLooper()).idle()
        // Passes only if a debug entry with exactly this referrer text was logged under that tag.
        assertTrue(ShadowLog.getLogsForTag("Adjust").any { it.type == Log.DEBUG && it.msg == "install referrer utm_source=test" })
    }
}
