/*
 * Shows one product page and lets the user pick its format, color version and cover, check prices,
 * mark it as a favorite and ask for a sample. onCreateView reads the product and format ids from
 * the arguments. onViewCreated starts getCurrentProduct, whose observer picks currentFormat and
 * calls initProduct. initProduct builds the product-wide views and the three bottom sheets, then
 * calls selectFormat, which redraws everything that depends on the format and runs again after
 * each format or cover pick. Actions that need a login or another screen set flags that onResume
 * completes, and nested pages go on the child back stack that back() pops.
 */
package com.lorlavik.android.ui.product

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import coil.Coil
import coil.request.LoadRequestBuilder

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.databinding.BottomSheetCalculatorBinding
import com.lorlavik.android.databinding.BottomSheetFormatBinding
import com.lorlavik.android.databinding.BottomSheetLorlavikPlusBinding
import com.lorlavik.android.databinding.FragmentProductBinding
import com.lorlavik.android.databinding.SampleDialogBinding
import com.lorlavik.android.models.local.product.DeliveryDates
import com.lorlavik.android.models.local.product.Facet
import com.lorlavik.android.models.local.product.Label
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.ProductData
import com.lorlavik.android.models.local.product.Review
import com.lorlavik.android.models.local.product.Template
import com.lorlavik.android.models.local.product.Version
import com.lorlavik.android.models.local.product.format.Format
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesCategory
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesQuantity
import com.lorlavik.android.models.local.product.format.additionnal.TypeWrapperPrices
import com.lorlavik.android.models.local.product.otherType
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.product.additionnals.AdditionalAdapter
import com.lorlavik.android.ui.product.calculator.CalculatorAdapter
import com.lorlavik.android.ui.product.colors.ColorListGridRecyclerAdapter
import com.lorlavik.android.ui.product.engagements.EngagementAdapter
import com.lorlavik.android.ui.product.formats.FormatListGridRecyclerAdapter
import com.lorlavik.android.ui.product.images.ImagesSliderAdapter
import com.lorlavik.android.ui.product.templates.TemplateAdapter
import com.lorlavik.android.ui.product.templates.TemplatesItem
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.StringUtils
import com.lorlavik.android.utils.analytics.AnalyticsConstants.Companion.LoginFromAction
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import com.lorlavik.android.utils.firebaseRemoteConfig.models.OptionGiftSettings
import com.lorlavik.android.utils.formalizeColor
import com.lorlavik.android.utils.makeStyle
import com.lorlavik.android.utils.toTypeface
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.viewmodels.FavoritesViewModel
import com.lorlavik.android.viewmodels.ProductViewModel
import com.lorlavik.android.viewmodels.ProductsViewModel
import com.tapadoo.alerter.Alerter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment passes itself to NavigationActivity.addToBackStack in onCreateView, and its back()
 * pops only this fragment's childFragmentManager, which holds the color versions, carousel
 * products and shared album pages opened from here.
 */
class ProductFragment : Fragment(), Popstack {
    /**
     * Assigned only in getCurrentProduct, and only when both ids are positive, so it stays
     * uninitialized for a page opened with a zero ptid or tid.
     */
    lateinit var productObserver: LiveData<DataResult<ProductData>>
    /**
     * Set in onCreateView; every view access goes through the binding getter below, which unwraps
     * this with !!.
     */
    private var _binding: FragmentProductBinding? = null

    /**
     * Both dialog fields are reassigned each time dialogSample runs, so the sample URL callbacks
     * dismiss the latest dialog and write errors into it.
     */
    private lateinit var mAlertDialog: AlertDialog
    internal lateinit var mDialogView: SampleDialogBinding

    /**
     * Set by openStudio just before the studio view opens; onResume then clears the studio_open
     * preference and resets this to false.
     */
    private var studioOpen = false
    /**
     * The format sheet and its binding are rebuilt by initBottomSheetFormat on every initProduct
     * call; the row click lambdas hold the sheet instance they were built with.
     */
    lateinit var bottomSheetFormat: BottomSheetDialog
    lateinit var bindingBottomSheetFormat: BottomSheetFormatBinding

    lateinit var bottomSheetCalculator: BottomSheetDialog
    lateinit var bindingBottomSheetCalculator: BottomSheetCalculatorBinding
    /**
     * Both are refilled by getProductsHistory each time the carousels update; productsViewed holds
     * the stored set in reverse order as Template objects.
     */
    lateinit var productsViewedSerialized: Set<String>
    lateinit var productsViewed: List<Template>

    /**
     * ptid and tid must both be positive for getCurrentProduct to load anything; fid starts as the
     * FID argument, where 0 means none was given.
     */
    var ptid: Int = 0
    var tid: Long = 0L
    var fid: Int = 0
    /**
     * logSend limits the product view event to one per view, since onViewCreated resets it;
     * putToProductsViewed is only ever set to true, so the activity receives this product once per
     * fragment instance even when the product data is emitted again.
     */
    private var logSend: Boolean = false
    private var putToProductsViewed: Boolean = false

    /**
     * The two format adapters are created in initBottomSheetFormat and read by selectFormat, which
     * is why initProduct builds the sheet before calling it.
     */
    private lateinit var formatListPapersAdapter: FormatListGridRecyclerAdapter
    private lateinit var formatListVirtualsAdapter: FormatListGridRecyclerAdapter
    /**
     * Side outputs of generateDummyDataFormatsPapers and generateDummyDataFormatsVirtuals, read
     * right after those calls to hide empty blocks and titles in the format sheet.
     */
    private var paperFormatCount: Int = 0
    private var virtualFormatCount: Int = 0
    /**
     * Holds a shared album link while the user is sent to log in; onResume opens it if a user now
     * exists and sets it back to null either way.
     */
    private var clickSharedAlbumUrl: String? = null
    /**
     * Kept so initProduct can remove the listener of its previous run from the view tree before
     * adding a new one, so a reload does not stack listeners that toggle the toolbar button.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    private lateinit var colorListAdapter: ColorListGridRecyclerAdapter
    private lateinit var sliderCardAdapter: TemplateAdapter
    private lateinit var historyAdapter: TemplateAdapter
    private lateinit var templateAdapter: TemplateAdapter
    /**
     * Set when a sample URL opens in the webview; on the next onResume it is cleared and the
     * studio opens for currentFormat.
     */
    private var sampleConfirmationOpened = false
    /**
     * Set by setCurrentFormat on load and by selectFormat on every pick; openStudio without an
     * argument and setFormatByCover read it.
     */
    private var currentFormat: Format? = null
    /**
     * setCurrentFormat only accepts formats whose type string equals this value.
     */
    var formatType: Format.FormatType = Format.FormatType.PAPER

    private lateinit var engagementAdapter: EngagementAdapter

    lateinit var bottomSheetLorlavikPlus: BottomSheetDialog
    lateinit var bindingBottomSheetLorlavikPlus: BottomSheetLorlavikPlusBinding

    /**
     * Recreated each time the price data arrive in openCalculator; openCategoryScreen and
     * openQuantityScreen call it, so they work only after a calculator has been opened.
     */
    lateinit var calculatorAdapter: CalculatorAdapter
    /**
     * The last successful product result; many handlers unwrap it with !!, so they rely on a load
     * having finished before the user can reach them.
     */
    var productData: ProductData? = null

