package com.lorlavik.android.ui.navigation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.Constants.Companion.ACCOUNT
import com.lorlavik.android.Constants.Companion.ACCOUNT_MENU
import com.lorlavik.android.Constants.Companion.BASKET
import com.lorlavik.android.Constants.Companion.BASKET_ITEMS_QUANTITY
import com.lorlavik.android.Constants.Companion.CATALOG
import com.lorlavik.android.Constants.Companion.DRAFT
import com.lorlavik.android.Constants.Companion.LAUNCH
import com.lorlavik.android.Constants.Companion.OCCASION_URL
import com.lorlavik.android.Constants.Companion.ORDERS_HISTORY_URL
import com.lorlavik.android.Constants.Companion.PRODUCTS_VIEWED
import com.lorlavik.android.Constants.Companion.PRODUCTS_VIEWED_INDEX_HOME
import com.lorlavik.android.Constants.Companion.PRODUCT_VIEW_PTID
import com.lorlavik.android.Constants.Companion.PRODUCT_VIEW_TID
import com.lorlavik.android.Constants.Companion.SAVED_BASKET_ANONYMOUS
import com.lorlavik.android.Constants.Companion.STUDIO_OPEN
import com.lorlavik.android.Constants.Companion.TAB
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.databinding.ActivityNavigationBinding
import com.lorlavik.android.databinding.BottomSheetPushAskBinding
import com.lorlavik.android.models.local.User
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.StudioOpened
import com.lorlavik.android.models.local.product.format.Format
import com.lorlavik.android.models.remote.TokenData
import com.lorlavik.android.ui.AbstractDeeplinkActivity
import com.lorlavik.android.ui.account.AccountFragment
import com.lorlavik.android.ui.catalog.historyCarousel.HistoryCarouselAdapter
import com.lorlavik.android.ui.home.HomeFragment
import com.lorlavik.android.ui.home.HomeWebViewFragment
import com.lorlavik.android.ui.home.environment.EnvironmentAdapter
import com.lorlavik.android.ui.home.items.carousel.CarouselFragment
import com.lorlavik.android.ui.home.items.carousel.CarouselItem
import com.lorlavik.android.ui.home.items.carousel.CarouselProductItem
import com.lorlavik.android.ui.product.additionnals.AdditionalAdapter
import com.lorlavik.android.ui.product.images.ImagesSliderAdapter
import com.lorlavik.android.utils.DeeplinkNavigation
import com.lorlavik.android.utils.Environment
import com.lorlavik.android.utils.InAppUpdate.InAppUpdate
import com.lorlavik.android.utils.InAppUpdate.RemoteConfigAppUpdate
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.android.utils.WindowUtils
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import com.lorlavik.android.utils.firebaseRemoteConfig.FirebaseRemoteConfigUtils
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.viewmodels.BasketViewModel
import com.lorlavik.android.viewmodels.FavoritesViewModel
import com.lorlavik.android.viewmodels.FontsViewModel
import com.lorlavik.android.viewmodels.HomeViewModel
import com.lorlavik.android.viewmodels.ProductsViewModel
import com.lorlavik.android.viewmodels.SubOccasionsViewModel
import com.tapadoo.alerter.Alerter
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Calendar

/**
 * The main screen: five tabs in a ViewPager2 (0 home, 1 occasions, 2 drafts, 3 basket, 4 account)
 * under a bottom navigation. Every route of Navigator ends here; the extras of the intent choose
 * the tab or the screen to open.
 */
class NavigationActivity : AbstractDeeplinkActivity() {

    private lateinit var binding: ActivityNavigationBinding
    lateinit var navigationPagerAdapter: NavigationPagerAdapter

    val homeViewModel: HomeViewModel by lazy { HomeViewModelProvider(this, null, null)() }
    private val authViewModel: AuthViewModel by lazy { AuthViewModelProvider(this, null, null)() }
    private val basketViewModel: BasketViewModel by lazy { BasketViewModelProvider(this, null, null)() }
    private val favoritesViewModel: FavoritesViewModel by lazy { FavoritesViewModelProvider(this, null, null)() }
    private val fontsViewModel: FontsViewModel by lazy { FontsViewModelProvider(this, null, null)() }
    private val productsViewModel: ProductsViewModel by lazy { ProductsViewModelProvider(this, null, null)() }
    private val subOccasionsViewModel: SubOccasionsViewModel by lazy { SubOccasionsViewModelProvider(this, null, null)() }

