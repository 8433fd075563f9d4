/*
 * getBasket asks BasketViewModel for the basket of the current user or of the stored anonymous
 * basket. Its quantity callback updates the navigation badge and picks the empty block or the
 * webview, and a non-empty basket loads the basket page through TokenUtils with an autolog URL.
 * Its failure callback swaps the spinner for a tap-to-retry layout. Links tapped inside the page
 * go to DeeplinkNavigation unless their path is the basket's own, and every async callback checks
 * _binding because answers can arrive after the view is destroyed.
 */
package com.lorlavik.android.ui.basket

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.Constants
import com.lorlavik.android.R
import com.lorlavik.android.databinding.FragmentBasketBinding
import com.lorlavik.android.ui.AbstractDeeplinkActivity
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.DeeplinkNavigation
import com.lorlavik.android.utils.Environment
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.viewmodels.BasketViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Basket tab: the basket page of the site in a WebView, or the empty block when the basket holds
 * no product. The basket is fetched again on every resume, which also refreshes the tab badge.
 */
class BasketFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. A null value tells late callbacks that the
     * view is gone.
     */
    private var _binding: FragmentBasketBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Both view models come from Koin's viewModel() delegate, scoped to this fragment.
     */
    private val basketViewModel: BasketViewModel by viewModel()
    private val authViewModel: AuthViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBasketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty block's button switches to the catalog tab.
        binding.discoverButton.setDataFromRes(
            text = getString(R.string.discover),
            textColor = R.color.colorHeader,
            backgroundColor = R.color.colorSkyBlue,
            borderColor = R.color.colorHeader,
            onClick = {
                (requireActivity() as NavigationActivity).onClickDiscover()
            }
        )
        // This layout only shows after a failed fetch, and tapping it runs the fetch again.
        binding.refreshLayout.setOnClickListener { getBasket() }

        binding.basketWebview.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        binding.basketWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Null-checked because the page can finish after onDestroyView.
                _binding?.progressBasket?.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // Pages of the basket itself stay here; every other link goes to the app's rules.
                if (request.url.path == Uri.parse(BASKET_URL).path) {
                    // Only the paths are compared, so the basket path with another query string or
                    // host still loads in place.
                    return false
                }
                // The redirection result, a Boolean?, becomes this method's answer. When it is
                // null, the default WebViewClient answer (false) leaves the link to the WebView.
                // The trailing lambda passed here is empty.
                return DeeplinkNavigation.redirectionFromWebview(
                    url,
                    activity = requireActivity() as AbstractDeeplinkActivity
                ) { }
                    ?: super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after onViewCreated, so there is no
        // separate initial fetch.
        getBasket()
    }

    /**
     * Touches binding before the request, so it must run while the view exists.
     */
    private fun getBasket() {
        binding.progressBasket.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        // Read once before the request, so the callbacks do not call requireActivity after the
        // fragment may have detached.
        val navigationActivity = requireActivity() as NavigationActivity
        // Either argument may be null: the user id when nobody is logged in, the anonymous basket
        // when none was saved.
        basketViewModel.getBasket(
            authViewModel.getCurrentUser()?.id,
            Prefs.getString(Constants.SAVED_BASKET_ANONYMOUS, null),
            { quantity ->
                // The answer may come after the view is gone.
                _binding?.let {
                    // A quantity of zero also reaches the badge, which removes it through
                    // setNotificationBasket.
                    navigationActivity.setNotificationBasket(quantity)
                    // With zero items the spinner is hidden here. With items it stays until the
                    // page's onPageFinished.
                    if (quantity == 0) {
                        it.progressBasket.visibility = View.GONE
                        it.basketWebview.visibility = View.GONE
                        it.emptyBlock.visibility = View.VISIBLE
                    } else {
                        it.emptyBlock.visibility = View.GONE
                        it.basketWebview.visibility = View.VISIBLE
                        // The page is reloaded on every non-empty answer, not only the first one.
                        loadBasketPage()
                    }
                }
            },
            { isNetworkError ->
                _binding?.let {
                    // The webview and the empty block keep their earlier visibility; only the
                    // spinner and the retry layout change.
                    it.progressBasket.visibility = View.GONE
                    it.refreshLayout.visibility = View.VISIBLE
                    // isNetworkError is nullable, so it is compared with true.
                    if (isNetworkError == true) navigationActivity.showNetworkError()
                }
            }
        )
    }

    /**
     * TokenUtils builds the URL for the current user and hands it to action. The action
     * null-checks the binding because the URL may come back after the view is gone.
     */
    private fun loadBasketPage() {
        TokenUtils.buildUrlAutologToken(
            uri = Uri.parse(BASKET_URL),
            user = authViewModel.getCurrentUser(),
            lifecycleOwner = viewLifecycleOwner,
            authViewModel = authViewModel,
            action = { url -> _binding?.basketWebview?.loadUrl(url) }
        )
    }

    companion object {
        /**
         * Computed once, when the companion is first used, from the environment selected at that
         * moment. Switching environment later does not change this string.
         */
        private val BASKET_URL =
            Environment.currentEnvironmentUrlSlash() + "Basket.php"

        fun newInstance(): BasketFragment {
            return BasketFragment()
        }
    }
}
