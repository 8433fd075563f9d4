/*
 * Hosts an account web page inside the navigation activity, loading a URL built from a path
 * argument plus an auto-login token and steering the page's navigations to native screens. The
 * fragment reads its arguments in onViewCreated, registers itself on the activity's back stack,
 * then waits for TokenUtils to return the final URL before configuring and loading the WebView. A
 * custom WebViewClient toggles the spinner and web view on page start and finish and intercepts
 * links for the basket, catalogue, support mail and account closing. Other links go to
 * DeeplinkNavigation, falling back to normal loading.
 */
package com.lorlavik.android.ui.account

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.batch.android.Batch
import com.orhanobut.logger.Logger
import com.lorlavik.android.Navigator
import com.lorlavik.android.databinding.FragmentAccountWebviewBinding
import com.lorlavik.android.models.local.User
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.DeeplinkNavigation
import com.lorlavik.android.utils.Environment
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.android.utils.WindowUtils
import com.lorlavik.android.utils.analytics.AnalyticsWebInterface
import com.lorlavik.android.utils.webInterface.LorlavikWebInterface
import com.lorlavik.android.viewmodels.AuthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements Popstack so the activity can call back() when this fragment is popped.
 */
class AccountWebViewFragment : Fragment(), Popstack {
    private var _binding: FragmentAccountWebviewBinding? = null
    /**
     * Throws if called while _binding is null; asynchronous callbacks therefore check _binding
     * first.
     */
    private val binding get() = _binding!!
    var title: String? = null
    var path: String? = null
    var user: User? = null

    private val authViewModel by viewModel<AuthViewModel>()

