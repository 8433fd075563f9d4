/*
 * Shows the products of one sub-occasion in a list that is either two columns, with a full-width
 * header and banners, or one column. Users can filter by tags, change the sort order and toggle
 * favorites. When the view is created, the fragment reads its arguments and requests the banners
 * and the sub-occasion. Once the sub-occasion arrives, it builds the filter sheet and loads
 * products, either unfiltered or by tag ids. Every product result goes through initProducts, which
 * sorts by orderBy, and then initItems, which prepends a header, inserts banners and records their
 * positions for the span lookup. A favorite tapped while signed out is remembered and replayed
 * after login, when onResume reloads the favorites.
 */
package com.lorlavik.android.ui.catalog.products

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.R
import com.lorlavik.android.Navigator
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.databinding.BottomSheetFiltersBinding
import com.lorlavik.android.databinding.FragmentProductsBinding
import com.lorlavik.android.databinding.ProductItemRowBinding
import com.lorlavik.android.models.local.BannerSubOccasion
import com.lorlavik.android.models.local.Filter
import com.lorlavik.android.models.local.HeaderListProducts
import com.lorlavik.android.models.local.ItemListProducts
import com.lorlavik.android.models.local.Occasion
import com.lorlavik.android.models.local.SubOccasion
import com.lorlavik.android.models.local.User
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.Tag
import com.lorlavik.android.models.local.product.format.Format
import com.lorlavik.android.models.local.product.format.Format.FormatType
import com.lorlavik.android.ui.catalog.products.filters.FiltersAdapter
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.IntUtils
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.analytics.AnalyticsConstants
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import com.lorlavik.android.utils.hideKeyboard
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.viewmodels.FavoritesViewModel
import com.lorlavik.android.viewmodels.OccasionsViewModel
import com.lorlavik.android.viewmodels.ProductViewModel
import com.lorlavik.android.viewmodels.ProductsViewModel
import com.lorlavik.android.viewmodels.SubOccasionsViewModel
import com.tapadoo.alerter.Alerter
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the products of a sub-occasion, with filters, sorting and banners.
 */
class ProductsFragment : Fragment(), Popstack {

    companion object {
        const val TAG: String = "ProductsFragment"
        private const val SUB_OCCASION_ID = "sub_occasion_id"
        private const val OCCASION_NAME = "occasion_name"
        private const val TAGS = "tags"

        /**
         * Packs the three values into the arguments bundle that onCreateView reads back. tags is a
         * comma-separated list of tag ids; leaving it empty means no preselected tags and allows
         * banners.
         */
        fun newInstance(subOccasionId: Int, occasionName: String, tags: String = "") =
            ProductsFragment().apply {
                arguments = bundleOf(SUB_OCCASION_ID to subOccasionId, OCCASION_NAME to occasionName, TAGS to tags)
            }
    }

    /**
     * Pending sort choice inside the filter sheet. showProducts maps DEFAULT, NEW and BEST_SELLER
     * to the orderBy strings order, orderNew and orderBestSeller.
     */
    enum class OrderBy {
        DEFAULT,
        NEW,
        BEST_SELLER
    }

    /**
     * Read from the arguments. Only values above zero trigger the sub-occasion request in
     * onViewCreated.
     */
    internal var subOccasionId: Int = 0
    private var subOccasion: SubOccasion? = null
    private var occasion: Occasion? = null
    internal var subOccasionName: String = ""
    /**
     * Nullable because Bundle.getString may return null. Banner clicks pass it on with an empty
     * fallback.
     */
    private var occasionName: String? = ""

    /**
     * Filters of the loaded sub-occasion. When this is null or empty, the filter button is hidden
     * and bottomSheetFilters is never created.
     */
    private var subOccasionFilters: List<Filter>? = null
    /**
     * Filled asynchronously by getBanners and read only by initItems. Banners therefore appear in
     * the next item list built after they are stored.
     */
    private var banners: List<BannerSubOccasion>? = null

    /**
     * Current product list, already sorted by orderBy. initItems rebuilds the adapter items from
     * it.
     */
    private var products: List<Product>? = null

    /**
     * Created in setUpFilters only when the sub-occasion has filters. Every use is guarded by the
     * same non-empty check, because reading it uninitialized throws.
     */
    lateinit var bottomSheetFilters: BottomSheetDialog
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>

    lateinit var bottom: ConstraintLayout

    private var filtersAdapter: FiltersAdapter? = null
    private var adapter: ProductsAdapter? = null

    var user: User? = null
    /**
     * LiveData of the unfiltered request, kept so that showProducts can remove its observers
     * before a filtered request. Without this, a later unfiltered emission could replace the
     * filtered list.
     */
    private var productObserver: LiveData<DataResult<List<Product>>>? = null
    /**
     * Row whose favorite button was tapped while signed out. getFavorites replays the add once the
     * user is logged in.
     */
    private var viewProductBeforeConnect: ProductItemRowBinding? = null

    /**
     * Replaced on each column toggle. The two-column span lookup reads listPositionsBanners and
     * tags at layout time, not when it is created.
     */
    lateinit var layoutManager: GridLayoutManager

