/*
 * Shows the page named by the "url" intent extra in a WebView, after TokenUtils has built an
 * auto-login variant of it for the current user. The WebViewClient shows a progress bar while each
 * page loads and answers HTTP auth challenges. It also intercepts links: login.php links open the
 * native login or sign-in screen, and all other links go to DeeplinkNavigation, which may close
 * this screen. The Prefs keys email_before_renew_pw and email_after_renew_pw carry an email from a
 * renew_password.php page to the next login.php link. The afterLogin and loginOpened flags make
 * onResume finish the activity once the user returns from the native login.
 */
package com.lorlavik.android.ui.home

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.Navigator
import com.lorlavik.android.databinding.ActivityHomeWebviewBinding
import com.lorlavik.android.models.local.User
import com.lorlavik.android.ui.AbstractDeeplinkActivity
import com.lorlavik.android.utils.DeeplinkNavigation
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.android.utils.WindowUtils
import com.lorlavik.android.utils.analytics.AnalyticsConstants
import com.lorlavik.android.utils.analytics.AnalyticsWebInterface
import com.lorlavik.android.viewmodels.AuthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeWebViewActivity : AbstractDeeplinkActivity() {
    private lateinit var binding: ActivityHomeWebviewBinding

    /**
     * While this is non-null, loadPage loads nothing.
     */
    var fragment: Fragment? = null
    private var url: String? = null

    var user: User? = null

    private val authViewModel: AuthViewModel by viewModel()
    private var renewPassword: Boolean = false
    private var afterLogin: Boolean = false
    private var loginOpened: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read once here; buildUrl passes it to TokenUtils to build the auto-login URL.
        user = authViewModel.currentUser

        url = intent.getStringExtra("url")

        initWebview()
        // Runs only when the extra is present. On error the unchanged url is loaded; the error
        // string is ignored. On success the built URL replaces url, and afterLogin is set so that
        // the first intercepted login.php link only clears the flag and opens no native login.
        url?.let { buildUrl(it, { loadPage() }, { mUrl ->
            url = mUrl
            afterLogin = true
            loadPage()
        }) }
        binding.backButtonWebviewHome.setOnClickListener {
            onBackPressed()
        }
    }

    fun initWebview() {
        val window = window
        WindowUtils.setColorStatusBarColor(window, null, this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.webViewHome.isForceDarkAllowed = false
        }

        binding.webViewHome.settings.javaScriptEnabled = true
        // No cache, so each load reflects the current session.
        binding.webViewHome.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webViewHome.addJavascriptInterface(
            AnalyticsWebInterface(this),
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
                // Credentials are given only to that exact host or its subdomains, so
                // "a.webapp.example" proceeds while "webapp.example.org" is cancelled.
                if (host == "webapp.example" || host.endsWith(".webapp.example")) {
                    handler.proceed("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER")
                } else {
                    handler.cancel()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Paired with onPageStarted, so the WebView is hidden and the spinner shown for
                // the whole length of every load.
                binding.progressWebviewHome.visibility = View.GONE
                binding.webViewHome.visibility = View.VISIBLE
            }

            /**
             * Hack to refresh email in login fragment if user has changed password
             */
            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progressWebviewHome.visibility = View.VISIBLE
                binding.webViewHome.visibility = View.GONE
                Log.d("POP", "started webview url : " + url)
                // The stored email is copied only if it is non-blank. shouldOverrideUrlLoading
                // reads and clears it when the next login.php link is followed.
                if (url.contains("renew_password.php")) {
                    Log.d("POP", "webview url contains renew : " + url)
                    val fromEmail = Prefs.getString("email_before_renew_pw", null)
                    Log.d("POP", "webview url email before : " + fromEmail)
                    if (!fromEmail.isNullOrBlank()) {
                        Prefs.putString("email_after_renew_pw", fromEmail)
                    }
                }

            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                val uri = url.toUri()
                // Login links are always consumed (return true). The first one opens a native
                // screen and sets loginOpened so that onResume closes this activity. If afterLogin
                // is already set, the link just resets it.
                if (url.contains("login.php")) {
                    if (!afterLogin) {
                        val email = Prefs.getString("email_after_renew_pw", null)
                        if (!email.isNullOrBlank()) {
                            Prefs.putString("email_after_renew_pw", null)
                            Prefs.putString("email_before_renew_pw", null)
                            Navigator.openSignInView(this@HomeWebViewActivity, email)
                        } else {
                            Navigator.openLoginView(
                                this@HomeWebViewActivity,
                                AnalyticsConstants.Companion.LoginFromAction.WEBVIEW
                            )
                        }
                        afterLogin = true
                        loginOpened = true
                    } else {
                        afterLogin = false
                    }
                    return true
                }
                val deepLinkUrlAttained = Uri.parse(this@HomeWebViewActivity.url)
                val shouldClose =
                    this@HomeWebViewActivity.url != null && (deepLinkUrlAttained.path == uri.path)
                val isDeeplink =
                    DeeplinkNavigation.redirectionFromWebview(
                        url,
                        shouldClose,
                        this@HomeWebViewActivity
                    ) {
                        onBackPressed()
                    } ?: super.shouldOverrideUrlLoading(view, request)
                return isDeeplink
            }
        }

    }

    fun loadPage() {
        if (fragment == null)
            // In this class it is called only from the buildUrl callbacks in onCreate, which run
            // only after url was found non-null.
            binding.webViewHome.loadUrl(url!!)
    }

    override fun onResume() {
        super.onResume()
        if (renewPassword && !afterLogin) {
            binding.progressWebviewHome.visibility = View.VISIBLE
            binding.webViewHome.visibility = View.GONE
            finish()
        } else if (afterLogin && loginOpened) {
            binding.progressWebviewHome.visibility = View.VISIBLE
            binding.webViewHome.visibility = View.GONE
            finish()
        }
    }

    /**
     * actionError defaults to a no-op; both callbacks receive a URL string from TokenUtils.
     */
    private fun buildUrl(baseUrl: String, actionError: (String) -> Unit = {}, action: (url: String) -> Unit) {
        val builder = baseUrl.toUri()
        TokenUtils.buildUrlAutologToken(builder, user, lifecycleOwner = this, authViewModel = authViewModel, actionError = actionError, action = action)
    }
}
