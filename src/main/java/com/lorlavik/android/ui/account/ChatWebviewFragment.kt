/*
 * Shows the page at the path argument in a WebView and keeps navigation to that page's host. The
 * fragment registers itself on NavigationActivity's back stack when its view is created, and both
 * its back button and the system back go through removeFromBackStack. The binding exists only
 * between onCreateView and onDestroyView, so callbacks that can fire later check _binding first.
 * Build it with newInstance, because onViewCreated sets nothing up without a path argument.
 */
package com.lorlavik.android.ui.account

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lorlavik.android.databinding.FragmentChatWebviewBinding
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.analytics.AnalyticsUtils

/**
 * The support chat of the account tab, in a webview. Links that leave the chat's host open in an
 * outside app.
 */
class ChatWebviewFragment : Fragment(), Popstack {
    private var _binding: FragmentChatWebviewBinding? = null
    /**
     * Throws when the view is gone, so code that may run after onDestroyView reads _binding
     * instead.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChatWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so late webview callbacks can tell that the view is gone.
        _binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a path this returns before the back stack entry, the back button and the webview
        // are set up. The host of this starting URL decides which later links stay in the view.
        val path = requireArguments().getString(PATH) ?: return
        val chatHost = Uri.parse(path).host

        // Registered like the other account screens, so the system back closes the chat too.
        (requireActivity() as NavigationActivity).addToBackStack(this)
        binding.backButtonWebviewChat.setOnClickListener {
            AnalyticsUtils.logChatDismiss()
            (requireActivity() as NavigationActivity).removeFromBackStack()
        }
        // The spinner stays up until the first onPageFinished.
        binding.progressWebview.visibility = View.VISIBLE
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A page can finish loading after onDestroyView, when binding would throw.
                if (_binding != null) binding.progressWebview.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning false lets the WebView load the link itself. The check uses ==, so two
                // null hosts also count as equal.
                if (request.url.host == chatHost) return false
                AnalyticsUtils.logChatOpenLink()
                // Any other link goes to the system through ACTION_VIEW, and returning true stops
                // the WebView from loading it.
                startActivity(Intent(Intent.ACTION_VIEW, request.url))
                return true
            }
        }
        binding.webView.loadUrl(path)
    }

    override fun back() {
        // isAdded guards the call, because childFragmentManager throws on a fragment that is not
        // attached.
        if (isAdded) childFragmentManager.popBackStack()
    }

    companion object {
        private const val PATH = "path"

        /**
         * The URL travels in the arguments, so it survives when the fragment is re-created.
         */
        fun newInstance(path: String) = ChatWebviewFragment().apply {
            arguments = bundleOf(PATH to path)
        }
    }
}