    private val occasionsViewModel: OccasionsViewModel by viewModel()
    private val productsViewModel: ProductsViewModel by viewModel()
    private val productViewModel: ProductViewModel by viewModel()
    private val subOccasionViewModel: SubOccasionsViewModel by viewModel()
    private val authViewModel: AuthViewModel by viewModel()
    /**
     * Resolved from Koin when the fragment object is constructed, unlike the other view models,
     * which use the lazy viewModel delegate.
     */
    private val favoritesViewModel: FavoritesViewModel = getKoin().get<FavoritesViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView; using it outside that window throws.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentProductsBinding? = null

    internal var tags: String = ""
    /**
     * Main-thread handler for the 15-second delayed sub-occasion log. Its callbacks are cleared in
     * onDestroyView and whenever a product or banner is opened, so leaving early cancels the
     * pending log.
     */
    var handlerLog: Handler? = null

    /**
     * Selected tag ids, seeded from the tags argument or from the sub-occasion's selectedTag. They
     * are sent comma-joined to the tagged product request and shown as selected by the filter
     * adapter.
     */
    private var tagsListInt: MutableList<Int> = mutableListOf()
    /**
     * Tag objects toggled in the filter sheet. When this list is non-empty, it decides the format
     * type instead of tagsListInt.
     */
    private var tagsListObj: MutableList<Tag> = mutableListOf()
    /**
     * Tag texts and filter names collected for the add-filter analytics event, without duplicates.
     * The reset button empties both lists.
     */
    private var tagsListEvent: MutableList<String> = mutableListOf()
    private var filtersListEvent: MutableList<String> = mutableListOf()
    /**
     * Sort key used by initProducts: orderNew and orderBestSeller pick those product fields, and
     * any other value sorts by order.
     */
    private var orderBy: String = "order"

    /**
     * Header at index 0, then the products, then banners inserted at computed positions. initItems
     * rebuilds it from scratch each time.
     */
    private var itemsListProducts: MutableList<ItemListProducts> = mutableListOf()

    /**
     * Adapter positions of the inserted banners. The two-column span lookup gives these positions,
     * and position 0, the full two-span width.
     */
    internal var listPositionsBanners: MutableList<Int> = mutableListOf()

    /**
     * Set when a signed-out user taps favorite. It is cleared after the replay, after any favorite
     * action, and when onResume finds no user.
     */
    private var clickFavBeforeConnect = false
    /**
     * Set by sendLog before a banner-opened fragment loads. It enables the immediate and delayed
     * sub-occasion logs and is cleared once the immediate log is sent.
     */
    private var analyticsSend = false
    /**
     * Column mode, read in onViewCreated from the products_grid preference (default two columns)
     * and passed to the adapter.
     */
    var toGrid = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        subOccasionId = requireArguments().getInt(SUB_OCCASION_ID)
        occasionName = requireArguments().getString(OCCASION_NAME)
        // A missing tags argument leaves tags empty.
        if (requireArguments().getString(TAGS) != null) {
            tags = requireArguments().getString(TAGS)!!
        }
        (activity as NavigationActivity).addToBackStack(this)

        _binding = FragmentProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending delayed logs so they cannot fire after the view is gone.
        handlerLog?.removeCallbacksAndMessages(null)
        // Releases the binding so the destroyed view hierarchy is not retained.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handlerLog = Handler(Looper.getMainLooper())
        toGrid = Prefs.getBoolean("products_grid", true)
        // Reset on each new view so that ids from a previous view are not carried over before
        // initTags appends.
        tagsListInt = mutableListOf()
        tagsListObj = mutableListOf()

        // Banners are requested before the sub-occasion, but the two requests run independently.
        // Banners are inserted only if they are already stored when initItems runs.
        getBanners(subOccasionId)

