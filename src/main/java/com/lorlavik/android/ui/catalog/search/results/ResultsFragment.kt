/*
 * Shows the search results for one term, with a bottom sheet of four facet filters and a favorite
 * toggle on each row. onCreateView reads the term, then onViewCreated builds a ResultsViewModel
 * for it and observes its products. Each non-empty emission is stored in hitsList and goes through
 * loadFavorites, which fetches the signed-in user's favorites, or skips that when signed out, and
 * then calls setHits to mark favorites, turn results into products and bind the list. Facet lists
 * are tied to the ViewModel through one ConnectionHandler that onDestroyView clears. A favorite
 * tap made while signed out is remembered, and onResume replays it after login.
 */
package com.lorlavik.android.ui.catalog.search.results

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.algolia.instantsearch.core.connection.ConnectionHandler
import com.algolia.instantsearch.helper.android.filter.facet.FacetListAdapter
import com.algolia.instantsearch.helper.android.list.autoScrollToStart
import com.algolia.instantsearch.helper.filter.facet.connectView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.databinding.BottomSheetFacetsBinding
import com.lorlavik.android.databinding.FacetCategoryBinding
import com.lorlavik.android.databinding.FacetFormatsBinding
import com.lorlavik.android.databinding.FacetNbPicturesBinding
import com.lorlavik.android.databinding.FacetOccasionsBinding
import com.lorlavik.android.databinding.FragmentResultsBinding
import com.lorlavik.android.databinding.ProductItemRowBinding
import com.lorlavik.android.models.local.Result
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.ProductData
import com.lorlavik.android.ui.catalog.products.ProductsFragment
import com.lorlavik.android.ui.catalog.search.results.facets.FacetsItem
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.product.ProductFragment
import com.lorlavik.android.utils.InsightsEventsUtils
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.SafeFlexboxLayoutManager
import com.lorlavik.android.utils.analytics.AnalyticsConstants
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.viewmodels.FavoritesViewModel
import com.lorlavik.android.viewmodels.ProductViewModel
import com.lorlavik.android.viewmodels.ProductsViewModel
import com.lorlavik.android.viewmodels.ResultsViewModel
import com.tapadoo.alerter.Alerter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements Popstack so the hosting NavigationActivity can route back presses to back(), which
 * pops the child fragments this class adds into R.id.layout_results.
 */
class ResultsFragment : Fragment(), Popstack {
    /**
     * Assigned in initInsightEvent during onViewCreated; the row click listener calls it, so it
     * must be set before any result row can be tapped.
     */
    lateinit var insightsEventsUtils: InsightsEventsUtils

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !!.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentResultsBinding? = null
    /**
     * Replaced by a new adapter on every setHits call, so rows never outlive a results or
     * favorites refresh.
     */
    private var adapterProduct: ResultsAdapter? = null
    private val authViewModel: AuthViewModel by viewModel()
    private val favoritesViewModel: FavoritesViewModel by viewModel()
    private val productsViewModel: ProductsViewModel by viewModel()
    private val productViewModel: ProductViewModel by viewModel()
    /**
     * Kept in a field so the observer can detach itself from this same LiveData after its first
     * success.
     */
    private var favoritesLiveData: LiveData<DataResult<List<Product>>>? = null
    /**
     * Kept in a field so the product refetch in addFavorite can remove its own observer once a
     * product arrives.
     */
    private var productObserver: LiveData<DataResult<ProductData>>? = null
    /**
     * Set when a signed-out user taps a favorite button; onResume checks it to replay that tap
     * after login, and clickFavoriteAction clears it.
     */
    private var clickFavBeforeConnect = false
    /**
     * The row binding of that pending tap, replayed by loadFavorites once favorites are loaded.
     */
    private var viewProductBeforeConnect: ProductItemRowBinding? = null

    private var term: String = ""
    var favorites: List<Product>? = null
    /**
     * Holds every facet connection made in setFacet so that all of them can be dropped together in
     * onDestroyView.
     */
    private val connection = ConnectionHandler()
    /**
     * The four facet adapters are assigned in setFacet and reattached by the matching onClickFacet
     * method each time a facet header is toggled.
     */
    lateinit var occasionAdapterFacet: FacetListAdapter
    lateinit var cateogryAdapterFacet: FacetListAdapter
    lateinit var formatAdapterFacet: FacetListAdapter
    lateinit var nbPicturesAdapterFacet: FacetListAdapter

