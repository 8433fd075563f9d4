/*
 * Shows one extra product information page, picked by the Intent extras, either as a native
 * fragment or as a web page. onCreate reads the extras into the public fields, and then initViews
 * decides the route. If the product identifiers and an endpoint are all present,
 * dispatchAdditional picks a ProductViewModel query by endpoint key. A successful result is pushed
 * as a fragment into the additional_content container. Otherwise a non-blank URL is loaded in the
 * WebView, which answers HTTP auth challenges only for the shop domain.
 */
package com.lorlavik.android.ui.product.additionnals.pagetype

import android.os.Build
import android.os.Bundle
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.databinding.ActivityAdditionalBinding
import com.lorlavik.android.models.local.product.format.additionnal.TypeEnvelope
import com.lorlavik.android.models.local.product.format.additionnal.TypeImageText
import com.lorlavik.android.models.local.product.format.additionnal.TypeWrapperPrices
import com.lorlavik.android.ui.product.additionnals.pagetype.envelopes.EnvelopesFragment
import com.lorlavik.android.ui.product.additionnals.pagetype.listimagetext.ListImageTextFragment
import com.lorlavik.android.ui.product.additionnals.pagetype.multiimagetext.MultiImageTextFragment
import com.lorlavik.android.ui.product.additionnals.pagetype.prices.PricesFragment
import com.lorlavik.android.utils.StringUtils
import com.lorlavik.android.utils.WindowUtils
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import com.lorlavik.android.viewmodels.ProductViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdditionalActivity : AppCompatActivity() {

    /**
     * Each key is compared with the endpoint extra in dispatchAdditional to choose which query
     * runs.
     */
    enum class AdditionalType(val key: String) {
        ENGAGEMENTS("engagements"), ENVELOPES("envelopes"), PRICES("prices"), FINISH("finish"), FORMAT("format"), CUSTOMIZATION("customization")
    }

    private lateinit var binding: ActivityAdditionalBinding
    /**
     * When true, a back press pops the top fragment and fetches prices again instead of closing
     * the screen.
     */
    var onWebview = false

    var url: String? = null
    var userId: Int? = null
    var ptid: Int? = null
    var tid: Long? = null
    var format: Int? = null
    var formatType: String? = null
    var endpoint: String? = null
    var subOccasion: String? = null
    var occasion: String? = null
    var title: String? = null

    private val productViewModel by viewModel<ProductViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Slide-in animation; finish plays the mirror pair so entry and exit match.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)

        binding = ActivityAdditionalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initValues()
        initViews()

    }

    /**
     * The fragments are added to the back stack, but when onWebview is false this path finishes
     * the whole activity rather than popping them one by one.
     */
    override fun onBackPressed() {
        Logger.d("POP backpressed $onWebview")
        if (onWebview) {
            onWebview = false
            super.onBackPressed()
            getPrices()
        } else back()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    private fun initValues() {
        url = intent.getStringExtra("additional_url")
        // getIntExtra and getLongExtra return 0 when an extra is missing, so these numeric fields
        // end up 0, not null, and the checks in initViews treat 0 as absent.
        userId = intent.getIntExtra("user_id", 0)
        ptid = intent.getIntExtra("ptid", 0)
        tid = intent.getLongExtra("tid", 0)
        format = intent.getIntExtra("format", 0)
        formatType = intent.getStringExtra("format_type")
        endpoint = intent.getStringExtra("endpoint")
        subOccasion = intent.getStringExtra("sub_occasion_name")
        occasion = intent.getStringExtra("occasion_name")
        title = intent.getStringExtra("title") ?: ""
    }

    private fun initViews() {
        binding.titleAdditional.text = title ?: ""
        binding.backButtonAdditional.setOnClickListener { onBackPressed() }

        if (!url.isNullOrBlank()) {
            // URLs that lack the shop domain are rewritten by StringUtils.addHostUrlUnslash before
            // they are loaded.
            if (!url!!.contains(".cardshop.example")) {
                url = StringUtils.addHostUrlUnslash(url!!)
            }
        }

        // All five values must be present and positive to take the native route. For example, if
        // tid was not passed it reads as 0, this test fails, and a non-blank URL is loaded in the
        // WebView instead.
        if (ptid != null && ptid!! > 0 &&
            tid != null && tid!! > 0L &&
            format != null && format!! > 0 &&
            !formatType.isNullOrBlank() &&
            !endpoint.isNullOrBlank()
        ) {
            // After recreation the fragment manager restores the earlier fragment, so this check
            // stops a second fetch from stacking a duplicate page.
            if (supportFragmentManager.findFragmentById(R.id.additional_content) == null) dispatchAdditional()
        } else if (!url.isNullOrBlank()) {
            getDefaultAdditionalByUrl()
        }
    }

    fun back() {
        Logger.d("POP back $onWebview")
        finish()
    }

    private fun dispatchAdditional() {
        logEvent()
        // FINISH and FORMAT fetch a single item, and CUSTOMIZATION adds formatType to the list
        // query. Unknown keys fall back to the URL first, then to the generic list query for that
        // endpoint.
        when (endpoint) {
            AdditionalType.ENGAGEMENTS.key -> getEngagements()
            AdditionalType.PRICES.key -> getPrices()
            AdditionalType.FINISH.key, AdditionalType.FORMAT.key -> getDefaultAdditionalByEndpoint(
                endpoint!!
            )
            AdditionalType.CUSTOMIZATION.key -> getDefaultAdditionalsByFormatType(endpoint!!)
            AdditionalType.ENVELOPES.key -> getEnvelopes()
            else -> if (!url.isNullOrBlank()) {
                getDefaultAdditionalByUrl()
            } else if (!endpoint.isNullOrBlank()) {
                // The endpoint is known to be non-blank here because initViews checked it, so an
                // unknown key with no URL always reaches this call.
                getDefaultAdditionalsByEndpoint(endpoint!!)
            }
        }
    }

    private fun getDefaultAdditionalByUrl() {
        binding.webViewAdditional.isVisible = true
        // The client is set before loadUrl so that the first request's auth challenge is already
        // handled.
        binding.webViewAdditional.webViewClient = object : WebViewClient() {
            // Answers the HTTP auth challenge of the shop's own hosts only
            override fun onReceivedHttpAuthRequest(
                view: WebView, handler: HttpAuthHandler, host: String, realm: String
            ) {
                if (isShopHost(host)) {
                    // Proceeds with fixed credentials. Hosts outside the shop domain are cancelled
                    // so the credentials go nowhere else.
                    handler.proceed("<HTTP_AUTH_USER>", "<HTTP_AUTH_PASSWORD>")
                } else {
                    handler.cancel()
                }
            }
        }
        WindowUtils.setColorStatusBarColor(window, null, this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // isForceDarkAllowed exists only from API 29, hence the version guard. The page keeps
            // its own colours.
            binding.webViewAdditional.isForceDarkAllowed = false
        }
        // Fixes scaling at 100% so the system font size does not change the page layout.
        binding.webViewAdditional.settings.textZoom = 100
        binding.webViewAdditional.loadUrl(url!!)
    }

    /**
     * Matches the bare shop domain or any subdomain of it, ignoring case. A host that only starts
     * with the domain, followed by another suffix, does not match.
     */
    private fun isShopHost(host: String): Boolean =
        host.equals("cardshop.example", ignoreCase = true) ||
            host.endsWith(".cardshop.example", ignoreCase = true)

    private fun getDefaultAdditionalsByEndpoint(endpoint: String) {
        productViewModel.getDefaultAdditionalsByEndpoint(
            endpoint, ptid!!, tid!!, format!!
        ).observe(this) {
            when (it.status) {
                // Only a SUCCESS with data opens a page. Loading and error results are ignored, so
                // the container stays empty on failure.
                DataResult.Status.SUCCESS -> if (it.data != null) openMultiImageTextFragment(it.data)
                else -> {
                }
            }
        }
    }

    private fun getDefaultAdditionalsByFormatType(endpoint: String) {
        // Same query as getDefaultAdditionalsByEndpoint, with formatType added. It needs
        // formatType to be non-null, which the initViews check guarantees.
        productViewModel.getDefaultAdditionalsByEndpoint(
            endpoint, ptid!!, tid!!, format!!, formatType!!
        ).observe(this) {
            when (it.status) {
                DataResult.Status.SUCCESS -> if (it.data != null) openMultiImageTextFragment(it.data)
                else -> {
                }
            }
        }
    }

    private fun getDefaultAdditionalByEndpoint(endpoint: String) {
        productViewModel.getDefaultAdditionalByEndpoint(endpoint, ptid!!, tid!!, format!!)
            .observe(this) {
                when (it.status) {
                    // Named argument, because this query yields one item and
                    // MultiImageTextFragment takes either a list or a single item.
                    DataResult.Status.SUCCESS -> if (it.data != null) openMultiImageTextFragment(
                        item = it.data
                    )
                    else -> {
                    }
                }
            }
    }

    private fun getEngagements() {
        productViewModel.getEngagementsProduct(ptid!!, tid!!, format!!, formatType!!)
            .observe(this) {
                when (it.status) {
                    DataResult.Status.SUCCESS -> if (it.data != null) openListImageTextFragment(it.data)
                    else -> {
                    }
                }
            }
    }

    private fun getEnvelopes() {
        productViewModel.getEnvelopesProduct(ptid!!, tid!!, format!!)
            .observe(this) {
                when (it.status) {
                    DataResult.Status.SUCCESS -> if (it.data != null) openEnvelopeFragment(it.data)
                    else -> {
                    }
                }
            }
    }

    private fun getPrices() {
        // Also called from onBackPressed after a pop, so a new observer and a new PricesFragment
        // are added each time that path runs.
        productViewModel.getPricesProduct(ptid!!, tid!!, format!!).observe(this) {
            when (it.status) {
                DataResult.Status.SUCCESS -> if (it.data != null) openPricesFragment(it.data)
                else -> {
                }
            }
        }
    }

    private fun openListImageTextFragment(items: List<TypeImageText>) {
        val ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // add rather than replace keeps earlier fragments underneath, and addToBackStack lets a
        // pop reveal them again.
        ft.add(R.id.additional_content, ListImageTextFragment.newInstance(items))
        ft.addToBackStack(null)
        ft.commit()
    }

    private fun openMultiImageTextFragment(
        items: List<TypeImageText>? = null, item: TypeImageText? = null
    ) {
        val ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // Exactly one of items or item is normally non-null, depending on which query produced the
        // result.
        ft.add(R.id.additional_content, MultiImageTextFragment.newInstance(items, item))
        ft.addToBackStack(null)
        ft.commit()
    }

    private fun openEnvelopeFragment(items: List<TypeEnvelope>) {
        val ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        ft.add(R.id.additional_content, EnvelopesFragment.newInstance(items))
        ft.addToBackStack(null)
        ft.commit()
    }

    private fun openPricesFragment(itemWrapper: TypeWrapperPrices) {
        val ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        ft.add(R.id.additional_content, PricesFragment.newInstance(itemWrapper))
        ft.addToBackStack(null)
        ft.commit()
    }

    private fun logEvent() {
        // Inside dispatchAdditional the endpoint is always non-blank, so the endpoint event is the
        // one logged there. The URL variant is reached only if the endpoint is blank.
        if (!endpoint.isNullOrBlank()) {
            logEventEndpoint()
        } else if (!url.isNullOrBlank()) {
            logEventUrl()
        }
    }

    private fun logEventEndpoint() {
        // A userId of 0, which is the getIntExtra default for a missing extra, is sent as null so
        // the analytics event carries no user id.
        val id = if (userId != null && userId != 0) userId!! else null
        AnalyticsUtils.logPageViewAdditionalEndpoint(id, endpoint!!, occasion, subOccasion)
    }

    private fun logEventUrl() {
        val id = if (userId != null && userId != 0) userId!! else null
        AnalyticsUtils.logPageViewAdditionalUrl(url!!, id, occasion, subOccasion)
    }

}