        // The layout manager must exist before initProductsAdapter attaches it to the list.
        initGridState()
        initProductsAdapter()
        if (subOccasionId > 0) {
            requestSubOccasion(subOccasionId)
        } else {
            Logger.d("Sub Occasion <= 0 ")
        }
        initCTAListeners()
    }

    private fun initGridState() {
        if (toGrid) {
            layoutManager = GridLayoutManager(requireContext(), 2)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Example with banners at [5, 8] and no tags argument: positions 0, 5 and 8
                    // take both spans, and every other position takes one. With a tags argument no
                    // banners are inserted, so only the header spans two.
                    return if (listPositionsBanners.isNotEmpty() && tags.isEmpty()) {
                        when (position) {
                            0 -> 2
                            !in listPositionsBanners -> 1
                            else -> 2
                        }
                    } else {
                        when (position) {
                            0 -> 2
                            else -> 1
                        }
                    }
                }
            }

        } else {
            // One column: every item, including the header and banners, takes the single span.
            layoutManager = GridLayoutManager(requireContext(), 1)
        }
    }

    private fun initProductsAdapter() {
        binding.productsList.layoutManager = layoutManager
        // Hands the click handlers to the adapter. The favorite lambda passes the tapped row
        // binding so its icon can be updated in place.
        adapter = ProductsAdapter(
            onItemClickListener,
            { itemBinding: ProductItemRowBinding -> onFavClick(itemBinding) },
            onBannerClickListener,
            singleClickListener,
            doubleClickListener,
            toGrid,
            false,
            requireContext()
        )

        binding.productsList.adapter = adapter
    }

    private fun initCTAListeners() {
        // Leaves through the activity's own back stack, to which onCreateView added this fragment.
        binding.backButton.setOnClickListener {
            (requireActivity() as NavigationActivity).removeFromBackStack()
        }

        binding.btnFilter.setOnClickListener {
            Logger.d("POP click on btn filter")
            Logger.d("POP click on btn filter $subOccasionFilters")
            Logger.d("POP click on btn filter ${subOccasionFilters.isNullOrEmpty()}")
            // Does nothing without filters, since bottomSheetFilters exists only in that case.
            if (!subOccasionFilters.isNullOrEmpty()) {
                AnalyticsUtils.logPageViewFilters(
                    (requireActivity() as NavigationActivity).currentUser?.id,
                    occasion?.analyticsName,
                    subOccasionName
                )

                bottomSheetFilters.show()
            }
        }
    }

    private fun requestSubOccasion(uid: Int) {
        subOccasionViewModel.getSubOccasion(uid)
            .observe(viewLifecycleOwner) { subOccasion ->
                Logger.d("POP request so : $subOccasion")
                this.subOccasion = subOccasion
                // A null sub-occasion sends the user to the default tab instead of leaving an
                // empty screen.
                if (subOccasion != null) {
                    initSubOccasion()
                } else {
                    Navigator.openDefaultTab(requireContext())
                }
            }
    }

    /**
     * Example: tags "3,12" adds 3 and 12. Each piece must parse as an Int, or toInt throws. An
     * empty tags argument falls back to the single selectedTag, if there is one. Ids are appended
     * to the list, not replacing it.
     */
    fun initTags() {
        Logger.d("POP tagslist init tags $tags / ${subOccasion?.selectedTag} ")
        if (tags.isNotEmpty()) {
            for (tag in tags.split(",")) {
                tagsListInt.add(tag.toInt())
            }
        } else if (subOccasion?.selectedTag != null) {
            tagsListInt.add(subOccasion?.selectedTag!!)
        }
    }

    /**
     * Order matters here. Tags are parsed before setUpFilters so the sheet shows them as selected,
     * and before choosing between the unfiltered and the tagged product request.
     */
    private fun initSubOccasion() {
        subOccasion?.let {
            initTags()

            binding.titleSubOccasion.text = it.name
            subOccasionName = it.name
            subOccasionFilters = it.filters
            setUpFilters()

            // Runs only for fragments opened from a banner. It resolves the occasion for the
            // immediate log and schedules a second log after 15000 ms.
            if (analyticsSend) {
                getCurrentOccasion(it.occasionId)
                handlerLog?.postDelayed(
                    {
                        AnalyticsUtils.logSubOccasionViewWithDelay(subOccasionName)
                    },
                    15000
                )
            }

            if (tagsListInt.isEmpty()) {
                getProducts()
            } else {
                // Only tag ids are known at this point, so the format type comes from matching
                // them against the filters' tags.
                val formatType = getFormatTypeFromTagsInt()
                getProductsWithTags(it.id, tagsListInt.joinToString(","), formatType)
            }
        }
    }

    /**
     * Looks up the occasion with the given id in the full occasion list. The first success with a
     * match logs the view and clears analyticsSend, so later emissions do not log again.
     */
    private fun getCurrentOccasion(id: Int) {
        occasionsViewModel.getOccasions().observe(viewLifecycleOwner) {
            Logger.d(it)
            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    if (!it.data.isNullOrEmpty()) {
                        occasion = it.data?.find { occasion -> occasion.id == id }
                        if (analyticsSend && occasion != null) {
                            AnalyticsUtils.logSubOccasionView(
                                subOccasionName,
                                subOccasionId.toString(),
                                (activity as NavigationActivity).currentUser?.id,
                                subOccasion?.url ?: "",
                                subOccasion?.emarsysCategoryPath,
                                occasion?.analyticsName
                            )
                            analyticsSend = false
                        }
                    }
                }
                DataResult.Status.ERROR -> {
                    if (it.isNetworkError == true) (activity as NavigationActivity).showNetworkError()
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs again after returning from the login screen. This is how a favorite tapped while
        // signed out gets replayed through getFavorites.
        user = authViewModel.currentUser
        if (user != null) {
            getFavorites()
        } else {

            // The user stayed signed out, so the pending favorite is dropped and the rows are
            // redrawn.
            clickFavBeforeConnect = false
            adapter?.notifyDataSetChanged()
        }
    }

    private fun getProducts() {
        // Shows only the progress indicator until a result arrives.
        binding.productsList.isGone = true
        binding.productsEmpty.isGone = true
        binding.progressProducts.isVisible = true
        productObserver = productsViewModel.getProducts(subOccasionId)
        productObserver?.observe(viewLifecycleOwner) {
            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    // An empty local cache result is skipped
                    if (it.data?.isNotEmpty() != false || it.message != "isLocal") {
                        // Null data with the isLocal message still passes, because null != false,
                        // and initProducts then shows the empty state.
                        initProducts(it.data)
                    }
                }
                DataResult.Status.ERROR -> {
                    if (it.isNetworkError == true) (activity as NavigationActivity).showNetworkError()
                }
                else -> {}
            }
        }
    }

    private fun setUpFilters() {
        if (!subOccasionFilters.isNullOrEmpty()) {
            // The coordinator layout is given as parent only for layout parameters; the sheet
            // content is not attached to it.
            val bsBinding = BottomSheetFiltersBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.coordinatorLayout,
                false
            )
            bottomSheetFilters = BottomSheetDialog(requireContext())
            bottomSheetFilters.setContentView(bsBinding.root)
            bottomSheetFilters.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // Mutable holder shared by the three chip callbacks and by showProducts. It keeps the
            // pending choice, which becomes orderBy only when showProducts is tapped.
            val isOrderBy = Ref.ObjectRef<OrderBy?>()

            isOrderBy.element = OrderBy.DEFAULT
            bsBinding.orderFilter.orderByDefault.setData(
                "Tri Lorlavik (par défaut)",
                textSize = 12f,
                paddingVertical = IntUtils.toPx(8),
                paddingHorizontal = IntUtils.toPx(16),
                onClick = {
                    isOrderBy.element = OrderBy.DEFAULT
                    updateFilterOrderState(OrderBy.DEFAULT, bsBinding)
                }
            )
            bsBinding.orderFilter.orderByNew.setData(
                "Nouveautés",
                textSize = 12f,
                paddingVertical = IntUtils.toPx(8),
                paddingHorizontal = IntUtils.toPx(16),
                onClick = {
                    isOrderBy.element = OrderBy.NEW
                    updateFilterOrderState(OrderBy.NEW, bsBinding)
                }
            )
            bsBinding.orderFilter.orderByBestSeller.setData(
                "Top ventes",
                textSize = 12f,
                paddingVertical = IntUtils.toPx(8),
                paddingHorizontal = IntUtils.toPx(16),
                onClick = {
                    isOrderBy.element = OrderBy.BEST_SELLER
                    updateFilterOrderState(OrderBy.BEST_SELLER, bsBinding)
                }
            )


            // Restores the committed sort when the sheet is rebuilt. The value order maps to
            // DEFAULT, which is already set above.
            when (orderBy) {
                "orderNew" -> isOrderBy.element = OrderBy.NEW
                "orderBestSeller" -> isOrderBy.element = OrderBy.BEST_SELLER
            }

            updateFilterOrderState(isOrderBy.element!!, bsBinding)

            bsBinding.filtersList.layoutManager = LinearLayoutManager(requireContext())
            filtersAdapter = FiltersAdapter(onTagClickListener)
            bsBinding.filtersList.adapter = filtersAdapter
            // The adapter receives the current ids so that preselected tags appear checked.
            filtersAdapter?.setData(subOccasionFilters, tagsListInt)

            // Clears the sort, the selected tags and the analytics lists, then reloads the
            // unfiltered list, which getProducts sorts by order.
            bsBinding.btnReinit.setOnClickListener {
                tagsListEvent = mutableListOf()
                filtersListEvent = mutableListOf()

                if (!subOccasionName.isNullOrBlank()) {
                    AnalyticsUtils.logRemoveFilter(occasion?.analyticsName, subOccasionName)
                }

                updateFilterOrderState(OrderBy.DEFAULT, bsBinding)
                orderBy = "order"

                tagsListInt = mutableListOf()
                tagsListObj = mutableListOf()
                filtersAdapter?.setData(subOccasionFilters, tagsListInt)

                binding.productsEmpty.isGone = true
                binding.progressProducts.isGone = true
                binding.productsList.isVisible = true

                getProducts()
                bottomSheetFilters.dismiss()
            }
            bsBinding.btnClose.setOnClickListener {
                bottomSheetFilters.dismiss()
            }

            // Applies the sheet: records analytics names for the selected ids, commits the pending
            // sort and requests products for those ids. initProducts dismisses the sheet when the
            // result arrives.
            bsBinding.showProducts.setOnClickListener {
                Logger.d("POP tagsListInt : $tagsListInt")
                addToTagsEvent(tagsListInt)
                val tags = tagsListInt.joinToString(",")
                productObserver?.removeObservers(viewLifecycleOwner)
                when (isOrderBy.element) {
                    OrderBy.DEFAULT -> orderBy = "order"
                    OrderBy.NEW -> orderBy = "orderNew"
                    OrderBy.BEST_SELLER -> orderBy = "orderBestSeller"
                    else -> {}
                }

                if (!subOccasionName.isNullOrBlank()) {
                    AnalyticsUtils.logAddFilter(
                        occasion?.analyticsName,
                        subOccasionName,
                        filtersListEvent.joinToString(","),
                        tagsListEvent.joinToString(",")
                    )
                }
                val formatType = getFormatTypeFromTags()
                getProductsWithTags(subOccasionId, tags, formatType)
            }
        } else {
            binding.btnFilter.isGone = true
        }
    }

    /**
     * The chosen chip gets the camel_10 and camel colors and the other two get gray_5, so exactly
     * one chip looks selected.
     */
    fun updateFilterOrderState(isOrder: OrderBy, bsBinding: BottomSheetFiltersBinding) {
        when (isOrder) {
            OrderBy.DEFAULT -> {
                bsBinding.orderFilter.orderByDefault.setColors(
                    R.color.gray_90,
                    R.color.camel_10,
                    R.color.camel
                )
                bsBinding.orderFilter.orderByBestSeller.setColors(
                    R.color.gray_90,
                    R.color.gray_5,
                    R.color.gray_5
                )
                bsBinding.orderFilter.orderByNew.setColors(
                    R.color.gray_90,
                    R.color.gray_5,
                    R.color.gray_5
                )
            }
            OrderBy.NEW -> {
                bsBinding.orderFilter.orderByNew.setColors(
                    R.color.gray_90,
                    R.color.camel_10,
                    R.color.camel
                )
                bsBinding.orderFilter.orderByDefault.setColors(
                    R.color.gray_90,
                    R.color.gray_5,
                    R.color.gray_5
                )
                bsBinding.orderFilter.orderByBestSeller.setColors(
                    R.color.gray_90,
                    R.color.gray_5,
                    R.color.gray_5
                )
            }
            OrderBy.BEST_SELLER -> {
                bsBinding.orderFilter.orderByBestSeller.setColors(
                    R.color.gray_90,
                    R.color.camel_10,
                    R.color.camel
                )
                bsBinding.orderFilter.orderByNew.setColors(
                    R.color.gray_90,
                    R.color.gray_5,
                    R.color.gray_5
                )
                bsBinding.orderFilter.orderByDefault.setColors(
                    R.color.gray_90,
                    R.color.gray_5,
                    R.color.gray_5
                )
            }
        }
    }

    /**
     * Passes the ids as one comma-joined string, for example "3,12", plus the format type's value.
     * On success, the same initProducts path runs as for unfiltered results.
     */
    private fun getProductsWithTags(subOccasionId: Int, tagsListString: String, type: FormatType) {
        binding.productsList.isGone = true
        binding.productsEmpty.isGone = true
        binding.progressProducts.isVisible = true

        productsViewModel.getProductsWithTags(subOccasionId, tagsListString, type.value)
            .observe(viewLifecycleOwner) {
                when (it.status) {
                    DataResult.Status.SUCCESS -> {
                        initProducts(it.data)
                    }
                    DataResult.Status.ERROR -> {
                        if (it.isNetworkError == true) (activity as NavigationActivity).showNetworkError()
                    }
                    else -> {}
                }
            }

    }

    /**
     * Null or empty data shows the empty view and leaves the previous items in the adapter.
     * Otherwise it sorts a copy ascending by the field that orderBy selects, rebuilds the items
     * and shows the list. In either case the sheet is dismissed when filters exist.
     */
    fun initProducts(data: List<Product>?) {
        Logger.d("POP init products ${data?.size}")
        if (data.isNullOrEmpty()) {
            binding.productsEmpty.isVisible = true
            binding.productsList.isGone = true
            binding.progressProducts.isGone = true
        } else {
            // Cleared before rebuilding. initItems fills it again only when banners are inserted.
            listPositionsBanners = mutableListOf()
            products = when (orderBy) {
                "orderNew" -> {
                    data.sortedBy { it.orderNew }
                }
                "orderBestSeller" -> {
                    data.sortedBy { it.orderBestSeller }
                }
                else -> {
                    data.sortedBy { it.order }
                }
            }

            initItems()
            adapter?.setData(itemsListProducts)
            binding.productsEmpty.isGone = true
            binding.productsList.isVisible = true
            binding.progressProducts.isGone = true
        }

        if (!subOccasionFilters.isNullOrEmpty()) {
            bottomSheetFilters.dismiss()
        }
    }

    private fun getBanners(soid: Int) {
        productsViewModel.getBanners(soid).observe(viewLifecycleOwner) {
            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    banners = it.data
                    Logger.d("POP get banners $it")
                }
                // Errors surface only when flagged as network errors. After any error banners stay
                // null, and null banners also skip the banner-position reset in initItems.
                DataResult.Status.ERROR -> {
                    if (it.isNetworkError == true) (activity as NavigationActivity).showNetworkError()
                }
                else -> {}
            }
        }
    }

    /**
     * The row's view tag must hold the Product, or the cast throws. The activity's getFormat
     * result is only logged, and the product opens in the child container with the current tag
     * ids.
     */
    private val onItemClickListener = View.OnClickListener {
        handlerLog?.removeCallbacksAndMessages(null)
        Logger.d("onItemClickListener")
        val product = it.tag as Product
        Logger.d("POP open product ptid/tid/fid = ${product.ptid} / ${product.tid} / ${product.fid}")

        (activity as NavigationActivity).getFormat(product.fid, product.id) { format ->
            Logger.d("POP product ${product.id} format $format")
        }

        // Uses the Tag objects when any were toggled in the sheet; otherwise it resolves the type
        // from the ids.
        Navigator.openProduct(
            childFragmentManager,
            R.id.content_product,
            product.ptid,
            product.tid,
            tagsListInt.joinToString(","),
            fid = product.fid,
            formatType = (if (tagsListObj.isEmpty()) getFormatTypeFromTagsInt() else getFormatTypeFromTags()).value
        )

    }

    /**
     * The banner tag is a link whose id query parameter names the sub-occasion to open and whose
     * optional tags parameter preselects tags. Example: a link with id=42 and tags=3,12 opens
     * sub-occasion 42 filtered by 3 and 12. Without an id nothing happens, and a non-numeric id
     * throws in toInt.
     */
    private val onBannerClickListener = View.OnClickListener {
        Logger.d("onBannerClickListener")
        handlerLog?.removeCallbacksAndMessages(null)
        if (it != null && it.tag != null && it.tag is String) {
            val link = it.tag as String
            val url = Uri.parse(link)
            val id = url.getQueryParameter("id")
            var tags = url.getQueryParameter("tags")

            if (tags == null) {
                tags = null
            }
            if (id != null) {
                newInstance(id.toInt(), occasionName ?: "", tags ?: "").apply {
                    // Marks the new fragment for the sub-occasion view logs before it is
                    // committed.
                    sendLog(this@ProductsFragment.requireActivity())
                }.also { fragment ->
                    childFragmentManager.beginTransaction().apply {
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        replace(R.id.content_product, fragment)
                        addToBackStack(null)
                        commit()
                    }
                }

                hideKeyboard()
            }
        }
    }

    /**
     * Writes the preference before initItems, because initItems reads products_grid to decide
     * where banners go.
     */
    private val singleClickListener = View.OnClickListener {
        Prefs.putBoolean("products_grid", false)
        it.setBackgroundResource(R.drawable.ic_single_column_selected)
        layoutManager = GridLayoutManager(context, 1)
        binding.productsList.layoutManager = layoutManager
        initItems()
        adapter?.setData(itemsListProducts)
    }

    private val doubleClickListener = View.OnClickListener {
        Prefs.putBoolean("products_grid", true)
        it.setBackgroundResource(R.drawable.ic_double_column_selected)
        // Items are rebuilt with the two-column banner positions before the new layout manager and
        // its span lookup are attached.
        initItems()
        adapter?.setData(itemsListProducts)

        layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (listPositionsBanners.isNotEmpty() && tags.isEmpty()) {
                    when (position) {
                        0 -> 2
                        !in listPositionsBanners -> 1
                        else -> 2
                    }
                } else {
                    when (position) {
                        0 -> 2
                        else -> 1
                    }
                }
            }
        }

        binding.productsList.layoutManager = layoutManager
    }

    /**
     * Toggles the tapped Tag in tagsListObj. It counts as present if it is found there by
     * equality, or if its id is among tagsListInt; present means remove is called, absent means it
     * is added. tagsListInt itself is not changed here.
     */
    val onTagClickListener = View.OnClickListener {
        val tag = it.tag
        if (tag is Tag) {
            var pos = tagsListObj.indexOf(tag)
            if (pos < 0) {
                pos = tagsListInt.indexOf(tag.id)
            }

            if (pos >= 0) {
                tagsListObj.remove(tag)
            } else {
                tagsListObj.add(tag)
            }
        }
    }

    /**
     * Signed in, the favorite toggles right away. Signed out, the row is remembered and login
     * opens; onResume and getFavorites complete the add afterwards.
     */
    private fun onFavClick(binding: ProductItemRowBinding) {
        user = authViewModel.currentUser
        if (user != null) {

            clickFavoriteAction(binding)
        } else {
            clickFavBeforeConnect = true
            viewProductBeforeConnect = binding
            Navigator.openLoginView(
                requireActivity(),
                AnalyticsConstants.Companion.LoginFromAction.ADD_TO_FAVORITES
            )
        }
    }

    /**
     * A favorite product is removed. Otherwise it is added, unless this is a replayed click and
     * wishesList already holds its (ptid, tid) pair. Without wishesList, isFavListed is null and
     * that check never blocks. The replay flag is cleared whatever happens.
     */
    private fun clickFavoriteAction(binding: ProductItemRowBinding, wishesList: List<Pair<Int?, Long?>>? = null) {
        val product = binding.root.tag
        if (product is Product) {
            val isFavListed: Boolean? = wishesList?.contains(Pair(product.ptid, product.tid))
            if (product.isFavorite) {
                removeFavorite(product.ptid, product.tid, binding, product)
            } else if (!(clickFavBeforeConnect && isFavListed == true)) {
                addFavorite(requireActivity(), product, binding)
            }
        }
        clickFavBeforeConnect = false
    }

    /**
     * Does nothing unless ptid, tid and fid are all positive. The liked icon is shown before the
     * request and reverted to unliked on error. On success the product is marked favorite, the
     * list is redrawn, the home carousels are refreshed and a confirmation is shown.
     */
    private fun addFavorite(activity: Activity, product: Product, binding: ProductItemRowBinding) {
        if (product.ptid > 0 && product.tid > 0 && product.fid > 0) {
            binding.favButton.setImageDrawable(requireActivity().getDrawable(R.drawable.list_like))
            favoritesViewModel.addFavorite(activity, product).observe(viewLifecycleOwner) {
                Logger.d(it)
                when (it.status) {
                    DataResult.Status.SUCCESS -> {
                        val activity = activity as NavigationActivity
                        activity.getFormat(product.fid, product.id) { format ->
                            Logger.d("POP favorite ${product.id} format $format")
                        }

                        product.isFavorite = true
                        binding.favButton.setImageDrawable(requireActivity().getDrawable(R.drawable.list_like))

                        adapter?.notifyDataSetChanged()

                        activity.updateCarouselsHome()

                        Alerter.create(requireActivity())
                            .setText(R.string.toast_add_favorite)
                            .setIcon(R.drawable.check_circle)
                            .setBackgroundColorRes(R.color.greenLight)
                            .setTextAppearance(R.style.AlerterText)
                            .show()
                    }
                    DataResult.Status.ERROR -> {
                        binding.favButton.setImageDrawable(requireActivity().getDrawable(R.drawable.list_unlike))
                        if (it.isNetworkError == true) (activity as NavigationActivity).showNetworkError()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Mirrors addFavorite: it requires positive ptid and tid, shows the unliked icon first and
     * restores the liked icon on error.
     */
    private fun removeFavorite(ptid: Int, tid: Long, binding: ProductItemRowBinding, product: Product) {
        if (ptid > 0 && tid > 0) {
            binding.favButton.setImageDrawable(requireActivity().getDrawable(R.drawable.list_unlike))
            favoritesViewModel.removeFavorite(requireActivity(), product).observe(viewLifecycleOwner) {
                Logger.d(it)
                when (it.status) {
                    DataResult.Status.SUCCESS -> {
                        product.isFavorite = false
                        binding.favButton.apply {
                            setImageDrawable(requireActivity().getDrawable(R.drawable.list_unlike))
                        }
                        adapter?.notifyDataSetChanged()
                        (activity as NavigationActivity).updateCarouselsHome()
                        Alerter.create(requireActivity())
                            .setText(R.string.toast_remove_favorite)
                            .setIcon(R.drawable.check_circle_outline)
                            .setBackgroundColorRes(R.color.greenLight)
                            .setTextAppearance(R.style.AlerterText)
                            .show()
                    }
                    DataResult.Status.ERROR -> {
                        Logger.d("Lorlavik error : ${it.isNetworkError}")
                        binding.favButton.apply {
                            setImageDrawable(requireActivity().getDrawable(R.drawable.list_like))
                        }
                        if (it.isNetworkError == true) (activity as NavigationActivity).showNetworkError()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Redraws the rows on every success so favorite icons follow the fetched state. If a
     * signed-out tap is pending and its product, matched by ptid and tid, is not yet among the
     * favorites, the add is replayed. The flag is cleared once the stored row's tag is a Product.
     */
    private fun getFavorites() {
        favoritesViewModel.getFavorites().observe(viewLifecycleOwner) {
            Logger.d(it)
            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    adapter?.notifyDataSetChanged()
                    if (it.data != null) {
                        if (clickFavBeforeConnect && viewProductBeforeConnect?.root?.tag is Product) {
                            val product = viewProductBeforeConnect?.root?.tag as Product
                            if (it.data!!.find { p -> p.ptid == product.ptid && p.tid == product.tid } == null) {
                                addFavorite(requireActivity(), product, viewProductBeforeConnect!!)
                            }
                            clickFavBeforeConnect = false
                        }
                    }
                }
                DataResult.Status.ERROR -> {
                    Logger.d("Lorlavik error : ${it.isNetworkError}")
                    if (it.isNetworkError == true) (activity as NavigationActivity).showNetworkError()
                }
                else -> {}
            }
        }
    }

    /**
     * Walks every filter's tags and, for each tag whose id is selected, records its text and
     * filter name for analytics. The helpers skip repeats.
     */
    private fun addToTagsEvent(tags: MutableList<Int>) {
        subOccasionFilters?.let { filters ->
            for (filter in filters) {
                filter.tags?.let { _tags ->
                    for (tag in _tags) {
                        if (tags.contains(tag.id)) {
                            addToTagsEvent(tag)
                            tag.filterName?.let { name ->
                                addToFiltersEvent(name)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Records a tag text only once. A new text also adds its filter name if that name is not yet
     * listed.
     */
    private fun addToTagsEvent(tag: Tag) {
        val exist = tagsListEvent.find { it == tag.text }
        if (exist == null) {
            tagsListEvent.add(tag.text)
            tag.filterName?.let {
                val existing = filtersListEvent.find { it == tag.filterName }
                if (existing == null) {
                    addToFiltersEvent(it)
                }
            }
        }
    }

    private fun addToFiltersEvent(filterName: String) {
        val existing = filtersListEvent.find { it == filterName }
        if (existing == null) {
            filtersListEvent.add(filterName)
        }
    }

    /**
     * Acts only while the fragment is attached. It sends the sub-occasion view log without an
     * occasion name, then pops the child back stack, which holds the product and banner fragments
     * opened into content_product.
     */
    override fun back() {
        Logger.d("POP back products :" + this.isAdded)
        if (this.isAdded) {
            AnalyticsUtils.logSubOccasionView(
                subOccasionName,
                subOccasionId.toString(),
                (activity as NavigationActivity).currentUser?.id,
                subOccasion?.url ?: "",
                subOccasion?.emarsysCategoryPath,
                null
            )
            childFragmentManager.popBackStack()
        }
    }

    /**
     * Only sets the flag; the logs are sent once the sub-occasion loads.
     */
    fun sendLog(activity: Activity) {
        analyticsSend = true
    }

    /**
     * Example: 10 products give a header with size 10 at index 0 and the products at indexes 1 to
     * 10.
     */
    private fun initItems() {
        Logger.d("POP init items: $products")
        // When both preferences are set, the product whose tid equals potid opens directly with
        // fid pofid. Both keys are then removed, found or not, so this happens once. Each value
        // must parse as a number, or the conversion throws.
        val potid = Prefs.getString("potid", null)
        val pofid = Prefs.getString("pofid", null)
        Logger.d("POP potid pofid : $potid / $pofid")
        itemsListProducts = mutableListOf()
        products?.let {
            itemsListProducts.add(HeaderListProducts(it.size))
            itemsListProducts.addAll(it)

            if (!potid.isNullOrBlank() && !pofid.isNullOrBlank()) {
                val product = it.find { product -> product.tid == potid.toLong() }
                Logger.d("POP find product ?  $product")
                if (product != null) {

                    Navigator.openProduct(
                        childFragmentManager,
                        R.id.content_product,
                        product.ptid,
                        product.tid,
                        tagsListInt.joinToString(","),
                        fid = pofid.toInt(),
                        formatType = (if (tagsListObj.isEmpty()) getFormatTypeFromTagsInt() else getFormatTypeFromTags()).value
                    )

                }
                Prefs.remove("potid")
                Prefs.remove("pofid")
            }
        }

        // Banners are placed only when there is no tags argument and no selected id, matching the
        // span lookup, which also checks tags.
        if (banners != null && tags.isEmpty() && tagsListInt.isEmpty()) {
            listPositionsBanners = mutableListOf()
            if (!banners.isNullOrEmpty()) {
                if (Prefs.getBoolean("products_grid", true)) {
                    // Two-column example: a banner with position 3 at index 0 goes to 3*2-1 = 5,
                    // and one with position 5 at index 1 goes to 10-2 = 8.
                    banners?.forEachIndexed { index, banner ->
                        val pos = banner.position * 2 - (index + 1)
                        // A position past the end is skipped; a position equal to the size appends
                        // the banner.
                        if (pos <= itemsListProducts.size) {
                            itemsListProducts.add(pos, banner)
                            listPositionsBanners.add(pos)
                        }
                    }
                } else {
                    // One column uses the banner's position as the index directly. For example,
                    // position 3 lands right after the second product, since the header holds
                    // index 0.
                    banners?.forEach {
                        if (it.position <= itemsListProducts.size) {
                            itemsListProducts.add(it.position, it)
                            listPositionsBanners.add(it.position)
                        }
                    }
                }
            }
        }
    }

    private fun getFormatsSelected(): List<Tag> {
        val list: MutableList<Tag> = mutableListOf()
        tagsListObj.forEach {
            if (it.filterName == "Formats") {
                list.add(it)
            }
        }
        return list
    }

    private fun getFirstFormatSelected(): Tag? {
        return getFormatsSelected().firstOrNull()
    }

    /**
     * Returns PAPER unless any Tag object in tagsListObj has the virtual type value; one virtual
     * tag is enough.
     */
    private fun getFormatTypeFromTags(): FormatType {
        var formatType = FormatType.PAPER
        tagsListObj.forEach {
            if (it.type == Format.FormatType.VIRTUAL.value) {
                formatType = FormatType.VIRTUAL
            }
        }
        return formatType
    }

    /**
     * Applies the same rule to ids: it looks up each selected id among the filters' tags and
     * returns VIRTUAL if any match has the virtual type. Ids not found in the filters are ignored.
     */
    private fun getFormatTypeFromTagsInt(): FormatType {
        var formatType = FormatType.PAPER
        subOccasionFilters?.let { filters ->
            for (filter in filters) {
                filter.tags?.let { _tags ->
                    for (tag in _tags) {
                        if (tagsListInt.contains(tag.id) && tag.type == FormatType.VIRTUAL.value) {
                            formatType = FormatType.VIRTUAL
                        }
                    }
                }
            }
        }
        return formatType
    }

}