    lateinit var inAppUpdate: InAppUpdate

    /**
     * Screens opened over a tab, last on top. Each one adds itself when its view is created and
     * is removed by removeFromBackStack.
     */
    private val backStack = ArrayList<Popstack>()

    /**
     * Deeplink waiting for the home to be loaded; HomeFragment opens it and clears it.
     */
    var deeplinkUrl: String? = null

    /**
     * Products the user looked at, most recent first, as stored under "products_viewed".
     */
    var productsViewed: List<Product> = listOf()

    /**
     * The product whose favorite button was tapped last.
     */
    var ttItem: Product? = null

    var cacheUser: User? = null

    /**
     * The user stored by the last login, read anew on each access; null when logged out.
     */
    val currentUser: User? get() = authViewModel.getCurrentUser()
    val user: User? get() = currentUser

    /**
     * Set by ResultsFragment for the facets sheet of its own layout.
     */
    lateinit var bottomSheetBehaviorFacets: BottomSheetBehavior<View>

    lateinit var additionalAdapter: AdditionalAdapter
        private set
    lateinit var imagesAdapter: ImagesSliderAdapter
        private set

    val environmentAdapter: EnvironmentAdapter by lazy {
        EnvironmentAdapter(Environment.currentEnvironment()) { variant ->
            Prefs.putString(Environment.ENVIRONMENT, variant.tag)
            environmentAdapter.setSelection(variant)
        }
    }
    val imagesEnvironmentAdapter: EnvironmentAdapter by lazy {
        EnvironmentAdapter(Environment.currentEnvironmentImages()) { variant ->
            Prefs.putString(Environment.IMAGES_BASE_URL, variant.tag)
            imagesEnvironmentAdapter.setSelection(variant)
        }
    }