    /**
     * Reads the arguments into fields and inflates the layout; no observer is attached here
     * because viewLifecycleOwner is not available until onCreateView has returned.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireArguments throws for a fragment built without arguments; newInstance always sets
        // all five keys.
        ptid = requireArguments().getInt(PTID)
        tid = requireArguments().getLong(TID)
        // The !! throws if TAG_LIST is absent; newInstance always sets it, by default to an empty
        // string.
        tagList = requireArguments().getString(TAG_LIST)!!
        // When newInstance gets a null formatId, bundleOf stores a null value and getInt(FID, 0)
        // returns 0.
        fid = requireArguments().getInt(FID, 0)
        // Compares the FORMAT_TYPE string with each enum entry's value; a missing key yields
        // PAPER.value and matches PAPER, and a string that matches no entry also falls back to
        // PAPER.
        formatType = enumValues<Format.FormatType>().firstOrNull { f -> f.value == requireArguments().getString(FORMAT_TYPE, Format.FormatType.PAPER.value) }
            ?: Format.FormatType.PAPER

        (requireActivity() as NavigationActivity).addToBackStack(this)

        _binding = FragmentProductBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d("POP on destroy view")
    }

    /**
     * Sets up the collapsing toolbar behavior and the loading state, then starts the product load;
     * the rest of the page is built later in initProduct when data arrive.
     */
    @SuppressLint("SetTextI18n", "QueryPermissionsNeeded")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These locals are captured by the offset listener, so they keep their values across
        // callbacks for the life of this view.
        var scrollRange = -1
        var isShowFavButton = true
        binding.appBarLayoutProduct.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            if (scrollRange == -1) {
                // totalScrollRange is read once, on the first callback, and reused for every later
                // offset.
                scrollRange = appBarLayout?.totalScrollRange!!
            }
            // The offset i runs from 0 when expanded down to minus the scroll range; with a range
            // of 600 the toolbar favorite shows once i reaches -500, within 100 px of full
            // collapse. The else branch hides it only while it is shown, and isShowFavButton
            // starts as true, so the first callback above the threshold hides it.
            if (scrollRange + i <= 100) {
                if (binding.favButtonToolbar != null) {
                    binding.favButtonToolbar.visibility = VISIBLE
                    isShowFavButton = true
                }
            } else if (isShowFavButton) {
                if (binding.favButtonToolbar != null) {
                    binding.favButtonToolbar.visibility = GONE
                    isShowFavButton = false
                }
            }
        })

        // Share and favorite stay hidden and the progress view shows until getCurrentProduct has
        // found a usable format.
        binding.btnExportProduct.visibility = GONE
        binding.favButton.visibility = GONE

        binding.progressProduct.visibility = VISIBLE
        binding.nestedProduct.visibility = GONE

        // Must run here, not in onCreateView, because the observer is bound to viewLifecycleOwner.
        getCurrentProduct(ptid, tid)

        // colorListAdapter must exist before initProduct fills it; the product observer attached
        // just above only receives data once the view lifecycle has started, which happens after
        // this method returns.
        setColorsList()
        setListeners()

        // Re-arms the one-shot product view event each time the view is recreated.
        logSend = false

    }

    /**
     * A tap on a color version adds a new ProductFragment for that version's ptid and tid, with an
     * empty tag list, over R.id.product_content. Because it uses add with addToBackStack, this
     * page stays underneath and back() returns to it.
     */
    private fun setColorsList() {

        binding.colorsList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        colorListAdapter = ColorListGridRecyclerAdapter { version: Version ->
            val transaction = childFragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            transaction.add(
                R.id.product_content,
                newInstance(
                    version.ptid,
                    version.tid,
                    ""
                )
            )
            transaction.addToBackStack(null)
            transaction.commit()
        }
        binding.colorsList.adapter = colorListAdapter

    }

    /**
     * Only wires views whose handlers need no product data; the share, format, studio and price
     * listeners are set later in initProduct and selectFormat.
     */
    private fun setListeners() {
        binding.backButtonProduct.setOnClickListener {
            (requireActivity() as NavigationActivity).onBackPressed()
        }
        // Toggles the inspiration text, with the chevron at 90 degrees when open and 0 when
        // closed; initProduct resets it to closed on every load.
        binding.inspirationBlock.setOnClickListener {
            if (binding.textInspiration.visibility == GONE) {
                binding.textInspiration.visibility = VISIBLE
                binding.chevronInspiration.rotation = 90F
            } else {
                binding.textInspiration.visibility = GONE
                binding.chevronInspiration.rotation = 0F
            }
        }
        // Both views open the reviews only after initProduct has stored the Review in their tag;
        // until then openReviews finds no Review and does nothing.
        binding.reviewsBlock.setOnClickListener { openReviews(it) }
        binding.reviewsLayout.setOnClickListener { openReviews(it) }

        binding.favButton.setOnClickListener {
            onClickFavorite()
        }
        binding.favButtonToolbar.setOnClickListener {
            onClickFavorite()
        }

    }

    /**
     * Reads the Review from the tapped view's tag instead of productData; a missing tag or one
     * holding another type fails the safe cast and nothing opens.
     */
    private fun openReviews(v: View) {
        val review: Review? = v.tag as? Review
        review?.let {
            Navigator.openReviewsView(
                requireContext(),
                review,
                ptid,
                tid,
                productData?.product?.productOccasion?.occasionName,
                productData?.product?.productOccasion?.subOccasionName
            )
        }
    }

    /**
     * Builds a new format sheet and fills the paper and virtual lists; the two generate calls set
     * the counts that the checks below read. A block hides when its count is 0, and the other
     * block's title hides too, so a lone list shows no heading. Example: 3 paper and 0 virtual
     * formats hide virtualBlock and titlePaper and leave the three paper rows.
     */
    private fun initBottomSheetFormat(product: ProductData) {
        bindingBottomSheetFormat = BottomSheetFormatBinding.inflate(
            LayoutInflater.from(requireContext()), null, false
        )
        bottomSheetFormat =
            BottomSheetDialog(
                requireContext(),
                R.style.RoundedBottomSheetDialogTheme
            )
        bottomSheetFormat.setContentView(bindingBottomSheetFormat.root)

        bindingBottomSheetFormat.iconClose.setOnClickListener {
            bottomSheetFormat.dismiss()
        }

        bindingBottomSheetFormat.formatsListPapers.layoutManager = LinearLayoutManager(context)
        // Both lists send picks to onFormatClickListener with this sheet, so a pick dismisses the
        // sheet it came from.
        formatListPapersAdapter = FormatListGridRecyclerAdapter { format: Format ->
            onFormatClickListener(format, bottomSheetFormat)
        }
        bindingBottomSheetFormat.formatsListPapers.adapter = formatListPapersAdapter

        bindingBottomSheetFormat.formatsListVirtuals.layoutManager = LinearLayoutManager(context)
        formatListVirtualsAdapter = FormatListGridRecyclerAdapter { format: Format ->
            onFormatClickListener(format, bottomSheetFormat)
        }
        bindingBottomSheetFormat.formatsListVirtuals.adapter = formatListVirtualsAdapter

        formatListPapersAdapter.setFormatList(generateDummyDataFormatsPapers(product))
        formatListVirtualsAdapter.setFormatList(generateDummyDataFormatsVirtuals(product))

        if (paperFormatCount == 0) {
            bindingBottomSheetFormat.paperBlock.visibility = GONE
        } else {
            // getQuantityText chooses the plural form from the count, so one paper format and
            // several get different titles.
            bindingBottomSheetFormat.titlePaper.text = requireContext().resources.getQuantityText(
                R.plurals.product_format_paper,
                paperFormatCount
            )

            if (virtualFormatCount == 0) bindingBottomSheetFormat.titlePaper.visibility = GONE
        }
        if (virtualFormatCount == 0) {
            bindingBottomSheetFormat.virtualBlock.visibility = GONE
        } else {
            bindingBottomSheetFormat.titleVirtual.text = requireContext().resources.getQuantityText(
                R.plurals.product_format_virtual,
                virtualFormatCount
            )

            if (paperFormatCount == 0) bindingBottomSheetFormat.titleVirtual.visibility = GONE
        }
    }

    /**
     * Fetches price tiers for format f and builds the calculator pager around them.
     * defaultCategory and defaultQuantity are locals captured by every adapter callback, so a pick
     * on the category or quantity page updates them and later callbacks reuse the new values. Page
     * 0 shows the prices and page 1 hosts both the category and the quantity list.
     */
    fun openCalculator(f: Format) {
        var defaultCategory: RowPricesCategory? = null
        var defaultQuantity: RowPricesQuantity? = null
        productData?.product?.let { AnalyticsUtils.logOpenPriceCalculator(it) }
        // Each call adds a new observer on viewLifecycleOwner, and every SUCCESS emission rebuilds
        // the adapter and shows the sheet again; other statuses are ignored, so a failed fetch
        // opens nothing.
        productViewModel.getPricesProduct(ptid, tid, f.id).observe(
            viewLifecycleOwner
        ) { result ->
            when (result.status) {
                DataResult.Status.SUCCESS -> {
                    result.data?.let { itemsWrapper ->
                        val listCategory = itemsWrapper.getCategories()
                        // The default quantity is looked up by the default category's type;
                        // without a default category it stays null.
                        defaultCategory = itemsWrapper.getDefaultCategory()
                        defaultQuantity =
                            defaultCategory?.let { itemsWrapper.getDefaulQuantity(it.type!!) }

                        calculatorAdapter = CalculatorAdapter(
                            requireContext(),
                            itemsWrapper,
                            defaultQuantity,
                            defaultCategory,
                            { bottomSheetCalculator.dismiss() },
                            {
                                // Redraws the prices from the current category and quantity, then
                                // goes back to page 0.
                                calculatorAdapter.setPrices(defaultCategory, defaultQuantity)
                                openCalculatorScreen()
                            },
                            { position ->
                                when (position) {
                                    // Position 1 opens the category list and 2 the quantity list;
                                    // any other position does nothing.
                                    1 -> openCategoryScreen(listCategory, defaultCategory)
                                    2 -> openQuantityScreen(itemsWrapper, defaultCategory, defaultQuantity)
                                    else -> {}
                                }
                            },
                            { category ->
                                defaultCategory = category
                                // Picking a category also resets the quantity to that category's
                                // default, because quantities are looked up by category type.
                                defaultQuantity = itemsWrapper.getDefaulQuantity(category.type!!)
                                calculatorAdapter.setPrices(defaultCategory, defaultQuantity)
                                openCalculatorScreen()
                            },
                            { quantity ->
                                defaultQuantity = quantity
                                calculatorAdapter.setPrices(defaultCategory, defaultQuantity)
                                openCalculatorScreen()
                            }
                        )

                        // The sheet is forced expanded, made as tall as the screen and not
                        // draggable, so the pager fills it and a drag cannot close it; the height
                        // is skipped only when the fragment has no context.
                        bottomSheetCalculator.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        val height = context?.resources?.displayMetrics?.heightPixels
                        height?.let {
                            bindingBottomSheetCalculator.layoutPriceCalculator.layoutParams.height =
                                it
                            bindingBottomSheetCalculator.layoutPriceCalculator.requestLayout()
                        }
                        bottomSheetCalculator.behavior.isDraggable = false
                        bindingBottomSheetCalculator.calculatorViewpager.adapter = calculatorAdapter
                        // Swiping is off, so pages change only through openCalculatorScreen,
                        // openCategoryScreen and openQuantityScreen.
                        bindingBottomSheetCalculator.calculatorViewpager.isUserInputEnabled = false

                        bottomSheetCalculator.show()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Creates the empty calculator sheet that openCalculator fills; initProduct calls it, so the
     * price row has a sheet to open once a product is shown.
     */
    private fun initBottomSheetCalculator() {
        bindingBottomSheetCalculator = BottomSheetCalculatorBinding.inflate(
            LayoutInflater.from(requireContext()), null, false
        )
        bottomSheetCalculator =
            BottomSheetDialog(
                requireContext(),
                R.style.RoundedBottomSheetDialogTheme
            )
        bottomSheetCalculator.setContentView(bindingBottomSheetCalculator.root)

    }

    /**
     * The sheet body is the "rc_lorlavik_plus_content" preference wrapped in a page that loads DM
     * Sans from the app's assets. The value is read once, when the sheet is built.
     */
    private fun initBottomSheetLorlavikPlus() {
        bindingBottomSheetLorlavikPlus = BottomSheetLorlavikPlusBinding.inflate(
            LayoutInflater.from(requireContext()), null, false
        )
        bottomSheetLorlavikPlus =
            BottomSheetDialog(
                requireContext(),
                R.style.RoundedBottomSheetDialogTheme
            )
        bottomSheetLorlavikPlus.setContentView(bindingBottomSheetLorlavikPlus.root)

        // The preference is read once and spliced in as the HTML body; a null value is printed by
        // the string template as the text null.
        val html = """<!DOCTYPE html><html><head><style type="text/css">
@font-face {
    font-family: DMRegular;
    src: url("file:///android_asset/fonts/DMSans-Regular.ttf")
}
@font-face {
    font-family: DMBold;
    src: url("file:///android_asset/fonts/DMSans-Bold.ttf")
}
            body {
                margin: 0 16 0 16;
                font-family: DMRegular;
                color: #3E3F40;
            }
            a {
                color: black;
            }
            </style></head><body>${Prefs.getString(
            "rc_lorlavik_plus_content",
            null
        )}</body></html>"""

        bindingBottomSheetLorlavikPlus.lorlavikPlusWebview.loadDataWithBaseURL(
            null, html, "text/HTML", "UTF-8", null
        )

        // Expanded and not draggable, so the sheet closes through closeLorlavikPlus or by
        // cancelling the dialog, not by a swipe.
        bottomSheetLorlavikPlus.behavior.isDraggable = false
        bottomSheetLorlavikPlus.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        bindingBottomSheetLorlavikPlus.closeLorlavikPlus.setOnClickListener {
            bottomSheetLorlavikPlus.dismiss()
        }
    }

    /**
     * Callers set the prices on calculatorAdapter first, so page 0 shows the current picks.
     */
    fun openCalculatorScreen() {
        bindingBottomSheetCalculator.calculatorViewpager.setCurrentItem(0)
    }

    /**
     * Gives the adapter the category list and the current category, with the quantity arguments
     * null, then shows page 1.
     */
    fun openCategoryScreen(categories: List<RowPricesCategory>? = null, category: RowPricesCategory? = null) {

        calculatorAdapter.setData(1, null, categories, null, category)
        bindingBottomSheetCalculator.calculatorViewpager.setCurrentItem(1)
    }

    /**
     * Quantities come from the category's type, and with no category the list is null. The adapter
     * gets 2 with the quantity data but the pager still shows page 1, so what page 1 displays
     * depends on the last setData call.
     */
    fun openQuantityScreen(itemWrapper: TypeWrapperPrices, category: RowPricesCategory? = null, quantity: RowPricesQuantity? = null) {
        val defaultQuantities = category?.let { itemWrapper.getQuantity(it.type!!) }
        calculatorAdapter.setData(2, defaultQuantities, null, quantity, null)
        bindingBottomSheetCalculator.calculatorViewpager.setCurrentItem(1)
    }

    /**
     * Uses u, or currentFormat's action URL when u is null, and does nothing when both are
     * missing. It logs the customize event once getFormat answers, sets studioOpen for onResume
     * and appends &popcontext=application, so a URL like x?a=1 becomes
     * x?a=1&popcontext=application.
     */
    private fun openStudio(u: String? = null) {
        val url = u ?: currentFormat?.action?.url
        url?.let {
            (activity as NavigationActivity).getFormat(productData?.product?.fid!!, productData?.product?.id!!) {
                AnalyticsUtils.logClickCustomize(productData?.product!!, it)
            }
            studioOpen = true
            Navigator.openStudioView(
                requireContext(),
                "$url&popcontext=application",
                true,
                "",
                ptid,
                tid,
                productData?.product?.name,
                productData?.product?.productOccasion?.occasionName,
                productData?.product?.productOccasion?.subOccasionName
            )
        }
    }

    /**
     * Loads only when both ptid and tid are positive, otherwise the progress view stays. On
     * success it stores the product and updates the favorite icons; only when formats exist does
     * it choose the format, record the view and build the page. On error, a network failure goes
     * to the activity and any other error swaps the progress view for the error view.
     */
    private fun getCurrentProduct(ptid: Int, tid: Long) {
        Log.d("POP", "get current product")
        if (ptid > 0 && tid > 0) {
            productObserver = productViewModel.getProduct(ptid, tid, tagList)
            productObserver.observe(viewLifecycleOwner) { result ->
                Logger.d(result)
                when (result.status) {
                    DataResult.Status.SUCCESS -> {
                        result.data?.let {
                            // fid is replaced by the loaded product's fid here, before
                            // setCurrentFormat reads it.
                            fid = it.product.fid

                            productData = it

                            setFavoriteDrawableState()

                            if (it.formats.isNotEmpty()) {
                                setCurrentFormat()

                                putProductToViewedList()

                                sendLogProductView()

                                // currentFormat is null when no format matches fid, the product id
                                // and formatType, and then the progress view stays on screen.
                                currentFormat?.let { format ->
                                    initProduct(productData!!, format)
                                    binding.progressProduct.visibility = GONE
                                    binding.errorProduct.visibility = GONE
                                    binding.nestedProduct.visibility = VISIBLE
                                    binding.btnExportProduct.visibility = VISIBLE
                                    binding.favButton.visibility = VISIBLE
                                }
                            }
                        }
                    }
                    DataResult.Status.ERROR -> {
                        if (result.isNetworkError == true) {
                            (activity as NavigationActivity).showNetworkError()
                        } else {
                            binding.progressProduct.visibility = View.GONE
                            binding.errorProduct.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Sets both the page and toolbar favorite icons from isFavorite; without a product it shows
     * the unliked icon.
     */
    private fun setFavoriteDrawableState() {
        val isFav = productData?.product != null && productData?.product?.isFavorite!!
        if (isFav) {
            binding.favButton.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.list_like
                )
            )
            binding.favToolbarImage.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.list_like
                )
            )
        } else {
            binding.favButton.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.list_unlike
                )
            )
            binding.favToolbarImage.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.list_unlike
                )
            )
        }
    }

    /**
     * fid 0 becomes the product's recommendedFormat, or stays 0. The first format with that id,
     * this product's id and formatType's type wins; failing that, the recommended format with the
     * same product and type is tried. Example: fid 12 exists only as a virtual format while
     * formatType is PAPER, so the recommended paper format is used, and if that is absent too,
     * currentFormat becomes null.
     */
    private fun setCurrentFormat() {
        if (fid == 0) {
            fid = productData?.product?.recommendedFormat ?: 0
        }
        currentFormat = productData?.formats?.firstOrNull {
            it.id == fid && (productData?.product != null && it.productId == productData?.product?.id) && it.type == formatType.value
        } ?: productData?.formats?.firstOrNull {
            (productData?.product != null && it.id == productData?.product?.recommendedFormat) && (productData?.product != null && it.productId == productData?.product?.id) && it.type == formatType.value
        }
    }

    /**
     * Only a product with a non-null collectionTemplates list is handed to the activity, and only
     * once per fragment instance.
     */
    private fun putProductToViewedList() {
        val collectionTemplates = productData?.product?.collectionTemplates
        if (collectionTemplates != null && !putToProductsViewed) {
            (activity as NavigationActivity).putProductToViewed(productData?.product!!)
            putToProductsViewed = true
        }
    }

    /**
     * Needs an occasion, an fid and an id; logSend is set inside the getFormat callback, once the
     * event has been logged with the current user's id, or null when nobody is logged in.
     */
    private fun sendLogProductView() {
        if (productData?.product?.productOccasion != null && !logSend && productData?.product?.fid != null && productData?.product?.id != null) {
            (activity as NavigationActivity).getFormat(productData?.product?.fid!!, productData?.product?.id!!) {
                AnalyticsUtils.logProductView(productData!!.product, it, (activity as NavigationActivity).currentUser?.id)
                logSend = true
            }
        }
    }

    /**
     * Builds all product-wide views with defaultFormat as the starting format, then hands the
     * format-specific parts to selectFormat. It runs again on each product emission, so the
     * gallery page listeners and the view tree scroll listener are removed before they are added
     * again.
     */
    private fun initProduct(product: ProductData, defaultFormat: Format) {
        val p = product.product
        val formats = product.formats
        val versions = product.versions

        binding.galleryViewpager.clearOnPageChangeListeners()
        binding.galleryViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {}
            // Logs a gallery swipe once scrolling settles, with the 1-based page, so the third
            // image is logged as 3.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    productData?.product?.let {
                        AnalyticsUtils.logProductSwipeGallery(
                            it,
                            (binding.galleryViewpager.currentItem + 1).toString()
                        )
                    }
                }
            }
        })

        // Sends the product URL, after StringUtils.replaceHostUrl, as plain text through the
        // system chooser; p is the product from this load, while the analytics call reads the
        // current productData.
        binding.btnExportProduct.setOnClickListener {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                AnalyticsUtils.logShareProduct(productData?.product!!)
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, StringUtils.replaceHostUrl(p.url))
            }
            val shareIntent = Intent.createChooser(sendIntent, "Partager")
            startActivity(shareIntent)
        }

        binding.titleProduct.text = p.name
        // The label shows only for non-blank text, upper-cased in the default locale; its color is
        // applied unless it is blank or the text null.
        if (p.label != null && !p.label?.text.isNullOrBlank()) {
            binding.labelProduct.visibility = VISIBLE
            binding.labelProduct.text = p.label?.text?.uppercase(Locale.getDefault())
            if (!p.label?.color.isNullOrBlank() && p.label?.color != "null") {
                binding.labelProduct.setBackgroundColor(
                    p.label?.color.formalizeColor()
                )
            }
        } else binding.labelProduct.visibility = GONE

        // These must run before selectFormat below. selectFormat uses the format list adapters,
        // the calculator sheet and the Lorlavik+ sheet created here.
        initBottomSheetFormat(product)
        initBottomSheetCalculator()
        initBottomSheetLorlavikPlus()

        binding.titleFormat.text =
            requireContext().resources.getQuantityText(R.plurals.product_format, formats.size)

        // With zero or one format the row is disabled and its chevron hidden, so the format sheet
        // cannot be opened; with more, each tap logs and shows the sheet.
        if (formats.size <= 1) {
            binding.imageViewFormat.visibility = View.GONE
            binding.format.isEnabled = false
        } else {
            binding.imageViewFormat.visibility = View.VISIBLE
            binding.format.isEnabled = true
            binding.format.setOnClickListener {
                AnalyticsUtils.logOpenProductPage(productData?.product)
                bottomSheetFormat.show()
            }
        }

        binding.titleColor.text =
            requireContext().resources.getQuantityText(R.plurals.product_color, versions.size)

        // The color row shows only with several versions and when one of them matches tid. A blank
        // color on that version becomes FFFFFF before the list is built, and because
        // generateDummyDataColors keeps the same Version objects, the adapter sees the new value.
        if (versions.size > 1) {
            versions.firstOrNull { it.tid == tid }?.let { version ->
                binding.color.isEnabled = true
                binding.color.visibility = VISIBLE

                if (version.color.isNullOrBlank()) version.color = "FFFFFF"

                colorListAdapter.setColorList(generateDummyDataColors(product))
                // selectedElement holds the version's id, not its tid; first() finds the same
                // version the enclosing firstOrNull matched.
                colorListAdapter.selectedElement = versions.first { it.tid == tid }.id
            }
        } else {
            binding.color.isEnabled = false
            binding.color.visibility = GONE
        }

        // With covers, the switch starts on the default format's cover type, or SOFT when it has
        // none. Both callbacks refill the paper list, and generateDummyDataFormatsPapers reads the
        // button's currentType for it, then move to a matching format through setFormatByCover.
        if (product.hasCover) {
            binding.coverType.visibility = VISIBLE
            binding.titleCover.text =
                requireContext().resources.getQuantityText(R.plurals.product_cover, 1)
            Logger.d("POP has cover ${defaultFormat.facet?.coverType}")
            binding.coverTypesButton.setData(
                defaultFormat.facet?.coverType
                    ?: Facet.CoverType.SOFT,
                product.hasOnlyOneCover,
                {
                    formatListPapersAdapter.setFormatList(generateDummyDataFormatsPapers(product))
                    setFormatByCover()
                },
                {
                    formatListPapersAdapter.setFormatList(generateDummyDataFormatsPapers(product))
                    setFormatByCover()
                }
            )
        } else {
            binding.coverType.visibility = GONE
        }

        // Both studio buttons start with the default format's URL; onFormatClickListener replaces
        // these click handlers after each pick in the sheet.
        binding.btnOpenStudio.setData(defaultFormat.action?.label ?: getString(R.string.product_custom)) {
            openStudio(defaultFormat.action?.url)
        }

        binding.btnOpenStudioToolbar.setDataFromRes(defaultFormat.action?.label ?: getString(R.string.product_custom), R.color.white, R.color.black, R.color.black, null, null, 14f, 10, 20) {
            openStudio(defaultFormat.action?.url)
        }

        // Needs the rc_shared_album_enabled preference and a link on the default format. Without a
        // logged in user the link goes into clickSharedAlbumUrl, and onResume opens it after
        // login.
        if (Prefs.getBoolean("rc_shared_album_enabled", false)) {
            if (!defaultFormat.sharedAlbumLink.isNullOrBlank()) {
                binding.sharedAlbumCustom.visibility = VISIBLE
                binding.sharedAlbumCustom.setLeftIcon(R.drawable.ic_group_users)
                binding.sharedAlbumCustom.setData("Personnaliser à plusieurs") {
                    if (authViewModel.currentUser != null) {
                        openSharedAlbumWebview(defaultFormat.sharedAlbumLink!!)
                    } else {
                        clickSharedAlbumUrl = defaultFormat.sharedAlbumLink
                        Navigator.openLoginView(
                            requireActivity(),
                            LoginFromAction.MULTI_PERSO
                        )
                    }
                }
            } else binding.sharedAlbumCustom.visibility = GONE
        } else binding.sharedAlbumCustom.visibility = GONE

        // isShow makes the hide branch run once each time the scroll drops below the threshold;
        // the 365 branch leaves it unchanged.
        var isShow = true
        val mainView = binding.root
        // Drops the listener from the previous initProduct run before this one is registered.
        scrollChangedListener?.let { mainView.viewTreeObserver?.removeOnScrollChangedListener(it) }
        scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            if (binding.nestedProduct != null) {
                val scrollY = binding.nestedProduct.scrollY
                // formats and versions are the lists of this load. Because the 650 branch also
                // accepts both lists being present, the toolbar button appears from 650 px
                // whenever either list has items, and from 365 px only when both are empty; at
                // scrollY 700 with both lists present, the second branch shows it.
                if (scrollY >= 800 && formats.isNotEmpty() && versions.isNotEmpty()) {
                    binding.customButtonToolbar.visibility = VISIBLE
                    isShow = true
                } else if (scrollY >= 650 && (formats.isNotEmpty() || versions.isNotEmpty())) {
                    binding.customButtonToolbar.visibility = VISIBLE
                    isShow = true
                } else if (scrollY >= 365 && formats.isEmpty() && versions.isEmpty()) {
                    binding.customButtonToolbar.visibility = VISIBLE
                } else if (isShow) {
                    isShow = false
                    binding.customButtonToolbar.visibility = GONE
                }
            }
        }
        mainView.viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)

        // The additional adapter is stored on the activity; selectFormat later passes it the
        // format's productSheets through additionalAdapter.setData.
        if (!defaultFormat.additional.isNullOrEmpty()) {
            binding.infosList.layoutManager = LinearLayoutManager(requireContext())
            (activity as NavigationActivity).setAdditionalAdapter(
                AdditionalAdapter(
                    productData?.product!!,
                    (activity as NavigationActivity).currentUser?.id
                )
            )
            binding.infosList.adapter = (activity as NavigationActivity).additionalAdapter
        }

        // When the default format has engagements the grid adapter is made here; selectFormat
        // creates it itself if the list still has no adapter, then fills it.
        if (!defaultFormat.engagements.isNullOrEmpty()) {
            binding.engagements.visibility = VISIBLE
            binding.engagementsList.layoutManager = GridLayoutManager(requireContext(), 2)
            engagementAdapter =
                EngagementAdapter(requireActivity())
            binding.engagementsList.adapter = engagementAdapter
        } else {
            binding.engagements.visibility = GONE
        }

        selectFormat(product, defaultFormat)

        // Physical and virtual texts are converted from HTML to plain strings and joined with no
        // separator, physical first. With neither text the block cannot be toggled and the chevron
        // hides, and the text starts collapsed on every load.
        if (p.inspiration != null) {
            binding.inspiration.visibility = VISIBLE
            binding.textInspiration.visibility = GONE

            binding.titleInspiration.text =
                getString(R.string.product_inspiration_title) + " " + p.name

            // The author image URL goes through StringUtils.replaceHostUrl, as the other remote
            // URLs here do, and Coil crossfades it into imageAuthor.
            Coil.imageLoader(binding.imageAuthor.context).execute(
                LoadRequestBuilder(binding.imageAuthor.context)
                    .data(p.inspiration?.image?.let { StringUtils.replaceHostUrl(it) })
                    .target(binding.imageAuthor)
                    .crossfade(true).build()
            )

            if (p.inspiration?.textPhysicalProduct != null) binding.textInspiration.text =
                Html.fromHtml(
                    p.inspiration?.textPhysicalProduct,
                    Html.FROM_HTML_MODE_COMPACT
                ).toString()
            if (p.inspiration?.textVirtualProduct != null) binding.textInspiration.text =
                binding.textInspiration.text.toString() + Html.fromHtml(
                    p.inspiration?.textVirtualProduct,
                    Html.FROM_HTML_MODE_COMPACT
                ).toString()

            if (p.inspiration?.textPhysicalProduct == null && p.inspiration?.textVirtualProduct == null) {
                binding.inspirationBlock.isEnabled = false
                binding.chevronInspiration.visibility = GONE
            } else {
                binding.inspirationBlock.isEnabled = true
                binding.chevronInspiration.visibility = VISIBLE
            }
        } else {
            binding.inspiration.visibility = GONE
        }

        if (p.reviews != null) {
            binding.reviews.visibility = VISIBLE
            binding.reviewsLayout.visibility = VISIBLE
            val rating = p.reviews!!.rating
            // A rating of 4.5 from 120 reviews gives 4.5 (120 avis), shown in both the header and
            // the reviews block.
            val ratingNoteTotal = rating.toString() + " (" + p.reviews!!.number + " avis)"
            binding.ratingStars.rating = rating
            binding.ratingNoteTotal.text = ratingNoteTotal
            binding.totalReviews.text = ratingNoteTotal
            binding.ratingReviews.rating = rating

            // openReviews reads these tags, so both views open the same Review.
            binding.reviewsBlock.tag = p.reviews
            binding.reviewsLayout.tag = p.reviews
        } else {
            binding.reviews.visibility = GONE
            binding.reviewsLayout.visibility = GONE
        }

        // The carousels are refreshed here and again on every onResume.
        updateAllCaroussels()

        scrollCarouselListeners()
    }

    /**
     * Decodes each JSON string of the products_viewed ordered set into a Product with Gson and
     * maps it, in reversed order, to a Template; the slots not taken from Product get 0, an empty
     * string and an empty Label. Fewer than two entries give an empty list, and Gson's exceptions
     * on a malformed entry are not caught here.
     */
    private fun getProductsHistory(): List<Template> {
        productsViewedSerialized = Prefs.getOrderedStringSet(
            "products_viewed", HashSet()
        )
        val history: MutableList<Template> = ArrayList()
        if (productsViewedSerialized.size >= 2) {
            productsViewedSerialized.reversed().forEach { p ->
                val product =
                    Gson().fromJson(p, Product::class.java)
                history.add(
                    Template(
                        0,
                        product.ptid,
                        product.tid,
                        product.fid,
                        product.socid,
                        product.name,
                        product.url,
                        product.link,
                        product.image,
                        product.isNew, "",
                        Label("", ""),
                        product.subOccasionName
                    )
                )
            }
        }
        return history
    }

    /**
     * Runs after a cover switch and does nothing without a current facet. It uses the format
     * hasSameDimension returns for the current facet, or else the first format of the cover type
     * opposite currentFormat's, with SOFT when that type is null, and redraws through
     * selectFormat.
     */
    private fun setFormatByCover() {
        if (currentFormat?.facet == null) return
        var formatByCover = productData?.hasSameDimension(currentFormat?.facet!!)
        if (formatByCover == null) {
            formatByCover = productData?.getCoverFormats(currentFormat?.facet?.coverType?.otherType() ?: Facet.CoverType.SOFT)?.first()
        }
        formatByCover?.let {
            selectFormat(
                productData!!,
                it
            )
        }
    }

    /**
     * With covers it lists only the formats of the cover type now selected on the button,
     * otherwise all paper formats; either way paperFormatCount records the size that
     * initBottomSheetFormat reads.
     */
    private fun generateDummyDataFormatsPapers(p: ProductData): List<Format> {
        val formats: List<Format> = if (p.hasCover) {
            p.getCoverFormats(binding.coverTypesButton.currentType).also { paperFormatCount = it.size }
        } else {
            p.getPaperFormats().also { paperFormatCount = it.size }
        }
        return formats
    }

    /**
     * virtualFormatCount is set here and read by initBottomSheetFormat right after.
     */
    private fun generateDummyDataFormatsVirtuals(p: ProductData): List<Format> {
        val formats = p.getVirtualFormats()
        virtualFormatCount = formats.size
        return formats
    }

    /**
     * Returns a new list holding the same Version objects in the same order; the objects are
     * shared, so changes made to them in initProduct show in the color list.
     */
    private fun generateDummyDataColors(p: ProductData): List<Version> {
        val versions: MutableList<Version> = ArrayList()
        for (v in
        p.versions) {
            versions.add(v)
        }
        return versions
    }


    /**
     * Set when a favorite tap needed a login; onResume performs the toggle once a user exists, and
     * a successful add clears it.
     */
    private var loginAfterClickFav = false
    /**
     * isFavorite flips as soon as the request starts, before any result arrives; addFavorite's
     * error branch sets it back to false and redraws the icons from it.
     */
    private fun onClickFavorite() {
        if (authViewModel.currentUser == null) {
            Navigator.openLoginView(
                requireActivity(),
                LoginFromAction.ADD_TO_FAVORITES
            )
            loginAfterClickFav = true
        } else {
            if (productData?.product != null) {
                if (productData?.product?.isFavorite!!) {
                    removeFavorite()
                    productData?.product!!.isFavorite = false
                } else {
                    addFavorite()
                    productData?.product!!.isFavorite = true
                }
            }
        }
    }

    /**
     * Set when a template favorite tap needed a login; onResume then retries for ttProduct, and a
     * successful add or remove clears it.
     */
    private var loginAfterClickTemplateFav = false
    /**
     * Completes actions that were waiting on another screen: a product or template favorite after
     * login, a saved shared album link, the studio flag and a sample confirmation, then refreshes
     * the carousels. The favorite flags stay set when no user exists, so a later resume retries
     * them, while the shared album link is dropped either way.
     */
    override fun onResume() {
        super.onResume()
        Logger.d("POP template on resume product fragment")
        if (loginAfterClickFav && authViewModel.currentUser != null) {
            if (productData?.product != null) {
                if (productData?.product?.isFavorite!!) {
                    removeFavorite()
                    productData?.product!!.isFavorite = false
                    loginAfterClickFav = false
                } else {
                    addFavorite()
                }
            }
        }
        if (loginAfterClickTemplateFav &&
            authViewModel.currentUser != null) {
            if (ttProduct?.isFavorite!!) {
                removeTemplateFavorites()
            } else {
                addTemplateFavorites()
            }
        }

        if (!clickSharedAlbumUrl.isNullOrBlank()) {
            if (authViewModel.currentUser != null) {
                openSharedAlbumWebview(clickSharedAlbumUrl!!)
            }
            clickSharedAlbumUrl = null
        }

        // Clears the studio_open preference on the first resume after openStudio.
        if (studioOpen) {
            Prefs.putString("studio_open", null)
            studioOpen = false
        }

        // After the sample webview, the studio opens with currentFormat's action URL.
        if (sampleConfirmationOpened) {
            sampleConfirmationOpened = false
            openStudio()
        }

        updateAllCaroussels()
    }

    /**
     * Needs positive ptid, tid and fid. The liked icons show before the request; on success the
     * activity's home carousels refresh and a banner confirms, while on error isFavorite goes back
     * to false and the icons are redrawn from it.
     */
    private fun addFavorite() {
        if (ptid > 0 && tid > 0 && fid > 0) {
            binding.favButton.setImageDrawable(requireActivity().getDrawable(R.drawable.list_like))
            binding.favToolbarImage.setImageDrawable(
                requireActivity().getDrawable(
                    R.drawable.list_like
                )
            )
            favoritesViewModel.addFavorite(requireActivity(), productData?.product!!)
                .observe(viewLifecycleOwner) { result ->
                    Logger.d(result)
                    when (result.status) {
                        DataResult.Status.SUCCESS -> {
                            (activity as NavigationActivity).getFormat(productData?.product!!.fid, productData?.product!!.id) {
                                onFormatAddedForFavorite(it)
                            }
                            productData?.product!!.isFavorite = true
                            loginAfterClickFav = false
                            (activity as NavigationActivity).updateCarouselsHome()
                            Alerter.create(requireActivity())
                                .setText(R.string.toast_add_favorite)
                                .setIcon(R.drawable.check_circle)
                                .setBackgroundColorRes(R.color.greenLight)
                                .setTextAppearance(R.style.AlerterText)
                                .show()
                        }
                        DataResult.Status.ERROR -> {
                            productData?.product?.isFavorite = false
                            setFavoriteDrawableState()
                        }
                        else -> {
                        }
                    }
                }
        }
    }

    private fun onFormatAddedForFavorite(format: Format?) {
    }

    /**
     * Needs only positive ptid and tid. The unliked icons show before the request, and only the
     * SUCCESS result refreshes the home carousels and shows a banner.
     */
    private fun removeFavorite() {
        if (ptid > 0 && tid > 0) {
            binding.favButton.setImageDrawable(requireActivity().getDrawable(R.drawable.list_unlike))
            binding.favToolbarImage.setImageDrawable(
                requireActivity().getDrawable(
                    R.drawable.list_unlike
                )
            )
            favoritesViewModel.removeFavorite(
                requireActivity(),
                productData?.product!!
            ).observe(viewLifecycleOwner) { result ->
                when (result.status) {
                    DataResult.Status.SUCCESS -> {
                        (activity as NavigationActivity).updateCarouselsHome()
                        Alerter.create(requireActivity())
                            .setText(R.string.toast_remove_favorite)
                            .setIcon(R.drawable.check_circle_outline)
                            .setBackgroundColorRes(R.color.greenLight)
                            .setTextAppearance(R.style.AlerterText)
                            .show()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Opens the sample request form, with the email prefilled from the current user and a second
     * field that works as a date picker only when placeholder is non-blank. Submit checks that the
     * email, and the date when shown, are non-blank; when the checks pass it asks for the virtual
     * or the paper sample URL, and the dialog stays open with field errors when they fail.
     */
    internal fun dialogSample(title: String?, message: String?, placeholder: String?, isVirtual: Boolean) {
        AnalyticsUtils.logPageViewSampleForm(
            (activity as NavigationActivity).currentUser?.id,
            productData?.product?.occasionName,
            productData?.product?.subOccasionName
        )

        // Returns with no dialog when detached, after the page view has been logged.
        val mContext = context ?: return
        mDialogView = SampleDialogBinding.inflate(LayoutInflater.from(mContext), null, false)
        val builder = AlertDialog.Builder(mContext).setView(mDialogView.root)
        // The calendar starts at the current date and keeps the last picked date, so reopening the
        // picker starts from it.
        val myCalendar = Calendar.getInstance()

        mDialogView.dialogTitle.text = title
        mDialogView.dialogMessage.text = message

        authViewModel.currentUser?.let {
            mDialogView.dialogEmail.setText(it.email)
        }

        if (!placeholder.isNullOrBlank()) {
            mDialogView.dialogOther.visibility = VISIBLE
            mDialogView.dialogOther.hint = placeholder
            // Writes the picked date into the date field
            val date = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                myCalendar.set(Calendar.YEAR, year)
                // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged;
                // month index 2 prints as 03.
                myCalendar.set(Calendar.MONTH, monthOfYear)
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // dd/MM/yyyy in the French locale; this text is what getSampleUrl sends as the
                // date.
                mDialogView.dialogOther.setText(
                    SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(myCalendar.time)
                )
            }
            mDialogView.dialogOther.setOnClickListener {
                DatePickerDialog(
                    mContext,
                    date,
                    myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
        } else {
            mDialogView.dialogOther.visibility = GONE
        }

        // builder.show returns the dialog, kept in mAlertDialog so the URL callbacks can dismiss
        // it.
        mAlertDialog = builder.show()
        mDialogView.btnGetSample.setOnClickListener {

            val email = mDialogView.dialogEmail.text.toString()
            mDialogView.dialogEmail.error = if (email.isBlank()) "L'email ne peut pas être vide." else null
            mDialogView.dialogOther.error = if (mDialogView.dialogOther.visibility == VISIBLE && mDialogView.dialogOther.text.toString().isBlank()) {
                "La date ne peut pas être vide"
            }
            else null

            // Both requests pass true for offers.
            if (mDialogView.dialogEmail.error == null && mDialogView.dialogOther.error == null && mDialogView.dialogOffers.error == null) {
                if (isVirtual) getVirtualSampleUrl(email, true)
                else getSampleUrl(email, mDialogView.dialogOther.text.toString(), true)
            }

        }
    }

    /**
     * A SUCCESS result with a url entry dismisses the form, sets sampleConfirmationOpened so
     * onResume opens the studio, opens the URL in the webview and logs the lead; a result without
     * url leaves the form open. Non-network errors show the form's error message.
     */
    private fun getSampleUrl(email: String, date: String, offers: Boolean) {
        productViewModel.getSampleUrl(email, ptid, tid, date, offers)
            .observe(viewLifecycleOwner) { result ->
                Logger.d(result)
                when (result.status) {
                    DataResult.Status.SUCCESS -> {
                        result.data?.let {
                            val url = it["url"]
                            if (url != null) {
                                mAlertDialog.dismiss()
                                sampleConfirmationOpened = true
                                Navigator.openWebview(requireContext(), url)
                                AnalyticsUtils.logLeadSampleEvent(productData?.product!!)
                            }
                        }
                    }
                    DataResult.Status.ERROR -> {
                        Logger.d("Lorlavik error : ${result.isNetworkError}")
                        if (result.isNetworkError == true) (activity as NavigationActivity).showNetworkError()
                        else mDialogView.messageError.visibility = VISIBLE
                    }
                    else -> {
                    }
                }
            }
    }

    /**
     * Same flow as getSampleUrl without a date, logging a virtual sample lead instead.
     */
    private fun getVirtualSampleUrl(email: String, offers: Boolean) {
        productViewModel.getVirtualSampleUrl(email, ptid, tid, offers)
            .observe(viewLifecycleOwner) { result ->
                Logger.d(result)
                when (result.status) {
                    DataResult.Status.SUCCESS -> {
                        result.data?.let {
                            val url = it["url"]
                            if (url != null) {
                                mAlertDialog.dismiss()
                                sampleConfirmationOpened = true
                                Navigator.openWebview(requireContext(), url)
                                AnalyticsUtils.logLeadVirtualSampleEvent(productData?.product!!)
                            }
                        }
                    }
                    DataResult.Status.ERROR -> {
                        Logger.d("Lorlavik error : ${result.isNetworkError}")
                        if (result.isNetworkError == true) (activity as NavigationActivity).showNetworkError()
                        else mDialogView.messageError.visibility = VISIBLE
                    }
                    else -> {
                    }
                }
            }
    }

    /**
     * Ignores formats without an image and calls made before a product is loaded. Otherwise it
     * points both studio buttons, and the shared album button when enabled, at the picked format,
     * dismisses the sheet and redraws through selectFormat.
     */
    private fun onFormatClickListener(format: Format, bottomSheetDialog: BottomSheetDialog) {
        Logger.d("onFormatClickListener")
        Logger.d("POP format selected = ${format.id}")
        if (format.image != null && productData != null) {

            productData?.product?.let { product -> AnalyticsUtils.logChangeFormat(product, format.nameType()) }

            binding.btnOpenStudio.setOnClick { openStudio(format.action?.url) }
            binding.btnOpenStudioToolbar.setOnClick { openStudio(format.action?.url) }

            if (Prefs.getBoolean("rc_shared_album_enabled", false) && !format.sharedAlbumLink.isNullOrBlank()) {
                format.sharedAlbumLink?.let { link ->
                    binding.sharedAlbumCustom.setOnClick {
                        openSharedAlbumWebview(link)
                    }
                }
            }

            bottomSheetDialog.dismiss()

            selectFormat(productData!!, format)
        }
    }

    /**
     * isAdded guards childFragmentManager, which throws when the fragment is not attached.
     */
    override fun back() {
        if (isAdded) childFragmentManager.popBackStack()
    }

    // Variables liées a la partie templates carousels
    private val productsViewModel: ProductsViewModel by viewModel()
    /**
     * The tapped template's product, its item and its button, kept so the add or remove result, or
     * onResume after login, updates the right card and icon.
     */
    internal var ttProduct: Product? = null
    private var ttViewHolder: TemplatesItem? = null
    private var ttButtonView: FloatingActionButton? = null

    // Subscribe on a templates views click events
    private val onFavTemplateClickListener = View.OnClickListener { view ->
        view.tag?.let {
            // The tag must be a TemplatesItem whose template is a Product, since the cast throws
            // otherwise, and the tapped view is taken as the button whose icon changes.
            if (it is TemplatesItem) {
                val product = it.template as Product
                ttViewHolder = it
                ttProduct = product
                ttButtonView = view as FloatingActionButton
                if (authViewModel.currentUser == null) {
                    Navigator.openLoginView(
                        requireActivity(),
                        LoginFromAction.ADD_TO_FAVORITES
                    )
                    loginAfterClickTemplateFav = true
                } else {
                    if (product.isFavorite) {
                        removeTemplateFavorites()
                    } else {
                        addTemplateFavorites()
                    }
                }
            }
        }
    }

    // Add template's product to favorites
    private fun addTemplateFavorites() {
        // Needs a product with positive ptid, tid and fid. The icon changes first; on success the
        // item's template is marked favorite and rebound with the same item click, and on error
        // the icon goes back to unliked.
        if (ttProduct != null && ttProduct?.ptid!! > 0 && ttProduct?.tid!! > 0 && ttProduct?.fid!! > 0) {
            ttButtonView?.setImageDrawable(ttButtonView?.context?.getDrawable(R.drawable.product_like))
            favoritesViewModel.addFavorite(
                requireActivity(),
                ttProduct!!
            ).observe(viewLifecycleOwner) { result ->
                Logger.d(result)
                when (result.status) {
                    DataResult.Status.SUCCESS -> {

                        Logger.d("POP template on add fav success : ${ttProduct?.ptid} / ${ttProduct?.tid} / ${ttProduct?.fid}")
                        (activity as NavigationActivity).getFormat(ttProduct!!.fid, ttProduct!!.id) {
                            onFormatAddedForFavorite(it)
                        }
                        ttViewHolder?.template?.isFavorite = true
                        ttViewHolder?.let {
                            it.setData(it.template!!) { product ->
                                onItemCLick(product)
                            }
                        }
                        loginAfterClickTemplateFav = false
                        (activity as NavigationActivity).updateCarouselsHome()
                        Alerter.create(requireActivity())
                            .setText(R.string.toast_add_favorite)
                            .setIcon(R.drawable.check_circle)
                            .setBackgroundColorRes(R.color.greenLight)
                            .setTextAppearance(R.style.AlerterText)
                            .show()
                    }
                    DataResult.Status.ERROR -> ttButtonView?.setImageDrawable(
                        ttButtonView?.context?.getDrawable(R.drawable.list_unlike)
                    )
                    else -> {
                    }
                }
            }
        }
    }

    // Subscribe on item click
    internal fun onItemCLick(product: Product) {
        // Opens the tapped product in this page's child container with an empty tag list and the
        // product's fid.
        Navigator.openProduct(this.childFragmentManager, R.id.product_content,
            product.ptid, product.tid, "", product.fid
        )
    }

    // Remove template's product from favorites
    private fun removeTemplateFavorites() {

        // The icon shows unliked first; on success the template is marked not favorite and
        // rebound, and on error the liked icon returns.
        if (ttProduct?.ptid!! > 0 && ttProduct?.tid!! > 0) {
            ttButtonView?.setImageDrawable(
                ttButtonView?.context?.getDrawable(
                    R.drawable.list_unlike
                )
            )
            favoritesViewModel.removeFavorite(
                requireActivity(),
                ttProduct!!
            ).observe(viewLifecycleOwner) { result ->
                when (result.status) {
                    DataResult.Status.SUCCESS -> {

                        Logger.d("POP template on remove fav success : ${ttProduct?.ptid} / ${ttProduct?.tid}")
                        ttViewHolder?.template?.isFavorite = false
                        ttViewHolder?.let {
                            it.setData(it.template!!) { product ->
                                onItemCLick(product)
                            }
                        }
                        loginAfterClickTemplateFav = false
                        (activity as NavigationActivity).updateCarouselsHome()
                        Alerter.create(requireActivity())
                            .setText(R.string.toast_remove_favorite)
                            .setIcon(R.drawable.check_circle_outline)
                            .setBackgroundColorRes(R.color.greenLight)
                            .setTextAppearance(R.style.AlerterText)
                            .show()
                    }
                    DataResult.Status.ERROR -> ttButtonView?.setImageDrawable(
                        ttButtonView?.context?.getDrawable(R.drawable.product_like)
                    )
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Runs after each initProduct and on every onResume; each part hides its block when it has
     * nothing to show.
     */
    private fun updateAllCaroussels() {
        updateCollectionTemplates()
        updateHistoryItems()
        updateSliderCards()
    }

    /**
     * The block stays hidden until the template products arrive; the two-column grid and its
     * adapter are replaced on every call.
     */
    private fun updateCollectionTemplates() {
        productData?.product?.let {
            if (it.collectionTemplates.isNullOrEmpty()) {
                binding.collectionBlock.visibility = GONE
            } else {
                binding.collectionsList.layoutManager = GridLayoutManager(requireContext(), 2)
                templateAdapter = TemplateAdapter(false, true, true, onFavTemplateClickListener) { product -> onItemCLick(product) }
                binding.collectionsList.adapter = templateAdapter
                // Get collection's products from templates
                Logger.d("POP templates : ${it.collectionTemplates}")
                productsViewModel.getProductsFromTemplates(it.collectionTemplates!!).observe(viewLifecycleOwner) { list ->
                    Logger.d(list)
                    Logger.d("POP get products from templates ok")
                    binding.collectionBlock.visibility = VISIBLE
                    templateAdapter.setData(list)
                }
            }
        }
    }

    /**
     * The layout manager and adapter are rebuilt on every emission of the product list.
     */
    private fun updateSliderCards() {
        productData?.product?.let {
            if (it.sliderCards.isNullOrEmpty()) {
                binding.sliders.visibility = GONE
            } else {
                // Get slider's products from templates
                productsViewModel.getProductsFromTemplates(it.sliderCards!!).observe(viewLifecycleOwner) { list ->
                    Logger.d(list)
                    Logger.d("POP get products from templates ok")
                    binding.sliders.visibility = VISIBLE
                    binding.sliderCardsList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                    sliderCardAdapter = TemplateAdapter(false, false, false, onFavTemplateClickListener) { product -> onItemCLick(product) }
                    binding.sliderCardsList.adapter = sliderCardAdapter
                    sliderCardAdapter.setData(list)
                }
            }
        }
    }

    /**
     * Needs at least two viewed products; getProductsHistory returns an empty list below two,
     * which takes the else branch and hides the block.
     */
    private fun updateHistoryItems() {
        // Update latest viewed products carousel
        productsViewed = getProductsHistory()
        if (productsViewed.size >= 2) productsViewModel.getProductsFromTemplates(productsViewed).observe(viewLifecycleOwner) {
            Logger.d(it)
            Logger.d("POP get products from templates ok")
            binding.history.visibility = VISIBLE
            binding.historyCardsList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            historyAdapter = TemplateAdapter(false, false, false, onFavTemplateClickListener) { product -> onItemCLick(product) }
            binding.historyCardsList.adapter = historyAdapter
            historyAdapter.setData(it)
        } else binding.history.visibility = GONE
    }

    /**
     * Logs a carousel navigation event each time a drag starts on one of the three lists, tagged
     * with that list's name.
     */
    private fun scrollCarouselListeners() {
        binding.collectionsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Logger.d("POP scroll state touch scroll collectionTemplates")
                    if (productData != null && productData?.product != null) AnalyticsUtils.logNavigationCarouselProduct(
                        productData!!.product,
                        "collection_templates"
                    )
                }
            }
        })

        binding.sliderCardsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Logger.d("POP scroll state touch scroll slider cards")
                    if (productData != null && productData?.product != null) AnalyticsUtils.logNavigationCarouselProduct(
                        productData!!.product,
                        "slider_cards"
                    )
                }
            }
        })

        binding.historyCardsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Logger.d("POP scroll state touch scroll history")
                    if (productData != null && productData?.product != null) AnalyticsUtils.logNavigationCarouselProduct(
                        productData!!.product,
                        "products_history_from_product"
                    )
                }
            }
        })
    }

    /**
     * Applies format to everything that depends on it and stores it as currentFormat, in this
     * order: selection and label, gallery, plus block, sample link, selling points, price and
     * calculator, product sheets, engagements, cover availability and gift image. It ends by
     * starting the delivery dates request. It reads formatListPapersAdapter,
     * formatListVirtualsAdapter and bottomSheetLorlavikPlus, which initProduct creates first.
     */
    @SuppressLint("WrongConstant")
    fun selectFormat(product: ProductData, format: Format) {

        currentFormat = format

        binding.chosenTitleFormat.text = format.facetName ?: format.name

        // The type strings papier and virtuel choose which list marks the selection; a type that
        // is neither leaves both selections and the label as they were.
        if (format.type == "papier") {
            formatListPapersAdapter.selectedElement = format.id
            formatListVirtualsAdapter.selectedElement = null
            // A paper pick restores the product label that a virtual pick had replaced with the
            // fixed VIRTUEL badge.
            if (product.product.label != null) binding.labelProduct.visibility =
                VISIBLE else binding.labelProduct.visibility = GONE
            product.product.label?.let { label ->
                binding.labelProduct.text = label.text?.uppercase(Locale.getDefault())
                if (!label.color.isNullOrBlank() && label.color != "null") {
                    binding.labelProduct.setBackgroundColor(label.color.formalizeColor())
                }
            }
        } else if (format.type == "virtuel") {
            formatListVirtualsAdapter.selectedElement = format.id
            formatListPapersAdapter.selectedElement = null

            binding.labelProduct.visibility = VISIBLE
            binding.labelProduct.text = "VIRTUEL"
            binding.labelProduct.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green))
        }

        // Both lists are redrawn in full so the old selection clears in the other list.
        formatListPapersAdapter.notifyDataSetChanged()
        formatListVirtualsAdapter.notifyDataSetChanged()

        // When this format has no images, the gallery keeps the previous format's adapter.
        if (!format.productImages.isNullOrEmpty()) {
            (activity as NavigationActivity).setImagesAdapter(
                ImagesSliderAdapter(
                    requireContext(),
                    format.productImages!!,
                    format.animation
                )
            )
            binding.galleryViewpager.adapter = (activity as NavigationActivity).imagesAdapter
            binding.tablayoutGallery.setupWithViewPager(
                binding.galleryViewpager,
                true
            )
        }

        // Shown when the product has popcarteplus, and a tap logs the open and shows the sheet
        // from initBottomSheetLorlavikPlus.
        if (productData?.product?.popcarteplus != null) {
            binding.lorlavikPlusBlock.visibility = VISIBLE

            binding.lorlavikPlusText.makeStyle(
                arrayOf("Lorlavik+"),
                R.color.baltic_sea,
                Typeface.create("DMSans-Bold".toTypeface(requireContext().assets), Typeface.BOLD),
                true
            )
            binding.lorlavikPlusBlock.setOnClickListener {
                AnalyticsUtils.logLorlavikPlusOpen(product.product)
                bottomSheetLorlavikPlus.show()
            }
        } else binding.lorlavikPlusBlock.visibility = GONE

        Logger.d("POP format ${format.isVirtual} / ${format.isPaper} / ${format.type} / ${format.virtualCardSample} ")
        // A sample link needs a paper format with a product sample or a virtual format with
        // virtualCardSample, and magnet formats never show it; paper uses the product's sample and
        // the paper URL, virtual uses the format's and the virtual URL.
        if ((format.isPaper && productData?.product?.sample != null) ||
            (format.isVirtual && format.virtualCardSample != null)) {
            if (!format.isMagnet) {
                binding.sampleBlock.visibility = VISIBLE
                binding.sampleBlock.setData(
                    getString(if (format.isPaper) R.string.product_sample_link else R.string.product_sample_link_virtual)) {
                    if (format.isPaper) {
                        productData?.product?.sample?.let { sample ->
                            dialogSample(sample.title, sample.message, sample.placeholder, false)
                        }
                    } else {
                        format.virtualCardSample?.let { sample ->
                            dialogSample(sample.title, sample.message, sample.placeholder, true)
                        }
                    }
                }
            }
            else binding.sampleBlock.visibility = GONE
        } else {
            binding.sampleBlock.visibility = GONE
        }

        // Non-blank points become bullet lines joined by newlines; A, an empty entry and B give
        // two lines, one for A and one for B.
        if (!format.ksp.isNullOrEmpty()) {
            binding.sellingPoints.visibility = VISIBLE
            var ksp = ""
            format.ksp?.forEachIndexed{ i, point ->
                if (!point.isNullOrBlank()) {
                    if (ksp.isNotEmpty()) ksp += "\n"
                    ksp += "• $point"
                }
            }
            binding.sellingPoints.text = ksp
        } else {
            binding.sellingPoints.visibility = GONE
        }

        binding.resumePrice.text = format.priceLabel

        // Virtual formats get an empty click handler on the price row, which replaces the
        // calculator listener left by an earlier paper pick.
        if (format.type == "virtuel") {
            binding.calculPrice.visibility = GONE

            binding.resumeInfoLayout.setOnClickListener { }
        } else {
            binding.calculPrice.visibility = VISIBLE

            binding.resumeInfoLayout.setOnClickListener {
                openCalculator(format)
            }
        }

        binding.soProduct.text = product.product.subOccasionName.toString()

        if (!format.productSheets.isNullOrEmpty()) {
            (activity as NavigationActivity).additionalAdapter.setData(format)
        }

        if (!format.engagements.isNullOrEmpty()) {
            if (binding.engagementsList.adapter == null) {
                binding.engagementsList.layoutManager = GridLayoutManager(requireContext(), 2)
                engagementAdapter =
                    EngagementAdapter(requireActivity())
                binding.engagementsList.adapter = engagementAdapter
            }
            binding.engagements.visibility = VISIBLE
            engagementAdapter.setData(format)
        }

        // The other cover type stays selectable only when hasSameDimension returns a format for
        // this facet.
        if (product.hasCover && format.facet != null) {
            if (product.hasSameDimension(format.facet!!) != null) {
                binding.coverTypesButton.enableCoverType(binding.coverTypesButton.currentType.otherType())
            } else {
                binding.coverTypesButton.disableCoverType(binding.coverTypesButton.currentType.otherType())
            }
        }

        val optionGiftSettingsConfig = Prefs.getString("rc_option_gift_settings", null)
        // Gson returns null for a null string, so a missing preference (or JSON that does not
        // parse) hides the gift image.
        // landingPageUrl must be non-null once the image is shown.
        val optionGiftSettingsConfigModel = try { Gson().fromJson(optionGiftSettingsConfig, OptionGiftSettings::class.java) } catch (e: JsonParseException) { null }

        // The image also needs an enabled model and the format's optionGiftAllowed; a tap logs the
        // gift and opens landingPageUrl in the webview.
        if (optionGiftSettingsConfigModel != null && !optionGiftSettingsConfigModel.isNullBlankOrDisabled && format.optionGiftAllowed) {
            binding.imageOptionGiftSettings.visibility = VISIBLE
            Coil.imageLoader(binding.imageOptionGiftSettings.context).execute(
                LoadRequestBuilder(binding.imageOptionGiftSettings.context)
                    .data(optionGiftSettingsConfigModel.imageUrl?.let { StringUtils.replaceHostUrl(it) })
                    .target(binding.imageOptionGiftSettings)
                    .build()
            )
            binding.imageOptionGiftSettings.setOnClickListener {
                AnalyticsUtils.logOpenProductGift(productData?.product)
                Navigator.openWebview(requireContext(), optionGiftSettingsConfigModel.landingPageUrl!!)
            }
        } else {
            binding.imageOptionGiftSettings.visibility = GONE
        }

        getDeliveryDates(format)
    }

    /**
     * Unlike the color versions, this uses replace, so the fragments in R.id.product_content are
     * swapped out while the transaction stays on the back stack for back().
     */
    private fun openSharedAlbumWebview(path: String) {
        val fragment = SharedAlbumWebview.newInstance(path)
        val transaction = childFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.replace(R.id.product_content, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Shows the loading state first. Only products whose defaultStype is B request dates, and
     * other products hide the block; with no product at all the loading state stays.
     */
    private fun getDeliveryDates(f: Format) {
        Logger.d("POP get delivery dates $f ${productData?.product}")
        onLoadDeliveryDates()
        productData?.product?.let { product ->
            if (!product.defaultStype.isNullOrBlank() && product.defaultStype == "B") {
                productViewModel.getDeliveryDates(product.defaultStype!!, product.ptid, product.tid, f.id).observe(viewLifecycleOwner) {
                    // Any emission other than SUCCESS with data hides the block.
                    if (it.status == DataResult.Status.SUCCESS && it.data != null) showDeliveryDates(it.data!!)
                    else hideDeliveryDates()
                }
            }
            else hideDeliveryDates()
        }
    }

    private fun showDeliveryDates(deliveryDates: DeliveryDates) {
        binding.deliveryDatesBlock.visibility = VISIBLE
        binding.deliveryDatesText.visibility = VISIBLE
        binding.iconDeliveryDates.visibility = VISIBLE
        binding.progressDeliveryDates.visibility = GONE
        binding.deliveryDatesText.text = deliveryDates.label
    }

    private fun onLoadDeliveryDates() {
        binding.deliveryDatesBlock.visibility = VISIBLE
        binding.deliveryDatesText.visibility = GONE
        binding.iconDeliveryDates.visibility = GONE
        binding.progressDeliveryDates.visibility = VISIBLE
    }

    private fun hideDeliveryDates() {
        binding.deliveryDatesBlock.visibility = GONE
    }

    /**
     * The keys are private, so outside callers can set the arguments only through newInstance.
     */
    companion object {

        private const val PTID: String = "ptid"
        private const val TID: String = "tid"
        private const val TAG_LIST: String = "tag_list"
        private const val FID: String = "FID"
        private const val FORMAT_TYPE: String = "FORMAT_TYPE"

        /**
         * A null formatId is stored as a null value, which onCreateView reads as 0; formatType is
         * a FormatType value string, and unknown strings fall back to PAPER.
         */
        fun newInstance(ptid: Int, tid: Long, tagList: String = "", formatId: Int? = null, formatType: String = Format.FormatType.PAPER.value) = ProductFragment().apply {
            arguments = bundleOf(PTID to ptid, TID to tid, TAG_LIST to tagList, FID to formatId, FORMAT_TYPE to formatType)
        }
    }

    /**
     * Resolved from Koin when the fragment is constructed, unlike the two below, which come from
     * the viewModel delegate on first use.
     */
    private val favoritesViewModel: FavoritesViewModel = getKoin().get()
    private val authViewModel: AuthViewModel by viewModel()
    private val productViewModel: ProductViewModel by viewModel()
    /**
     * Set from TAG_LIST in onCreateView and passed to getProduct.
     */
    private var tagList: String = ""
    /**
     * Throws when read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

}
