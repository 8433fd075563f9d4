/*
 * Shows a shared album page in a web view, after first loading the account page in a hidden ghost
 * web view. onViewCreated builds an autologin URL for the account page, and loadGhostAccount loads
 * it. Only when that page finishes does the fragment build a second URL from path and pass it to
 * loadSharedAlbumUrl, which sets up the visible web view. Because these steps finish through
 * callbacks, each one checks _binding and isAdded before it touches the views. onDestroyView nulls
 * _binding, which ends the chain.
 */
package com.lorlavik.android.ui.product

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.orhanobut.logger.Logger
import com.lorlavik.android.Navigator
import com.lorlavik.android.databinding.SharedAlbumWebviewBinding
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.DeeplinkNavigation
import com.lorlavik.android.utils.Environment
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.android.utils.WindowUtils
import com.lorlavik.android.utils.analytics.AnalyticsWebInterface
import com.lorlavik.android.viewmodels.AuthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SharedAlbumWebview : Fragment(), Popstack {

    private var _binding: SharedAlbumWebviewBinding? = null
    /**
     * This throws if read while _binding is null, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * This is read in the ghost view's onPageFinished. If it is null there, the album is never
     * loaded and the spinner stays on.
     */
    var path: String? = null
    private val authViewModel: AuthViewModel by viewModel()


    companion object {
        private const val PATH = "path"

        fun newInstance(path: String): SharedAlbumWebview {
            val fragment = SharedAlbumWebview()
            // Keeping the path in the arguments lets onCreateView read it again when the fragment
            // is recreated.
            fragment.arguments = bundleOf(Pair(PATH, path))

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requireArguments throws if the fragment was built without newInstance and so has no
        // arguments.
        path = requireArguments().getString(PATH)
        (requireActivity() as NavigationActivity).addToBackStack(this)
        _binding = SharedAlbumWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks that arrive after this point see null here and skip their view work.
        _binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner stays visible until the album web view finishes a page.
        binding.progressWebview.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE
        buildUrl(Environment.currentEnvironmentUrl() + "/account.php") {
            // The guard drops the result if the view is gone or the fragment has been detached by
            // the time the URL arrives.
            if (_binding != null && isAdded) loadGhostAccount(it)
        }

        binding.backButtonWebviewAccount.setOnClickListener {
            (requireActivity() as NavigationActivity).removeFromBackStack()
        }


    }

    /**
     * Only the exact host or a subdomain matches. "shop.example" and "a.shop.example" pass, but
     * "myshop.example" fails because the suffix starts with a dot.
     */
    private fun isShopHost(host: String): Boolean =
        host.equals("shop.example", ignoreCase = true) ||
            host.endsWith(".shop.example", ignoreCase = true)

    private fun buildUrl(baseUrl: String, action: (url: String) -> Unit) {
        val uri = baseUrl.toUri()
        // Either callback from TokenUtils hands its URI to action as a string, so the caller
        // receives a URL in both cases.
        TokenUtils.buildUrlAutologToken(uri,
            authViewModel.currentUser,
            null,
            requireActivity(),
            authViewModel,
            {
                action.invoke(it.toString())
            }) {
            action.invoke(it.toString())
        }
    }

    // Loads the account page in the hidden web view first, then opens the album path
    private fun loadGhostAccount(url: String) {
        binding.ghostWebView.webViewClient = object : WebViewClient() {

            override fun onReceivedHttpAuthRequest(
                view: WebView,
                handler: HttpAuthHandler,
                host: String,
                realm: String
            ) {
                Logger.d(host)
                // Credentials are supplied only to hosts accepted by isShopHost. Requests from any
                // other host are cancelled.
                if (isShopHost(host)) {
                    handler.proceed(
                        "YOUR_USERNAME",
                        "YOUR_PASSWORD"
                    )
                } else {
                    handler.cancel()
                }

            }

            // Each page this ghost view finishes starts a new album URL build from path.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger.d("POP account loading finish -> open url")


                path?.let {
                    // This return leaves onPageFinished itself, because let is inline.
                    if (_binding == null || !isAdded) return
                    buildUrl(it) {
                        if (_binding != null && isAdded) loadSharedAlbumUrl(it)
                    }
                }
            }
        }

        binding.ghostWebView.loadUrl(url)
    }


    private fun loadSharedAlbumUrl(albumUrl: String) {


        val window = requireActivity().window
        // The status bar colour is set here, once the album is about to load.
        WindowUtils.setColorStatusBarColor(window, null, requireContext())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Force dark is turned off on Android 10 and above, so the page keeps its own colours.
            binding.webView.isForceDarkAllowed = false
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Page scripts can call AnalyticsWebInterface under the name AnalyticsWebInterface.TAG.
        // This only works because JavaScript was enabled just above.
        binding.webView.addJavascriptInterface(AnalyticsWebInterface(requireContext()), AnalyticsWebInterface.TAG)
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        binding.webView.webViewClient = object : WebViewClient() {

            override fun onReceivedHttpAuthRequest(
                view: WebView,
                handler: HttpAuthHandler,
                host: String,
                realm: String
            ) {
                Logger.d(host)
                if (isShopHost(host)) {
                    handler.proceed(
                        "YOUR_USERNAME",
                        "YOUR_PASSWORD"
                    )
                } else {
                    handler.cancel()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger.d(url)
                if(binding.progressWebview != null) {
                    binding.progressWebview.visibility = View.GONE
                    binding.webView.visibility = View.VISIBLE
                }
            }

            // Every new page hides the web view behind the spinner again, until onPageFinished
            // swaps them back.
            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Logger.d(url)
                if(binding.progressWebview != null) {
                    binding.progressWebview.visibility = View.VISIBLE
                    binding.webView.visibility = View.GONE
                }
            }


            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {

                val url = request.url.toString()
                Logger.d(url)
                // The spinner is hidden for each intercepted navigation, including ones that are
                // then handled outside the web view.
                binding.progressWebview.visibility = View.GONE

                if (url.contains("/share")) {
                    val sharedUrl = url.toUri().getQueryParameter("url")
                    sharedUrl?.let {
                        Navigator.shareContent(
                            requireActivity(),
                            it,
                            "Partager"
                        )
                    }
                    return true
                } else
                    return DeeplinkNavigation.redirectionFromWebview(
                        url,
                        Uri.parse(albumUrl).path == Uri.parse(url).path,
                        requireActivity() as NavigationActivity
                    ) {
                    } ?: super.shouldOverrideUrlLoading(view, request)
            }
        }

        binding.webView.loadUrl(albumUrl)
    }

    override fun back() {
        Logger.d("POP back")

        // Only child fragments are popped, and only while the fragment is attached.
        if (isAdded) {
            childFragmentManager.popBackStack()
        }
    }

}