    /**
     * Called when the page navigates to the account-closing URL; the default does nothing, so the
     * creator must set it before that happens.
     */
    var actionLogout: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountWebviewBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = requireArguments().getString(TITLE)
        path = requireArguments().getString(PATH)
        // API 33 added the typed getSerializable overload; older versions need the untyped call
        // with a safe cast, which yields null for a missing or wrong-typed value.
        val argumentUser = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(USER, User::class.java)
        } else {
            requireArguments().getSerializable(USER) as? User
        }
        // Only a non-null argument replaces user, so a value assigned to the property before the
        // view is created is kept when the bundle holds none.
        if (argumentUser != null) {
            user = argumentUser
        }
        val activity = requireActivity() as NavigationActivity
        // Registering here lets the activity route its back handling through this fragment's
        // back().
        activity.addToBackStack(this)
        // The spinner stays up and the web view stays hidden until the first page finishes
        // loading.
        binding.progressWebview.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE
        if (title != null) {
            binding.viewTitle.text = title
        }
        binding.backButtonWebviewAccount.setOnClickListener {
            val activty = requireActivity() as NavigationActivity
            activty.removeFromBackStack()
        }
        // Without a path argument nothing is loaded and the spinner stays visible.
        path?.let { path ->
            buildUrl(path) { accountUrl ->
                if (_binding == null || !isAdded) return@buildUrl
                WindowUtils.setColorStatusBarColor(
                    requireActivity().window,
                    null,
                    requireContext()
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.webView.setForceDarkAllowed(false)
                }
                // JavaScript and DOM storage must be on before the two bridges below are
                // registered and the page loads; LOAD_NO_CACHE makes every load hit the network.
                binding.webView.settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    cacheMode = WebSettings.LOAD_NO_CACHE
                }
                binding.webView.addJavascriptInterface(
                    AnalyticsWebInterface(requireContext()),
                    AnalyticsWebInterface.TAG
                )
                binding.webView.addJavascriptInterface(
                    LorlavikWebInterface(requireContext(), binding.webView),
                    LorlavikWebInterface.TAG
                )
                binding.webView.webChromeClient = WebChromeClient()
                binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                binding.webView.webViewClient =
                    object : WebViewClient() {
                        // Only the configured host or one of its subdomains receives the fixed
                        // credentials; any other host's auth challenge is cancelled, so its page
                        // fails to load.
                        override fun onReceivedHttpAuthRequest(
                            view: WebView,
                            handler: HttpAuthHandler,
                            host: String,
                            realm: String
                        ) {
                            Logger.d(host)
                            // Lowercasing first makes the comparison case-insensitive, since
                            // hostnames are.
                            val authHost = host.lowercase()
                            if (authHost == "cardshop.example" || authHost.endsWith(".cardshop.example")) {
                                handler.proceed("<HTTP_AUTH_USER>", "<HTTP_AUTH_PASSWORD>")
                            } else {
                                handler.cancel()
                            }
                        }


                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            Logger.d(url)
                            // Page events can fire after the view is gone, hence the null check
                            // before touching views.
                            if (_binding != null) {
                                binding.progressWebview.visibility = View.GONE
                                binding.webView.visibility = View.VISIBLE
                            }
                        }

                        override fun onPageStarted(
                            view: WebView?,
                            url: String,
                            favicon: Bitmap?,
                        ) {
                            super.onPageStarted(view, url, favicon)
                            Logger.d(url)
                            if (_binding != null) {
                                binding.progressWebview.visibility = View.VISIBLE
                                binding.webView.visibility = View.GONE
                            }
                        }

                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            request: WebResourceRequest,
                        ): Boolean {
                            val url = request.url.toString()
                            Logger.d(url)
                            // Any intercepted navigation hides the spinner first; only the basket
                            // branch shows it again.
                            if (_binding != null) {
                                binding.progressWebview.visibility = View.GONE
                            }
                            // The basket URL stays in the WebView: the page is hidden behind the
                            // spinner and super returns false, so WebView loads it.
                            if (url.startsWith("${Environment.currentEnvironmentUrlSlash()}add_ordered_product_to_basket.php")) {
                                if (_binding != null) {
                                    binding.progressWebview.visibility = View.VISIBLE
                                }
                                binding.webView.visibility = View.GONE
                                return super.shouldOverrideUrlLoading(view, request)
                            } else if (url.startsWith("${Environment.currentEnvironmentUrlSlash()}catalogue")) {
                                Logger.d("catalog")
                                Navigator.openCatalogTab(requireContext())
                                return true
                            } else if (url.contains("support/tickets")) {
                                Logger.d("support")
                                val orderNumber =
                                    Uri.parse(url).getQueryParameter("OrderId")
                                var ref = ""
                                if (!orderNumber.isNullOrEmpty()) {
                                    ref = "$orderNumber - "
                                }
                                // ACTION_SENDTO with a bare mailto: URI limits the chooser to
                                // email apps; the extras prefill the recipient, subject and a
                                // device summary.
                                val intent = Intent(Intent.ACTION_SENDTO)
                                    .apply {
                                        data = Uri.parse("mailto:")
                                        putExtra(
                                            Intent.EXTRA_EMAIL,
                                            arrayOf("serviceclient@cardshop.example")
                                        )
                                        putExtra(
                                            Intent.EXTRA_SUBJECT,
                                            "${ref}Demande d’aide sur Android - Cardshop"
                                        )
                                        putExtra(
                                            Intent.EXTRA_TEXT,
                                            Html.fromHtml(
                                                "<br><br><br><br><i><font color=\"LightGrey\">" +
                                                        "J'utilise un ${
                                                            Build
                                                                .MANUFACTURER
                                                                .capitalize()
                                                        } (${Build.MODEL}) avec Android " +
                                                        "${Build.VERSION.SDK_INT} et la version de l’app est 6.15.3 (Build: 408).</font><br>" +
                                                        "Install ID: ${Batch.User.getInstallationID()}" +
                                                        "</i>"
                                            ).toString()
                                        )
                                    }
                                // The intent starts only if some app can handle it; either way
                                // true is returned so the WebView never loads the support link.
                                if (intent.resolveActivity(requireActivity().packageManager) != null) {
                                    startActivity(intent)
                                }
                                return true
                            } else if (url.contains("close_account.php")) {
                                // Runs the logout callback, then pops this screen, and the web
                                // load is cancelled.
                                actionLogout()
                                back()
                                return true
                            }
                            val host: Uri = Uri.parse(url)
                            val urlHost = Uri.parse(
                                accountUrl
                            )
                            // Compares only paths, ignoring scheme, host and query: if accountUrl
                            // has path /account/orders with a token query and the clicked link is
                            // /account/orders with a different query, continueWeb is true.
                            val continueWeb = urlHost.path == host.path
                            // A non-null result from DeeplinkNavigation decides whether the load
                            // is overridden; null falls back to super, which returns false and
                            // lets the WebView load the URL.
                            return DeeplinkNavigation.redirectionFromWebview(
                                url,
                                continueWeb,
                                requireActivity() as NavigationActivity
                            ) { }
                                ?: super.shouldOverrideUrlLoading(view, request)
                        }
                    }
                // The load begins only after the client and bridges are installed, so the first
                // page's events and JavaScript calls are handled.
                binding.webView.loadUrl(
                    accountUrl,
                )
            }
        }
    }

    /**
     * Both the success and the error callback pass their string to the same action, so the page
     * loads in either case with whatever URL TokenUtils supplies.
     */
    private fun buildUrl(baseUrl: String, action: (String) -> Unit) {
        val uri = Uri.parse(baseUrl)
        TokenUtils.buildUrlAutologToken(
            uri,
            user,
            null,
            requireActivity(),
            authViewModel,
            action = {
                action(it)
            }, actionError = {
                action(it)
            })

    }

    companion object {

        private const val TITLE = "title"
        private const val USER = "user"
        private const val PATH = "path"

        /**
         * Builds the fragment with its arguments in a bundle; a null user is stored as null and
         * onViewCreated then leaves the user property unchanged.
         */
        fun newInstance(
            title: String,
            path: String,
            user: User?
        ) = AccountWebViewFragment().apply {
            arguments = bundleOf(
                TITLE to title,
                PATH to path,
                USER to user
            )
        }
    }

    /**
     * Pops this fragment's child back stack, not the activity's; isAdded guards against reaching a
     * fragment manager once the fragment is detached.
     */
    override fun back() {
        Logger.d("POP back")
        if (this.isAdded) {
            childFragmentManager.popBackStack()
        }
    }

}
