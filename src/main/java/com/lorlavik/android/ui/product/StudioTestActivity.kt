/*
 * Shows a studio url taken from the launching intent in a web view with JavaScript and DOM storage
 * on, and answers HTTP auth challenges from the studio host.
 */
package com.lorlavik.android.ui.product

import android.os.Bundle
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.lorlavik.android.databinding.ActivityStudioTestBinding

class StudioTestActivity : AppCompatActivity(){
    private lateinit var binding: ActivityStudioTestBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudioTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The url comes from the "studio_url" extra; if it is missing, the web view stays empty.
        val url = intent.getStringExtra("studio_url")
        binding.webViewStudioTest.settings.javaScriptEnabled = true
        binding.webViewStudioTest.settings.domStorageEnabled = true

        // The base WebViewClient cancels HTTP auth requests, so this override is what lets the
        // studio page load behind HTTP auth.
        binding.webViewStudioTest.webViewClient = object : WebViewClient() {
            override fun onReceivedHttpAuthRequest(
                view: WebView,
                handler: HttpAuthHandler,
                host: String,
                realm: String
            ) {
                // Credentials go only to the studio host and its subdomains. Requests from other
                // hosts are cancelled here.
                if (host == "studio-host.example" || host.endsWith(".studio-host.example")) {
                    // The same fixed credentials are sent for every challenge from a matching
                    // host, whatever the realm.
                    handler.proceed("<username>", "<password>")
                } else {
                    handler.cancel()
                }
            }
        }
        if (url != null) {
            binding.webViewStudioTest.loadUrl(url)
        }
    }
}
