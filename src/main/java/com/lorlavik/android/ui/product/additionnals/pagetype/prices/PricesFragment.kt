/*
 * Shows one price page: a styled HTML header in a WebView and, below it, price categories in a
 * ViewPager whose pages TabsPricesAdapter builds. onCreateView reads the TypeWrapperPrices from
 * the arguments, and onViewCreated then calls setHeader and setTabs only for the parts that hold
 * content. When more than one category survives filtering, listeners keep a TabLayout and the
 * pager in step. With a single category the tab row is hidden. Followed header links set a flag on
 * the hosting AdditionalActivity.
 */
package com.lorlavik.android.ui.product.additionnals.pagetype.prices

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.orhanobut.logger.Logger
import com.lorlavik.android.databinding.FragmentPricesBinding
import com.lorlavik.android.models.local.product.format.additionnal.TypePricesCategories
import com.lorlavik.android.models.local.product.format.additionnal.TypeWrapperPrices
import com.lorlavik.android.ui.product.additionnals.pagetype.AdditionalActivity
import com.lorlavik.android.utils.Popstack

class PricesFragment : Fragment(), Popstack {

    companion object {

        private const val ITEM_WRAPPER = "item_wrapper"

        /**
         * The wrapper is stored as a Serializable in the arguments bundle, so the system can
         * rebuild it when it recreates the fragment.
         */
        fun newInstance(itemWrapper: TypeWrapperPrices) = PricesFragment().apply {
            arguments = bundleOf(
                ITEM_WRAPPER to itemWrapper
            )
        }
    }

    /**
     * Stays null until onCreateView runs. setHeader and setTabs use !! on it, so they rely on the
     * checks in onViewCreated.
     */
    var itemWrapper: TypeWrapperPrices? = null

    private var _binding: FragmentPricesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var tabsPricesAdapter: TabsPricesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // From API 33 the typed overload is used. On older releases as? turns a missing or
        // mismatched value into null instead of throwing.
        itemWrapper = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(ITEM_WRAPPER, TypeWrapperPrices::class.java)
        } else {
            requireArguments().getSerializable(ITEM_WRAPPER) as? TypeWrapperPrices
        }

        _binding = FragmentPricesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.d("POP prices fragment on view created :  $itemWrapper")

        // A null wrapper leaves both the header and the pager empty.
        if(itemWrapper != null) {

            if(!itemWrapper?.header.isNullOrBlank())
                setHeader()

            if(!itemWrapper?.content.isNullOrEmpty())
                setTabs()

        }

    }

    fun setHeader() {

        binding.header.webViewClient = object : WebViewClient() {
            // Answers HTTP auth challenges coming from the shop's own host
            override fun onReceivedHttpAuthRequest(
                view: WebView,
                handler: HttpAuthHandler,
                host: String,
                realm: String
            ) {
                // A host without that substring falls through to the default WebViewClient
                // handling.
                host.takeIf { it.contains("shop.example") }?.let {
                    handler.proceed("YOUR_HTTP_AUTH_USER", "YOUR_HTTP_AUTH_PASSWORD")
                } ?: super.onReceivedHttpAuthRequest(view, handler, host, realm)
            }

            // Only links flagged for the application are followed, all others are blocked
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // The marker may appear anywhere in the URL. On a match the activity flag is set
                // and super returns false, so the WebView loads the link itself. Returning true
                // cancels every other navigation.
                if(request.url.toString().contains("popcontext=application")) {
                    (requireActivity() as AdditionalActivity).onWebview = true
                    return super.shouldOverrideUrlLoading(view, request)
                }
                return true
            }
        }

        Logger.d("POP header ${itemWrapper!!.header}")

        // With a null base URL the header loads as an inline document. The CSS points the font at
        // the bundled asset and wraps the raw header HTML in the body.
        binding.header.loadDataWithBaseURL(null, "" +
                "<!DOCTYPE html>" +
                "<html><head>" +
                "<style type=\"text/css\">\n" +
                "@font-face {\n" +
                "    font-family: MyFont;\n" +
                "    src: url(\"file:///android_asset/fonts/DMSans-Regular.ttf\")\n" +
                "}\n" +
                "body { font-family: MyFont; font-size: 0.875rem; color: #3D3E3F }\n" +
                "</style>" +
                "</head><body>" +
                "${itemWrapper!!.header!!}" +
                "</body></html>", "text/HTML", "UTF-8", null)

    }

    fun setTabs() {

        // Several categories keep only those with a title; a single category is kept only when it has none
        val categories: List<TypePricesCategories>? = if((itemWrapper!!.content!!.size) > 1)
            itemWrapper?.content?.filter { !it.text.isBlank() }
        else if(itemWrapper!!.content!!.size == 1 && itemWrapper!!.content!![0].text.isNullOrBlank())
            itemWrapper!!.content

        else null

        if(categories != null) {

            var selected: Int = -1

            Logger.d("POP content : ${categories.size}")

            // Filtering can shrink the list: three categories with one untitled give two tabs. If
            // only one category is left, the else branch hides the tab row.
            if (categories.size > 1) {

                categories.forEach { cat ->
                    binding.tabLayout.visibility = View.VISIBLE
                    Logger.d("POP tab text : ${cat.selected} / ${cat.text}")

                    val tab: TabLayout.Tab = binding.tabLayout.newTab()
                    // Tab titles may hold HTML, so only their plain text is shown.
                    tab.text = Html.fromHtml(cat.text, Html.FROM_HTML_MODE_LEGACY).toString()
                    binding.tabLayout.addTab(tab)
                }

                binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
                // A tapped tab moves the pager, and the page change listener added below moves the
                // indicator back when the user swipes.
                binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        binding.pager.currentItem = tab!!.position
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }
                })

            } else {
                binding.tabLayout.visibility = View.GONE
            }

            tabsPricesAdapter = TabsPricesAdapter(requireContext(), categories)
            // indexOfFirst gives -1 when no category has selected set to true, and a null flag
            // counts as false. In that case the pager stays on the first page.
            selected = categories.indexOfFirst { it.selected == true }
            binding.pager.adapter = tabsPricesAdapter
            binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))

            if(selected >= 0) {

                // The indicator is moved only when the tab row exists, and an offset of 0 places
                // it directly on the chosen tab.
                if (categories.size > 1) binding.tabLayout.setScrollPosition(selected, 0f, true)
                binding.pager.currentItem = selected

            }
        }

    }

    override fun back() {

    }
}
