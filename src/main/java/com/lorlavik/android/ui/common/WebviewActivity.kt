/*
 * Shows a web page in a WebView with an optional header title and a back button. onCreate reads
 * the title and URL from intent extras. setContent fills the header and places the WebView below
 * it. setWebview installs the client, then sends the URL through TokenUtils.buildUrlAutologToken
 * with the current user before loading it. The client switches between the progress bar and the
 * WebView as pages start and finish, answers HTTP auth for one domain, and hands link taps to
 * DeeplinkNavigation.
 */
package com.lorlavik.android.ui.common

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView

import butterknife.BindView
import butterknife.ButterKnife

import com.blankj.utilcode.util.ConvertUtils
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.models.local.User
import com.lorlavik.android.ui.AbstractDeeplinkActivity
import com.lorlavik.android.utils.DeeplinkNavigation
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.android.viewmodels.AuthViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class WebviewActivity : AbstractDeeplinkActivity() {

    var title: String? = null

    @BindView(R.id.title)
    lateinit var titleTv: TextView

    @BindView(R.id.back_button_webview)
    lateinit var backButton: CardView

    @BindView(R.id.web_view)
    lateinit var webview: WebView

    @BindView(R.id.progress)
    lateinit var progress: ProgressBar

    var url: String? = null

    private val authViewModel by viewModel<AuthViewModel>()
    var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webview)
        titleTv = findViewById(R.id.title)!!
        backButton = findViewById(R.id.back_button_webview)!!
        webview = findViewById(R.id.web_view)!!
        progress = findViewById(R.id.progress)!!

        // Without this extra, title stays null and setContent leaves the layout's own header text
        // untouched.
        if(intent.hasExtra("webview_title")) {
            title = intent.getStringExtra("webview_title")
        }
        // When the extra is absent, url is null and setWebview loads nothing.
        url = intent.getStringExtra("webview_url")

        setContent()
        setWebview()
    }

    fun setContent() {
        title?.let {
            titleTv.text = it
        }
        // Push the webview down by 56dp
        val topMargin = ConvertUtils.dp2px(56f)
        // The cast needs the WebView's parent to supply margin layout params; any other params
        // type throws ClassCastException here.
        val params = webview.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, topMargin, 0, 0)
        webview.layoutParams = params
        backButton.setOnClickListener { onBackPressed() }
    }

    fun setWebview() {
        // The client is set before any URL is loaded so that the first page already gets the
        // progress, auth and redirect handling.
        setWebviewClient()
        url?.let {
            Logger.d("POP initial build url : $it")
            buildUrl(it) {
                Logger.d("POP initial build url : $it")
                webview.loadUrl(it) // After building the url, loading it
            }
        }
    }



    /**
     * Refreshes user from the view model before each build. Both lambdas given to TokenUtils
     * forward the resulting string to action, so the caller runs action whichever of them
     * TokenUtils invokes.
     */
    private fun buildUrl(baseUrl: String, parameters: HashMap<String, String>? = null, action: (url: String) -> Unit) {
        val uri = Uri.parse(baseUrl)
        user = authViewModel.getCurrentUser()

        TokenUtils.buildUrlAutologToken(
            uri,
            user,
            parameters,
            this,
            authViewModel,
            {
                action(it)
            },
            {
                action(it)
            }
        )
    }

    private fun setWebviewClient() {
        // Enables DOM storage, without which pages that use localStorage or sessionStorage cannot
        // keep data.
        webview.settings.domStorageEnabled = true
        webview.webViewClient = object : WebViewClient() {

            override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
                // Matches the exact host or any subdomain. So "webshop.example" and
                // "a.webshop.example" get credentials, while "xwebshop.example" fails both checks
                // and is cancelled.
                if (host == "webshop.example" || host.endsWith(".webshop.example")) {
                    handler.proceed("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER")
                } else {
                    handler.cancel()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger.d(url)
                progress.visibility = View.GONE
                webview.visibility = View.VISIBLE
            }

            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Logger.d("POP page started : $url")
                progress.visibility = View.VISIBLE
                // The WebView stays hidden from each page start until onPageFinished, so every
                // navigation and redirect shows the spinner.
                webview.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                var url = request.url.toString()
                Logger.d("POP webview activity requestUrl $url")
                Logger.d("POP webview activity url ${this@WebviewActivity.url}")
                val navigateHome = (Uri.parse(this@WebviewActivity.url).path == Uri.parse(url).path)
                // A non-null result decides the override. A null result falls back to the default,
                // which returns false and lets the WebView load the URL itself.
                return DeeplinkNavigation.redirectionFromWebview(
                    url, navigateHome, this@WebviewActivity, true
                ) {
                    onBackPressed()
                } ?: super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}
