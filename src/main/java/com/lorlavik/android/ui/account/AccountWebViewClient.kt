/*
 * Runs an account page inside a WebView, answers HTTP auth challenges for a fixed set of hosts,
 * and intercepts some URLs to open native screens or a mail app instead of loading them.
 * onPageStarted hides the WebView and shows the progress bar, and onPageFinished reverses this, so
 * each load the WebView performs ends with the page visible. Views are looked up on the owning
 * activity every time, so its layout must contain both ids.
 */
package com.lorlavik.android.ui.account

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.batch.android.Batch
import com.orhanobut.logger.Logger
import com.lorlavik.android.Navigator
import com.lorlavik.android.R

class AccountWebViewClient(private val activity: AccountWebViewActivity) : WebViewClient() {

    /**
     * Credentials are sent only when the host exactly matches one of the listed names, and any
     * other host has its challenge cancelled.
     */
    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        Logger.d(host)
        if (host == "dev1.shopapp.example" || host == "shopapp.example" || host == "dev.shopapp.example") {
            handler.proceed("HTTP_AUTH_USER", "HTTP_AUTH_PASSWORD")
        } else {
            handler.cancel()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        Logger.d(url)
        // A la fin du chargement, on cache le progress et on montre la webview
        activity.findViewById<ProgressBar>(R.id.progress_webview).visibility = View.GONE
        activity.findViewById<WebView>(R.id.web_view).visibility = View.VISIBLE
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // This is a var because the editor branch appends a query parameter before passing the URL
        // on.
        var url = request.url.toString()
        Logger.d(url)

        // Redirection vers le panier
        if (url.contains("Basket.php")) {
            // The checks run in order, so a URL matching several patterns takes the first branch,
            // and returning true stops the WebView from loading it.
            activity.findViewById<ProgressBar>(R.id.progress_webview).visibility = View.GONE
            Navigator.openNavigationView(activity, true, false, false, false)
            return true
        }

        // Ajout d'un produit déjà commandé au panier
        if (url.startsWith("https://www.shopapp.example/add_ordered_product_to_basket.php")) {
            // On montre que la page charge
            activity.findViewById<ProgressBar>(R.id.progress_webview).visibility = View.VISIBLE
            activity.findViewById<WebView>(R.id.web_view).visibility = View.GONE
            // The default returns false, so the WebView loads this URL itself, and onPageFinished
            // later restores the view states set just above.
            return super.shouldOverrideUrlLoading(view, request)
        }

        // Édition
        if (url.contains("editor/Editor.php")) {
            // On indique que l'éditeur est ouvert depuis l'application
            url += "&popcontext=application"
            // The changed URL opens in the native studio screen, and the WebView does not
            // navigate.
            Navigator.openStudioView(activity, url, true, "", 0, 0, null, null, null)
            return true
        }

        // Redirection vers le catalogue
        if (url.startsWith("https://www.shopapp.example/catalogue")) {
            // On ouvre l'activité de navigation qui s'occupera de l'ouverture du catalogue
            Logger.d("catalog")
            Navigator.openNavigationView(activity.applicationContext, false, true, false, false)
            return true
        }

        // Redirection vers le service client
        if (url.contains("support/tickets")) {
            Logger.d("support")
            val uri = Uri.parse(url)
            // A missing OrderId becomes an empty string, which drops the subject prefix; for
            // OrderId=42 the subject starts with "42 - ".
            val orderId = uri.getQueryParameter("OrderId") ?: ""

            val orderIdFinal = if (orderId.isNullOrEmpty()) "" else orderId + " - "

            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:") // Seulement les applications mail gèreront cet intent
                putExtra(Intent.EXTRA_EMAIL, arrayOf("serviceclient@shopapp.example"))
                putExtra(Intent.EXTRA_SUBJECT, "${orderIdFinal}Demande d’aide sur Android - ShopApp")
                val manufacturer = Build.MANUFACTURER
                // The body carries the device maker, model, SDK level and install identifier,
                // converted from HTML to plain text.
                putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<br><br><br><br><i><font color=\"LightGrey\">J'utilise un ${manufacturer.capitalize()} (${Build.MODEL}) avec Android ${Build.VERSION.SDK_INT} et la version de l’app est 5.2.0 (Build: 110).</font><br>Install ID: ${Batch.User.installationID}</i>").toString())
            }
            // If no app can handle mailto, nothing is started, but true is still returned, so the
            // support page is never loaded.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
            return true
        }

        // Any other URL gets the default handling, and the WebView loads it normally.
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Logger.d(url)

        // On montre que la page charge
        activity.findViewById<ProgressBar>(R.id.progress_webview).visibility = View.VISIBLE
        activity.findViewById<WebView>(R.id.web_view).visibility = View.GONE
    }
}