    /**
     * Each flag records whether its facet list is expanded (true: wrapped flexbox with a down
     * chevron) or collapsed (false: one horizontal row with a right chevron). All start collapsed.
     */
    var categoryIsOpen = false
    var occasionsIsOpen = false
    var formatsIsOpen = false
    var nbPicturesIsOpen = false

    /**
     * The last non-empty results list. An empty emission does not overwrite it, and setHits always
     * reads it through loadFavorites.
     */
    var hitsList = listOf<Result>()


    /**
     * Registers this fragment with the activity's back stack before inflating the view, so the
     * activity can call back() on it from then on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        term = requireArguments().getString(TERM).toString()
        (requireActivity() as NavigationActivity).addToBackStack(this)

        _binding = FragmentResultsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Wires the toolbar, the bottom sheet, the results observer, insights and the facets, in that
     * order. The order matters because setFacet needs the ViewModel created here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomSheetFacets = binding.bottomSheetFacets
        val activity = activity as NavigationActivity
        val bottomSheet = bottomSheetFacets.root
        // Stored on the activity rather than in this fragment; the three sheet buttons below read
        // it back from there to change its state.
        activity.bottomSheetBehaviorFacets = BottomSheetBehavior.from(bottomSheet)

        //Set toolbar
        binding.toolbarTitleSearch.text = term
        // Leaves the screen by asking the activity to drop this fragment. This is not back(),
        // which only pops the child fragments.
        binding.backButton.setOnClickListener {
            (requireActivity() as NavigationActivity).removeFromBackStack()
        }

        //SetHits
        val resultsViewModelFactory = ResultsViewModelFactory(term)
        // Scoped to this fragment. The factory passes the term, and later lookups with the same
        // owner return this same ViewModel instance.
        val resultsViewModel =
            ViewModelProvider(this, resultsViewModelFactory)[ResultsViewModel::class.java]

        // handle empty results button click
        binding.emptyButton.setOnClickListener {
            openBannerEmptyResult()
        }

        //Observes products
        resultsViewModel.products.observe(viewLifecycleOwner) { p_results ->
            if (p_results.isNullOrEmpty()) {
                // Null or empty results show the empty state and hide both the list and the facet
                // button. hitsList keeps its previous value in that case.
                binding.emptyResult.visibility = View.VISIBLE
                binding.resultList.visibility = View.GONE
                binding.btnFacet.visibility = View.GONE
            } else {
                binding.emptyResult.visibility = View.GONE
                binding.resultList.visibility = View.VISIBLE
                binding.btnFacet.visibility = View.VISIBLE
                // Stored before loadFavorites runs, because every path through loadFavorites ends
                // in setHits(hitsList).
                hitsList = p_results
                Logger.d("POP result fragment observer products")
                // Runs on every non-empty emission, so each change of results refetches favorites
                // and rebuilds the adapter.
                loadFavorites()
            }
        }

        //Facet panel
        binding.btnFacet.setOnClickListener {
            (activity as NavigationActivity).bottomSheetBehaviorFacets.state =
                BottomSheetBehavior.STATE_EXPANDED
        }

        // Closing the sheet and "show products" both only hide it; neither applies or clears any
        // facet itself.
        bottomSheetFacets.btnClose.setOnClickListener {
            (activity as NavigationActivity).bottomSheetBehaviorFacets.state =
                BottomSheetBehavior.STATE_HIDDEN
        }

        bottomSheetFacets.showProducts.setOnClickListener {
            (activity as NavigationActivity).bottomSheetBehaviorFacets.state =
                BottomSheetBehavior.STATE_HIDDEN
        }

        // Called before setFacet and before any results can arrive, so insightsEventsUtils exists
        // by the time a row can be clicked.
        initInsightEvent()

        setFacet(resultsViewModel, bottomSheetFacets)
    }

    /**
     * Builds a fresh adapter, flags results found in favorites, then converts the results to
     * products and binds them. It also applies the grid or list layout chosen in preferences.
     */
    private fun setHits(hits: List<Result>) {
        adapterProduct = ResultsAdapter(
            resultItemClickListener,
            { binding -> onFavClick(binding) },
            requireContext()
        )

        // Mark the results that are favorites
        hits.forEach { result ->
            val favorite = favorites?.firstOrNull { favorite ->
                favorite.ptid == result.ptid && favorite.tid == result.tid
            }
            // A result is flagged only when a favorite with the same ptid and tid exists and is
            // itself marked favorite. For example, a favorite with ptid 5, tid 2 and isFavorite
            // true marks result 5/2. The flag is only ever set to true here, never cleared.
            if (favorite != null) {
                if (favorite.isFavorite) {
                    result.isFavorite = true
                }
            }
        }

        // Each call observes a new LiveData, and the converted products reach the adapter
        // asynchronously.
        productsViewModel.getProductsFromResults(hits).observe(viewLifecycleOwner) { products ->
            Logger.d(products)
            // An empty conversion leaves the new adapter without data instead of clearing rows.
            if (products.isNotEmpty()) {
                adapterProduct?.setData(products)
            }
        }

        val resultList = binding.resultList
        resultList.itemAnimator = null
        resultList.adapter = adapterProduct

        // Set the layout manager depending on the layout mode.
        val layoutManager = if (Prefs.getBoolean("results_grid", false)) {
            // Grid mode comes from the "results_grid" preference, which defaults to list mode.
            // Position 0 spans both columns and every other item spans one. With five items, item
            // 0 takes a full row, then 1 and 2 share a row, then 3 and 4.
            GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position == 0) 2 else 1
                    }
                }
            }
        } else {
            // A one-column grid, which lays items out like a vertical list.
            GridLayoutManager(requireContext(), 1)
        }
        resultList.layoutManager = layoutManager

        // An InstantSearch helper tied to this adapter that scrolls the list back to its start
        // when new content arrives.
        resultList.autoScrollToStart(adapterProduct!!)
    }

    /**
     * Expects each row's tag to be a ResultsItemRow. A row without a product does nothing.
     * Otherwise the click is logged with its position, recorded in preferences, and a
     * ProductFragment is opened on the child back stack.
     */
    private val resultItemClickListener = View.OnClickListener {
        val resultsItemRow = it.tag as ResultsItemRow
        val product = resultsItemRow.product

        if (product != null) {
            // Send analytics
            insightsEventsUtils.logProductClicked(product.ptid, product.tid, resultsItemRow.position)
            // Copied into a new mutable set, because the set returned from SharedPreferences must
            // not be modified in place. Keys are "ptid_tid": ptid 12 and tid 3 give "12_3", and
            // since it is a set, repeat clicks add nothing.
            val favoritesIdsObsolete = Prefs.getStringSet("items_from_search", mutableSetOf()).toMutableSet()
            favoritesIdsObsolete.add("${product.ptid}_${product.tid}")

            Prefs.putStringSet("items_from_search", favoritesIdsObsolete)

            val transaction = childFragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            val addFormatFragment =
                ProductFragment.newInstance(product.ptid, product.tid)
            // add, not replace, keeps the results view underneath. addToBackStack lets back() pop
            // the product screen.
            transaction.add(
                R.id.layout_results,
                addFormatFragment
            )
            transaction.addToBackStack(null)
            transaction.commit()

            onDestroy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the facet connections before the binding is released, so the ViewModel stops
        // pushing into adapters whose views are gone.
        connection.clear()
        _binding = null
    }

    /**
     * For each facet this creates an adapter built with FacetsItem.Factory, shows it as one
     * horizontal row, and makes the header toggle it. Only after all four views are ready does it
     * connect each ViewModel facet list to its adapter and presenter.
     */
    private fun setFacet(
        resultsViewModel: ResultsViewModel,
        bottomSheetFacets: BottomSheetFacetsBinding
    ) {
        // Init clear all facet
        resultsViewModel.onReset(bottomSheetFacets.btnReinit)

        // Occasions
        occasionAdapterFacet = FacetListAdapter(FacetsItem.Factory)
        // The same adapter instance is set again in onClickFacetOccasions, so its contents survive
        // layout switches.
        bottomSheetFacets.facetOccasions.facetsListOccasions.adapter = occasionAdapterFacet
        bottomSheetFacets.facetOccasions.facetsListOccasions.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        bottomSheetFacets.facetOccasions.facetsListOccasions.autoScrollToStart(
            occasionAdapterFacet
        )
        bottomSheetFacets.facetOccasions.facetOccasionsLayout.setOnClickListener {
            onClickFacetOccasions(
                bottomSheetFacets.facetOccasions,
                bottomSheetFacets.facetOccasions.facetsListOccasions
            )
        }

        // Category
        cateogryAdapterFacet = FacetListAdapter(FacetsItem.Factory)
        bottomSheetFacets.facetCategory.facetsListCategory.adapter = cateogryAdapterFacet
        bottomSheetFacets.facetCategory.facetsListCategory.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        bottomSheetFacets.facetCategory.facetsListCategory.autoScrollToStart(
            cateogryAdapterFacet
        )
        bottomSheetFacets.facetCategory.facetCategoryLayout.setOnClickListener {
            onClickFacetCategory(
                bottomSheetFacets.facetCategory,
                bottomSheetFacets.facetCategory.facetsListCategory
            )
        }

        // Format
        formatAdapterFacet = FacetListAdapter(FacetsItem.Factory)
        bottomSheetFacets.facetFormats.facetsListFormats.adapter = formatAdapterFacet
        bottomSheetFacets.facetFormats.facetsListFormats.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        bottomSheetFacets.facetFormats.facetsListFormats.autoScrollToStart(formatAdapterFacet)
        bottomSheetFacets.facetFormats.facetFormatsLayout.setOnClickListener {
            onClickFacetFormats(
                bottomSheetFacets.facetFormats,
                bottomSheetFacets.facetFormats.facetsListFormats
            )
        }

        // Nb Pictures
        nbPicturesAdapterFacet = FacetListAdapter(FacetsItem.Factory)
        bottomSheetFacets.facetNbPictures.facetsListNbPictures.adapter = nbPicturesAdapterFacet
        bottomSheetFacets.facetNbPictures.facetsListNbPictures.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        bottomSheetFacets.facetNbPictures.facetsListNbPictures.autoScrollToStart(
            nbPicturesAdapterFacet
        )
        // Like the other three headers, this toggles its own open flag only; each facet expands
        // and collapses on its own.
        bottomSheetFacets.facetNbPictures.facetNbPicturesLayout.setOnClickListener {
            onClickFacetNbPictures(
                bottomSheetFacets.facetNbPictures,
                bottomSheetFacets.facetNbPictures.facetsListNbPictures
            )
        }

        // Occasions
        connection += resultsViewModel.facetListOccasion.connectView(
            occasionAdapterFacet,
            resultsViewModel.occasionPresenter
        )

        // Category
        connection += resultsViewModel.facetListCategory.connectView(
            cateogryAdapterFacet,
            resultsViewModel.categoryPresenter
        )

        // Format
        connection += resultsViewModel.facetListFormat.connectView(
            formatAdapterFacet,
            resultsViewModel.formatPresenter
        )

        // Nb Pictures
        connection += resultsViewModel.facetListNbPictures.connectView(
            nbPicturesAdapterFacet,
            resultsViewModel.nbPicturesPresenter
        )
    }

    /**
     * Flips occasionsIsOpen. Collapsing restores a single horizontal row with a right chevron;
     * expanding switches to a wrapping flexbox with a down chevron. A new layout manager is built
     * on each toggle, because a layout manager can belong to only one RecyclerView at a time and
     * the old one is discarded.
     */
    private fun onClickFacetOccasions(
        binding: FacetOccasionsBinding,
        layout: RecyclerView
    ) {
        layout.adapter = occasionAdapterFacet
        if (occasionsIsOpen) {
            occasionsIsOpen = false
            binding.chevronFacetOccasions.setImageResource(R.drawable.chevron_right)
            val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            layout.layoutManager = linearLayoutManager
        } else {
            occasionsIsOpen = true
            binding.chevronFacetOccasions.setImageResource(R.drawable.chevron_down)
            // Items run in rows that wrap onto new lines, with free space spread around them and
            // each line aligned to its top.
            val flexboxLayoutManager = SafeFlexboxLayoutManager(requireContext())
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.justifyContent = JustifyContent.SPACE_AROUND
            flexboxLayoutManager.alignItems = AlignItems.FLEX_START

            layout.layoutManager = flexboxLayoutManager
        }
    }


    /**
     * Same toggle as onClickFacetOccasions, applied to the category facet through categoryIsOpen
     * and cateogryAdapterFacet.
     */
    private fun onClickFacetCategory(
        binding: FacetCategoryBinding,
        layout: RecyclerView
    ) {
        layout.adapter = cateogryAdapterFacet
        if (categoryIsOpen) {
            categoryIsOpen = false
            binding.chevronFacetCategory.setImageResource(R.drawable.chevron_right)
            val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            layout.layoutManager = linearLayoutManager
        } else {
            categoryIsOpen = true
            binding.chevronFacetCategory.setImageResource(R.drawable.chevron_down)

            val flexboxLayoutManager = SafeFlexboxLayoutManager(requireContext())
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.justifyContent = JustifyContent.SPACE_AROUND
            flexboxLayoutManager.alignItems = AlignItems.FLEX_START

            layout.layoutManager = flexboxLayoutManager
        }
    }

    /**
     * Same toggle as onClickFacetOccasions, applied to the formats facet through formatsIsOpen.
     */
    private fun onClickFacetFormats(
        binding: FacetFormatsBinding,
        layout: RecyclerView
    ) {
        layout.adapter = formatAdapterFacet
        if (formatsIsOpen) {
            formatsIsOpen = false
            binding.chevronFacetFormats.setImageResource(R.drawable.chevron_right)
            val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            layout.layoutManager = linearLayoutManager
        } else {
            formatsIsOpen = true
            binding.chevronFacetFormats.setImageResource(R.drawable.chevron_down)
            val flexboxLayoutManager = SafeFlexboxLayoutManager(requireContext())
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.justifyContent = JustifyContent.SPACE_AROUND
            flexboxLayoutManager.alignItems = AlignItems.FLEX_START

            layout.layoutManager = flexboxLayoutManager
        }
    }

    /**
     * Same toggle as onClickFacetOccasions, applied to the picture-count facet through
     * nbPicturesIsOpen.
     */
    private fun onClickFacetNbPictures(
        binding: FacetNbPicturesBinding,
        layout: RecyclerView
    ) {
        layout.adapter = nbPicturesAdapterFacet
        if (nbPicturesIsOpen) {
            nbPicturesIsOpen = false
            binding.chevronFacetNbPictures.setImageResource(R.drawable.chevron_right)
            val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            layout.layoutManager = linearLayoutManager
        } else {
            nbPicturesIsOpen = true
            binding.chevronFacetNbPictures.setImageResource(R.drawable.chevron_down)
            val flexboxLayoutManager = SafeFlexboxLayoutManager(requireContext())
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.justifyContent = JustifyContent.SPACE_AROUND
            flexboxLayoutManager.alignItems = AlignItems.FLEX_START

            layout.layoutManager = flexboxLayoutManager
        }
    }

    /**
     * Pops the newest child transaction, which is the product screen or the fallback products
     * list. The isAdded check avoids touching childFragmentManager once the fragment is detached.
     * With an empty child stack the pop does nothing.
     */
    override fun back() {
        if (this.isAdded) {
            this.childFragmentManager.popBackStack()
        }
    }

    /**
     * Used when returning from the login screen. If login succeeded, loadFavorites fetches
     * favorites and replays the pending tap. If not, currentUser is still null, so setHits runs
     * without favorites and the pending flag stays set.
     */
    override fun onResume() {
        super.onResume()
        if (clickFavBeforeConnect) {
            loadFavorites()
        }
    }

    companion object {
        private const val TERM = "term"

        /**
         * The term travels in the arguments bundle, so it is still there when the system recreates
         * the fragment; onCreateView reads it back under the same key.
         */
        fun newInstance(term: String): ResultsFragment {
            val fragment = ResultsFragment().apply {
                arguments = bundleOf(TERM to term)
            }

            return fragment
        }
    }

    /**
     * A signed-in user toggles the favorite at once. Otherwise the row is stored for replay and
     * login opens, tagged as an add-to-favorites origin for analytics.
     */
    private fun onFavClick(resultsItemRowBinding: ProductItemRowBinding) {
        if (authViewModel.currentUser != null) {
            clickFavoriteAction(resultsItemRowBinding)
        } else {
            clickFavBeforeConnect = true
            viewProductBeforeConnect = resultsItemRowBinding

            Navigator.openLoginView(
                requireActivity(),
                AnalyticsConstants.Companion.LoginFromAction.ADD_TO_FAVORITES
            )
        }
    }

    /**
     * Acts only when the row's root tag is a Product: a favorite is removed, and a non-favorite is
     * added if both ids are positive. The pending flag is cleared in every case, even when the tag
     * is not a Product.
     */
    private fun clickFavoriteAction(resultsItemRowBinding: ProductItemRowBinding) {

        Logger.d("POP click fav result : ${resultsItemRowBinding.root.tag}")

        if (resultsItemRowBinding.root.tag is Product) {
            val product = (resultsItemRowBinding.root.tag as Product)

            Logger.d("POP click fav result : ${product.ptid} / ${product.tid} / ${product.isFavorite}")

            if (product.isFavorite) {
                removeFavorite(product, resultsItemRowBinding)
            } else {
                if (product.ptid > 0 && product.tid > 0) {
                    addFavorite(requireActivity(), product, resultsItemRowBinding)
                }
            }
        }

        clickFavBeforeConnect = false
    }

    /**
     * Needs positive ptid and tid. With a positive fid, it shows the liked icon at once and sends
     * the request, reverting on error. With no fid, it refetches the product and calls itself
     * again with the fetched product.
     */
    private fun addFavorite(
        activity: Activity,
        product: Product,
        resultsItemRowBinding: ProductItemRowBinding
    ) {
        Logger.d("POP add fav : ${product.fid}")

        if (product.ptid > 0 && product.tid > 0) {
            // The icon flips to liked before the request returns. The ERROR branch below puts it
            // back to unliked.
            if (product.fid > 0) {
                // Change image to hide
                resultsItemRowBinding.favButton.setImageDrawable(
                    requireActivity().getDrawable(
                        R.drawable.list_like
                    )
                )

                favoritesViewModel.addFavorite(
                    activity,
                    product
                )
                    .observe(viewLifecycleOwner) { dataResult ->
                        when (dataResult.status) {
                            // Looks up the format for fid and id through the activity, and logs
                            // the analytics event only when that lookup calls back.
                            DataResult.Status.SUCCESS -> {
                                (activity as NavigationActivity).getFormat(
                                    product.fid,
                                    product.id
                                ) {
                                    AnalyticsUtils.logAddToFavorites(
                                        product,
                                        it
                                    )
                                }

                                // In the refetch path, product is the fetched data.product and can
                                // differ from the Product in the row's tag, so the tag is flagged
                                // separately to keep later taps in sync.
                                product.isFavorite = true
                                (resultsItemRowBinding.root.tag as? Product)?.isFavorite = true
                                resultsItemRowBinding.favButton.setImageDrawable(
                                    requireActivity().getDrawable(
                                        R.drawable.list_like
                                    )
                                )

                                Alerter.create(requireActivity())
                                    .setText(R.string.toast_add_favorite)
                                    .setIcon(R.drawable.check_circle)
                                    .setBackgroundColorRes(R.color.greenLight)
                                    .setTextAppearance(R.style.AlerterText)
                                    .show()
                            }

                            DataResult.Status.ERROR -> {
                                // Change image to show
                                resultsItemRowBinding.favButton.setImageDrawable(
                                    requireActivity().getDrawable(
                                        R.drawable.list_unlike
                                    )
                                )

                                // Only network errors surface a message. Other failures just
                                // revert the icon.
                                if (dataResult.isNetworkError == true) {
                                    (activity as NavigationActivity).showNetworkError()
                                }
                            }

                            else -> {}
                        }
                    }
            } else {
                // Get the product again with its fid and redo the add to favorites
                productObserver = productViewModel.getProduct(product.ptid, product.tid, "")

                // Observes the refetch. Only a SUCCESS that carries data leads on to the second
                // addFavorite.
                productObserver?.observe(viewLifecycleOwner) { productDataResult ->
                    Logger.d(productDataResult)

                    when (productDataResult.status) {
                        DataResult.Status.SUCCESS -> {
                            val data = productDataResult.data

                            if (data != null) {
                                // If the fetched product still has no positive fid, nothing is
                                // added and the icon is left as it was.
                                if (data.product.fid > 0) {
                                    addFavorite(
                                        requireActivity(),
                                        data.product,
                                        resultsItemRowBinding
                                    )
                                }

                                // Detaches after the first usable product, so later emissions of
                                // this LiveData cannot add the favorite a second time.
                                productObserver?.removeObservers(viewLifecycleOwner)
                            }
                        }

                        DataResult.Status.ERROR -> {
                            if (productDataResult.isNetworkError == true) {
                                (activity as NavigationActivity).showNetworkError()
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Mirrors addFavorite in reverse: the icon switches to unliked at once and the request is
     * sent. On success the product is cleared as a favorite; on error the liked icon comes back.
     */
    private fun removeFavorite(product: Product, resultsItemRowBinding: ProductItemRowBinding) {
        if (product.ptid > 0 && product.tid > 0) {
            // Change image to hide
            resultsItemRowBinding.favButton.setImageDrawable(
                requireActivity().getDrawable(
                    R.drawable.list_unlike
                )
            )

            favoritesViewModel.removeFavorite(
                requireActivity(),
                product
            )
                .observe(viewLifecycleOwner) { dataResult ->
                    when (dataResult.status) {
                        DataResult.Status.SUCCESS -> {
                            // Here product is the same object taken from the row's tag in
                            // clickFavoriteAction, so the next tap on this row sees it as not
                            // favorite.
                            product.isFavorite = false
                            resultsItemRowBinding.favButton.setImageDrawable(
                                requireActivity().getDrawable(
                                    R.drawable.list_unlike
                                )
                            )

                            Alerter.create(requireActivity())
                                .setText(R.string.toast_remove_favorite)
                                .setIcon(R.drawable.check_circle_outline)
                                .setBackgroundColorRes(R.color.greenLight)
                                .setTextAppearance(R.style.AlerterText)
                                .show()
                        }

                        DataResult.Status.ERROR -> {
                            // Change image to show
                            resultsItemRowBinding.favButton.setImageDrawable(
                                requireActivity().getDrawable(
                                    R.drawable.list_like
                                )
                            )

                            if (dataResult.isNetworkError == true) {
                                (requireActivity() as NavigationActivity).showNetworkError()
                            }
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Signed-in users get their favorites loaded before setHits, so rows can be flagged.
     * Signed-out users go straight to setHits with whatever favorites were loaded before, possibly
     * none.
     */
    private fun loadFavorites() {

        Logger.d("POP get favorites")

        // if we are not connected then the favorites remains empty
        if (authViewModel.currentUser != null) {
            favoritesLiveData = favoritesViewModel.getFavorites()

            favoritesLiveData?.observe(viewLifecycleOwner) { dataResult ->
                Logger.d(dataResult)
                when (dataResult.status) {
                    DataResult.Status.SUCCESS -> {
                        // Set favorites
                        favorites = dataResult.data

                        // Rebuilds the list from the stored hits, now that favorites are known.
                        setHits(hitsList)

                        if (clickFavBeforeConnect) {
                            // Replays the tap stored by onFavClick. clickFavoriteAction then
                            // clears the flag so it is not replayed again.
                            clickFavoriteAction(viewProductBeforeConnect!!)
                        }

                        // Detaches after the first success, so a later emission cannot rebuild the
                        // list or replay a tap again.
                        favoritesLiveData?.removeObservers(viewLifecycleOwner)
                    }

                    DataResult.Status.ERROR -> {
                        if (dataResult.isNetworkError == true) {
                            (activity as NavigationActivity).showNetworkError()
                        }
                    }

                    else -> {}
                }
            }
        } else {
            setHits(hitsList)
        }
    }

    /**
     * Creates the insights helper with a fixed name and attaches the user id as its token, only
     * when someone is signed in.
     */
    private fun initInsightEvent() {
        // Events
        insightsEventsUtils = InsightsEventsUtils(requireContext(), "prod_products")

        // Set user token
        authViewModel.currentUser?.let {
            insightsEventsUtils.initUserToken(it.id.toString())
        }
    }

    /**
     * Replaces the content of R.id.layout_results with a ProductsFragment built from fixed
     * arguments, and logs it before the commit. The transaction goes on the child back stack, so
     * back() can return to the empty results.
     */
    private fun openBannerEmptyResult() {
        val transaction = childFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

        val productsFragment =
            ProductsFragment.newInstance(110, "Carte Blanche", "")

        productsFragment.sendLog(requireActivity())

        transaction.replace(
            R.id.layout_results,
            productsFragment
        )

        transaction.addToBackStack(null)
        transaction.commit()
    }
}
