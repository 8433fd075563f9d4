// Stand-in for Facebook's login page (the OAuth dialog of its mobile site), which the Facebook SDK
// opens in its web dialog on a device without the Facebook app. Robolectric's WebView loads no
// page, so a load of that dialog is answered as the page answers once the person signs in: it
// redirects to the dialog's redirect_uri with a token of a made-up account, granting the scopes
// asked for. Every other load stays as Robolectric's WebView keeps it.
package com.lorlavik.device

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import java.util.Base64
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

@Implements(WebView::class)
class ShadowFacebookLoginPage : ShadowWebView() {

    @RealObject
    private lateinit var view: WebView

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        val page = Uri.parse(url)
        if (page.host != "m.facebook.com" || page.path?.endsWith("/dialog/oauth") != true) return
        fun encode(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
        val signedRequest = encode("""{"algorithm":"HMAC-SHA256"}""") + "." + encode("""{"user_id":"$USER_ID"}""")
        val redirect = page.getQueryParameter("redirect_uri") + "#access_token=$ACCESS_TOKEN&expires_in=5183999" +
            "&signed_request=$signedRequest&granted_scopes=${page.getQueryParameter("scope")}&denied_scopes="
        Handler(Looper.getMainLooper()).post { webViewClient.shouldOverrideUrlLoading(view, redirect) }
    }

    companion object {
        const val USER_ID = "100000000000042"
        const val ACCESS_TOKEN = "EAAG100000000000042"
    }
}