    /**
     * The answer to the notification permission request is what the home push block listens to.
     */
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        homeViewModel._pushPermission.value = granted
    }

    /**
     * Opens the studio again when the user left the app in it less than a day ago (StudioActivity
     * stores it under "studio_open" with its expiry, in seconds).
     */
    val studioOpen: Boolean
        get() {
            val studioOpened = Prefs.getString(STUDIO_OPEN, null)?.let {
                Gson().fromJson(it, StudioOpened::class.java)
            } ?: return false
            if (studioOpened.expiration < Calendar.getInstance().timeInMillis / 1000) return false
            Navigator.openStudioView(
                this,
                studioOpened.url,
                true,
                ptid = studioOpened.ptid,
                tid = studioOpened.tid,
                productName = studioOpened.productName,
                occasionName = studioOpened.occasionName,
                subOccasionName = studioOpened.subOccasionName
            )
            return true
        }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The splashscreen covers the first home load of a launch; HomeFragment hides it.
        val launch = intent.getBooleanExtra(LAUNCH, false)
        binding.splashscreen.visibility = if (launch) View.VISIBLE else View.GONE

        // Remote config goes to Prefs and to the home view model.
        FirebaseRemoteConfigUtils(this)

        navigationPagerAdapter = NavigationPagerAdapter(this, supportFragmentManager, lifecycle)
        binding.navigationPager.adapter = navigationPagerAdapter
        binding.navigationPager.isUserInputEnabled = false
        // Every tab stays alive: the home waits for the occasions to load, and the drafts set
        // their badge.
        binding.navigationPager.offscreenPageLimit = navigationPagerAdapter.itemCount - 1
        binding.navigationBottom.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_catalog -> AnalyticsUtils.logClickCatalog()
                R.id.navigation_basket -> AnalyticsUtils.logClickBasket()
                R.id.navigation_account -> AnalyticsUtils.logClickAccount()
            }
            binding.navigationPager.setCurrentItem(TAB_ITEMS.indexOf(item.itemId), false)
            true
        }
        binding.navigationBottom.setOnItemReselectedListener { item ->
            if (item.itemId == R.id.navigation_home) {
                (navigationPagerAdapter.getFragment(HOME) as HomeFragment).backToFirstFragment()
            }
        }

        // The update check comes first; the token is fetched once it lets the app go on.
        inAppUpdate = InAppUpdate(
            this,
            R.layout.activity_navigation,
            { info -> RemoteConfigAppUpdate(this, UpdateCheckLambda(this, info)) },
            { authGetToken() }
        )

        fontsViewModel.getFonts(this).observe(this, ObserverFunctionWrapper(FontsResultLogger))

        deeplinkUrl = intent.dataString
        openFromExtras()

        if (launch) {
            requestPermissions()
        }
    }

    override fun onResume() {
        super.onResume()
        inAppUpdate.onResume()
        setNotificationBasket(Prefs.getInt(BASKET_ITEMS_QUANTITY, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        inAppUpdate.onDestroy()
    }

    override fun onBackPressed() {
        if (backStack.isNotEmpty()) {
            removeFromBackStack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The tab or screen the intent asks for (see Navigator).
     */
    private fun openFromExtras() {
        when (intent.getStringExtra(TAB)) {
            CATALOG -> selectTab(OCCASIONS)
            DRAFT -> selectTab(DRAFTS)
            BASKET -> selectTab(BASKET_TAB)
            ACCOUNT -> selectTab(ACCOUNT_TAB)
        }
        if (intent.hasExtra(PRODUCT_VIEW_PTID)) {
            val ptid = intent.getIntExtra(PRODUCT_VIEW_PTID, 0)
            val tid = intent.getLongExtra(PRODUCT_VIEW_TID, 0L)
            onTabResumed(HOME) { home ->
                Navigator.openProduct(home.childFragmentManager, R.id.home_view, ptid, tid)
            }
        }
        intent.getStringExtra(ORDERS_HISTORY_URL)?.let { url ->
            selectTab(ACCOUNT_TAB)
            Uri.parse(url).getQueryParameter("sp")?.let { openAccountMenu(it) }
        }
        intent.getStringExtra(OCCASION_URL)?.let { url ->
            selectTab(OCCASIONS)
            onTabResumed(OCCASIONS) { openOccasionUrl(url, true) }
        }
        intent.getStringExtra(ACCOUNT_MENU)?.let { menu ->
            openAccountMenu(menu)
        }
    }

    private fun openAccountMenu(menu: String) {
        // AccountFragment reads its user when it resumes, and ignores a redirect before that.
        onTabResumed(ACCOUNT_TAB) { account ->
            Navigator.openAccountMenu(account as AccountFragment, menu)
        }
    }

    /**
     * Runs action once, when the tab fragment at position resumes (it is then the current page).
     */
    private fun onTabResumed(position: Int, action: (Fragment) -> Unit) {
        val fragment = navigationPagerAdapter.getFragment(position)
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    fragment.lifecycle.removeObserver(this)
                    action(fragment)
                }
            }
        })
    }

    /**
     * Opens an occasion, sub-occasion or product link in the catalog tab. Any other link is first
     * translated by the server, once.
     */
    private fun openOccasionUrl(url: String, translate: Boolean) {
        val uri = Uri.parse(url)
        val occasions = navigationPagerAdapter.getFragment(OCCASIONS)
        val id = uri.getQueryParameter("id")
        when {
            uri.path == "/occasion" && id != null ->
                Navigator.openSubOccasionsList(occasions.childFragmentManager, R.id.layout_occasions, id.toInt())
            uri.path == "/sub_occasion" && id != null ->
                subOccasionsViewModel.getSubOccasion(id.toInt()).observe(this) { subOccasion ->
                    Navigator.openProductsList(
                        this,
                        occasions.childFragmentManager,
                        R.id.layout_occasions,
                        id.toInt(),
                        subOccasion?.name ?: "",
                        uri.getQueryParameter("tags") ?: ""
                    )
                }
            uri.path == "/product" -> {
                val ptid = uri.getQueryParameter("ptid")?.toIntOrNull()
                val tid = uri.getQueryParameter("tid")?.toLongOrNull()
                if (ptid != null && tid != null) {
                    Navigator.openProduct(occasions.childFragmentManager, R.id.layout_occasions, ptid, tid)
                }
            }
            translate -> translateGeneralDeeplink(url) { openOccasionUrl(it, false) }
        }
    }

    /**
     * Turns to the page and checks its item, without the analytics of a tap.
     */
    private fun selectTab(position: Int) {
        binding.navigationPager.setCurrentItem(position, false)
        binding.navigationBottom.menu.findItem(TAB_ITEMS[position]).isChecked = true
    }

    fun hideSplashscreen() {
        binding.splashscreen.visibility = View.GONE
    }

    fun setColorStatusBar(color: Int? = null) {
        WindowUtils.setColorStatusBarColor(window, color, this)
    }

    fun setCacheUser() {
        cacheUser = currentUser
    }

    fun showNetworkError() {
        Alerter.create(this)
            .setText(R.string.navigation_network_error)
            .setIcon(R.drawable.ic_error_outline_white_24dp)
            .setBackgroundColorRes(R.color.redError)
            .setTextAppearance(R.style.AlerterText)
            .show()
    }

    /**
     * Gets a client token when none is stored, then refreshes the stored basket quantity.
     */
    fun authGetToken() {
        if (TokenUtils.getToken().isNullOrBlank()) {
            authViewModel.getClientToken(TokenData("client_credentials")).observe(this) {
                if (it.status != DataResult.Status.LOADING) {
                    refreshBasket()
                }
            }
        } else {
            refreshBasket()
        }
    }

    private fun refreshBasket() {
        basketViewModel.getBasket(
            currentUser?.id,
            Prefs.getString(SAVED_BASKET_ANONYMOUS, null),
            GetBasketIntLambda,
            GetBasketBooleanLambda
        )
    }

    /**
     * Reloads the profile of a logged user, then the basket, whose quantity goes to the badge.
     */
    fun getProfileForUpdateBadgeBasket() {
        authViewModel.getProfile(this).observe(this) {
            if (it.status == DataResult.Status.SUCCESS) {
                basketViewModel.getBasket(
                    it.data?.id,
                    Prefs.getString(SAVED_BASKET_ANONYMOUS, null),
                    { quantity -> setNotificationBasket(quantity) },
                    GetBasketBooleanLambda
                )
            }
        }
    }

    fun setNotificationBasket(quantity: Int) {
        if (quantity > 0) {
            val badge = binding.navigationBottom.getOrCreateBadge(R.id.navigation_basket)
            badge.number = quantity
            badge.isVisible = true
        } else {
            removeNotificationBasket()
        }
    }

    fun removeNotificationBasket() {
        binding.navigationBottom.removeBadge(R.id.navigation_basket)
    }

    fun setNotificationsDrafts(count: Int) {
        if (count > 0) {
            val badge = binding.navigationBottom.getOrCreateBadge(R.id.navigation_drafts)
            badge.number = count
            badge.isVisible = true
        } else {
            removeNotificationsDrafts()
        }
    }

    fun removeNotificationsDrafts() {
        binding.navigationBottom.removeBadge(R.id.navigation_drafts)
    }

    /**
     * The empty states' "discover" buttons lead to the catalog.
     */
    fun onClickDiscover() {
        selectTab(OCCASIONS)
    }

    fun addToBackStack(fragment: Popstack) {
        backStack.add(fragment)
    }

    /**
     * Closes the screen on top: a page opened inside the screen now on top is closed by that
     * screen's back(); any other is popped from the stack of the fragment manager that holds it.
     */
    fun removeFromBackStack() {
        if (backStack.isEmpty()) return
        val removed = backStack.removeAt(backStack.lastIndex)
        val screen = backStack.lastOrNull()
        if (removed is Fragment && removed.isAdded) {
            if (screen != null && removed.parentFragment === screen) screen.back()
            else removed.parentFragmentManager.popBackStack()
        }
    }

    /**
     * A link of the home or of a home web page: the app's rules first (basket, account, studio,
     * product, catalog, share, other sites); a page of the site opens in the home tab.
     */
    fun openFragment(url: String) {
        if (url.startsWith("lorlavik://")) {
            translateGeneralDeeplink(url) { openFragment(it) }
            return
        }
        DeeplinkNavigation.redirectionFromWebview(url, activity = this) { removeFromBackStack() }
            ?: openHomeWebView(url)
    }

    private fun openHomeWebView(url: String) {
        val home = navigationPagerAdapter.getFragment(HOME)
        val transaction = home.childFragmentManager.beginTransaction()
        transaction.add(R.id.home_view, HomeWebViewFragment.newInstance(url, currentUser))
        transaction.addToBackStack(null)
        transaction.commit()
    }

    fun onClickHomeItem(link: String?, index: Int?, type: Int, homeItem: HomeItem) {
        AnalyticsUtils.logHomeMerchCMS(homeItem, index ?: 0, type)
        if (!link.isNullOrBlank()) {
            openFragment(link)
        }
    }

    /**
     * A card of a home carousel: its view's tag holds the card's view holder.
     */
    fun clickOnItem(view: View, position: Int) {
        when (val holder = view.tag) {
            is CarouselItem -> onClickHomeItem(holder.homeItem.link, holder.indexCarousel, position, holder.homeItem)
            is CarouselProductItem -> holder.product?.let { product ->
                AnalyticsUtils.logHomeMerchCMS(product.name, holder.type, holder.indexCarousel ?: 0, position)
                val home = navigationPagerAdapter.getFragment(HOME)
                Navigator.openProduct(home.childFragmentManager, R.id.home_view, product.ptid, product.tid, fid = product.fid)
            }
        }
    }

    /**
     * The favorite button of a product card: adds or removes the favorite, then updates the button
     * and the home carousels.
     */
    fun clickFavOnItem(view: View, product: Product, isSelected: Boolean, viewHolder: RecyclerView.ViewHolder) {
        ttItem = product
        val favButton = view as ImageView
        if (product.isFavorite) {
            favoritesViewModel.removeFavorite(this, product).observe(this) {
                when (it.status) {
                    DataResult.Status.SUCCESS -> {
                        product.isFavorite = false
                        favButton.setImageDrawable(getDrawable(R.drawable.list_unlike))
                        updateCarouselsHome()
                    }
                    DataResult.Status.ERROR -> if (it.isNetworkError == true) showNetworkError()
                    else -> {}
                }
            }
        } else {
            favoritesViewModel.addFavorite(this, product).observe(this) {
                when (it.status) {
                    DataResult.Status.SUCCESS -> {
                        product.isFavorite = true
                        favButton.setImageDrawable(getDrawable(R.drawable.list_like))
                        getFormat(product.fid, product.id, AddToFavoritesFormatLambda(this))
                        updateCarouselsHome()
                    }
                    DataResult.Status.ERROR -> if (it.isNetworkError == true) showNetworkError()
                    else -> {}
                }
            }
        }
    }

    /**
     * Looks up the format fid of product id in the local store; action runs only when it is found.
     */
    fun getFormat(fid: Int, id: Int, action: (Format) -> Unit) {
        val formatAction = FormatActionLambda(action)
        productsViewModel.getFormat(fid, id).observe(this) { format ->
            format?.let { formatAction(it) }
        }
    }

    fun updateCarouselsHome(except: Int? = null) {
        val home = navigationPagerAdapter.getFragment(HOME) as HomeFragment
        if (home.view != null) {
            home.updateCarouselsHome(except)
        }
    }

    fun setAdditionalAdapter(adapter: AdditionalAdapter) {
        additionalAdapter = adapter
    }

    fun setImagesAdapter(adapter: ImagesSliderAdapter) {
        imagesAdapter = adapter
    }

    /**
     * Puts the product first in the viewed products, once.
     */
    fun putProductToViewed(product: Product) {
        val products = readProductsViewed()
            .filterNot { it.ptid == product.ptid && it.tid == product.tid }
            .toMutableList()
        products.add(0, product)
        productsViewModel.getProductsUpdatedFromProducts(products)
            .observe(this, ObserverFunctionWrapper(UpdateProductsViewedLambda(false, this, null)))
    }

    /**
     * Refreshes the viewed products from the local store, then the carousels showing them.
     */
    fun updateProductsViewed() {
        productsViewModel.getProductsUpdatedFromProducts(readProductsViewed())
            .observe(
                this,
                ObserverFunctionWrapper(
                    UpdateProductsViewedLambda(true, this, Prefs.getInt(PRODUCTS_VIEWED_INDEX_HOME, -1))
                )
            )
    }

    /**
     * The viewed-products carousel of the home, at index, or at the stored index by default.
     */
    fun updateProductsViewedHome(index: Int? = null) {
        productsViewed = readProductsViewed()
        val carouselIndex = index ?: Prefs.getInt(PRODUCTS_VIEWED_INDEX_HOME, -1)
        supportFragmentManager.fragments
            .filterIsInstance<CarouselFragment>()
            .firstOrNull { it.indexItem == carouselIndex && it.view != null }
            ?.onResume()
    }

    /**
     * The viewed-products carousel of the catalog tab. From a product page (isDetail) only its
     * content changes, not whether it shows.
     */
    fun updateProductsViewedCatalog(isDetail: Boolean = false) {
        productsViewed = readProductsViewed()
        val occasions = navigationPagerAdapter.getFragment(OCCASIONS)
        val occasionsView = occasions.view ?: return
        if (!isDetail) {
            occasionsView.findViewById<View>(R.id.layout_products_viewed)?.visibility =
                if (productsViewed.isEmpty()) View.GONE else View.VISIBLE
        }
        occasionsView.findViewById<RecyclerView>(R.id.products_viewed)?.adapter = HistoryCarouselAdapter(
            productsViewed,
            { product ->
                Navigator.openProduct(occasions.childFragmentManager, R.id.layout_occasions, product.ptid, product.tid, fid = product.fid)
            },
            ::clickFavOnItem
        )
    }

    /**
     * Stored oldest first (see UpdateProductsViewedLambda), read back most recent first.
     */
    private fun readProductsViewed(): List<Product> {
        val gson = GsonBuilder().create()
        return Prefs.getOrderedStringSet(PRODUCTS_VIEWED, LinkedHashSet())
            .reversed()
            .map { gson.fromJson(it, Product::class.java) }
    }

    /**
     * Notification permission: granted, the push block of the home goes; otherwise the push-ask
     * sheet is shown.
     */
    fun requestPermissions(
        actionGranted: () -> Unit = RequestPermissionsEmptyAction1,
        actionDenied: () -> Unit = RequestPermissionsEmptyAction2
    ) {
        if (isPushPermissionGranted()) {
            homeViewModel._pushPermission.value = true
            actionGranted()
        } else {
            showScreenPushPermission(ShowScreenPushPermissionRefuseLambda(actionDenied))
        }
    }

    /**
     * Like requestPermissions, without asking: actionDenied runs when notifications are off.
     */
    fun requestPermissionsLite(
        actionGranted: () -> Unit = RequestPermissionsLiteEmptyAction1,
        actionDenied: () -> Unit = RequestPermissionsLiteEmptyAction2
    ) {
        if (isPushPermissionGranted()) {
            homeViewModel._pushPermission.value = true
            actionGranted()
        } else {
            actionDenied()
        }
    }

    private fun isPushPermissionGranted(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        }

    /**
     * The push-ask sheet: activate asks the system permission, later runs actionRefuse.
     */
    fun showScreenPushPermission(actionRefuse: () -> Unit = ShowScreenPushPermissionEmptyAction) {
        val dialog = BottomSheetDialog(this)
        val sheetBinding = BottomSheetPushAskBinding.inflate(layoutInflater)
        dialog.setContentView(sheetBinding.root)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.addBottomSheetCallback(ShowPushAskBottomSheetCallback())
        sheetBinding.pushActivateBtn.setOnClickListener {
            dialog.dismiss()
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        sheetBinding.pushLaterBtn.setOnClickListener {
            dialog.dismiss()
            actionRefuse()
        }
        dialog.show()
    }

    companion object {
        const val HOME = 0
        const val OCCASIONS = 1
        const val DRAFTS = 2
        const val BASKET_TAB = 3
        const val ACCOUNT_TAB = 4

        /**
         * Bottom navigation items, in page order.
         */
        private val TAB_ITEMS = listOf(
            R.id.navigation_home,
            R.id.navigation_catalog,
            R.id.navigation_drafts,
            R.id.navigation_basket,
            R.id.navigation_account
        )
    }
}
