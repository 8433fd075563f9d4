/*
 * Shows a web page inside a WebView, starting from a path passed in the arguments, which is first
 * exchanged through TokenUtils for a URL that carries a login token. onCreateView reads the path
 * and registers the fragment with the hosting NavigationActivity. onViewCreated then configures
 * the WebView and builds and loads the URL. Links to login.php are allowed to load, but the first
 * such link also opens the native login screen and sets afterLogin. onResume then rebuilds the URL
 * and reloads it, while every other link is handed to the activity to open. The url and afterLogin
 * fields carry this state between the callbacks.
 */
package com.lorlavik.android.ui.home

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.orhanobut.logger.Logger
import com.lorlavik.android.Navigator
import com.lorlavik.android.databinding.FragmentHomeWebviewBinding
import com.lorlavik.android.models.local.User
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.android.utils.WindowUtils
import com.lorlavik.android.utils.analytics.AnalyticsConstants
import com.lorlavik.android.utils.analytics.AnalyticsWebInterface
import com.lorlavik.android.viewmodels.AuthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * user may be null and is passed unchanged to TokenUtils each time a URL is built.
 */
class HomeWebViewFragment(var user: User?) : Fragment(), Popstack {
    private var _binding: FragmentHomeWebviewBinding? = null
    /**
     * While this is non-null, loadPage loads nothing.
     */
    var fragment: Fragment? = null
    /**
     * Holds the raw path until a build succeeds, then the built URL, so later rebuilds in onResume
     * start from the already built value.
     */
    private var url: String? = null
    lateinit var activity: NavigationActivity
    /**
     * Set when a login.php link opens the native login screen, and read in onResume to decide
     * whether to rebuild and reload.
     */
    private var afterLogin: Boolean = false
    private val authViewModel: AuthViewModel by viewModel()

    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that window.
     */
    private val binding get() = _binding!!

    companion object {
        private const val PATH = "path"
        fun newInstance(path: String, user: User?) =
            HomeWebViewFragment(user).apply {
                // The path travels in the arguments so that onCreateView can read it back with
                // requireArguments.
                this.arguments = bundleOf(PATH to path)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        url = requireArguments().getString(PATH)
        activity = requireActivity() as NavigationActivity
        // Registers with the activity's back handling, which reaches back() below.
        activity.addToBackStack(this)
        _binding = FragmentHomeWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Async callbacks check _binding against null so they don't touch a destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebview()
        url?.let {
            // The first lambda is the error path and loads the raw path. On success the tokened
            // URL replaces it.
            buildUrl(it, {
                loadPage()
            }, { builtUrl ->
                url = builtUrl
                afterLogin = false
                loadPage()
            })
        }
    }

    fun initWebview() {
        WindowUtils.setColorStatusBarColor(
            requireActivity().window,
            null,
            requireContext()
        )
        // isForceDarkAllowed exists only from API 29 (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.webViewHome.isForceDarkAllowed = false
        }
        binding.webViewHome.settings.javaScriptEnabled = true
        binding.webViewHome.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Exposes the analytics object to page JavaScript under its TAG name, which only works
        // because JavaScript was enabled above.
        binding.webViewHome.addJavascriptInterface(
            AnalyticsWebInterface(requireContext()),
            AnalyticsWebInterface.TAG
        )
        binding.webViewHome.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webViewHome.webViewClient = object : WebViewClient() {
            override fun onReceivedHttpAuthRequest(
                view: WebView,
                handler: HttpAuthHandler,
                host: String,
                realm: String
            ) {
                Logger.d(host)
                // For example, "shop.webshop.example" matches the suffix check, while
                // "webshop.example.org" matches neither check and falls through to the default
                // handling, which cancels the request.
                if (host.equals("webshop.example", ignoreCase = true) ||
                    host.endsWith(".webshop.example", ignoreCase = true)
                ) {
                    handler.proceed("HTTP_AUTH_USER", "HTTP_AUTH_PASSWORD")
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger.d(url)
                // Keeps the spinner up and the WebView hidden from page start to page finish,
                // mirroring onPageStarted.
                binding.progressWebviewHome?.visibility = View.GONE
                binding.webViewHome?.visibility = View.VISIBLE
            }

            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Logger.d(url)
                binding.progressWebviewHome?.visibility = View.VISIBLE
                binding.webViewHome?.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val uri: Uri = request.url.toString().toUri()
                val reqString: String = uri.toString()
                Logger.d(reqString)

                // Login pages open the native login screen once, then load normally
                if (reqString.contains("login.php")) {
                    if (!afterLogin) {
                        Navigator.openLoginView(requireContext(), AnalyticsConstants.Companion.LoginFromAction.WEBVIEW)
                        afterLogin = true
                    } else {
                        afterLogin = false
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }
                // Any non-login link is not loaded here; the full URL goes to the activity, and
                // returning true stops the WebView from navigating.
                activity.openFragment(reqString)
                return true
            }
        }
    }

    fun loadPage() {
        // Nothing loads while a child fragment is set, before a path is known or once the view
        // is gone.
        if (_binding == null) return
        if (this.fragment == null && url != null) {
            binding.webViewHome.loadUrl(url!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // afterLogin is not cleared on this path, so each resume repeats the rebuild until a
        // login.php link or the onViewCreated success callback resets it.
        if (afterLogin) {
            url.let {
                if (!it.isNullOrBlank()) {
                    // Only the success action is given, so if the build fails the default no-op
                    // error handler runs and nothing reloads.
                    buildUrl(it, action = { builtUrl ->
                        url = builtUrl
                        if (_binding == null) return@buildUrl
                        loadPage()
                        binding.progressWebviewHome.visibility = View.VISIBLE
                        binding.webViewHome.visibility = View.GONE
                    })
                }
            }
        }
    }

    /**
     * Both callbacks receive a URL string from TokenUtils, and requireActivity() makes this throw
     * if the fragment is detached when called.
     */
    private fun buildUrl(baseUrl: String, actionError: (String) -> Unit = {}, action: (url: String) -> Unit) {
        val url: Uri = baseUrl.toUri()
        TokenUtils.buildUrlAutologToken(
            uri = url,
            user = user,
            lifecycleOwner = requireActivity(),
            authViewModel = authViewModel,
            action = { action(it) },
            actionError = { actionError(it) }
        )
    }

    override fun back() {
        // Pops only this fragment's own child back stack, and does nothing once the fragment is
        // detached.
        if(isAdded) {
            childFragmentManager.popBackStack()
        }
    }
}
