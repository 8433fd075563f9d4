/*
 * Routes a URL that a web view is about to load either to a native screen through Navigator, to
 * the external browser, or back to the caller. A true result means the URL was consumed, and null
 * means no branch took it. The shown code never returns false. Rules are tried in a fixed order
 * and the first match wins. Path-based links on a landing page go to the activity's
 * translateGeneralDeeplink, which calls back into this method with the translated URL.
 */
package com.lorlavik.android.utils

import android.net.Uri
import com.lorlavik.android.Constants
import com.lorlavik.android.Navigator
import com.lorlavik.android.ui.AbstractDeeplinkActivity

class DeeplinkNavigation {
    companion object {
        fun redirectionFromWebview(
            requestUrl: String,
            firstLink: Boolean = false,
            activity: AbstractDeeplinkActivity,
            isLandingPage: Boolean = false,
            backAction: () -> Unit
        ): Boolean? {
            val uri = Uri.parse(requestUrl)
            // Order matters because a URL can match several rules: an editor URL that also
            // contains "/share" opens the studio, not the share sheet.
            when {
                (uri.scheme == "https" && uri.host == "back") ||
                        requestUrl.startsWith("https://dismiss") ||
                        requestUrl.startsWith(
                            "${Environment.currentEnvironmentUrlSlash()}ajax/dismiss"
                        ) -> {
                    backAction()
                    return true
                }
                requestUrl.contains("Basket.php") -> {
                    Navigator.openBasketTab(activity)
                    return true
                }
                requestUrl.contains("/account.php?sp=") -> {
                    val sp = uri.getQueryParameter("sp")
                    // Only the USER_DESIGNS menu value opens the drafts tab. Any other sp,
                    // including null when the parameter is absent, is passed on to openAccountTab.
                    if (sp == Constants.Companion.ACCOUNT_MENU_ITEM.USER_DESIGNS.value) {
                        Navigator.openDraftTab(activity)
                    } else {
                        Navigator.openAccountTab(activity, sp)
                    }
                    return true
                }
                requestUrl.contains("editor/Editor.php") && isAppHost(uri) -> {
                    // The flag is added by plain concatenation with "&", so it lands after
                    // whatever query the URL already carries.
                    val editorUrl = "$requestUrl&popcontext=application"
                    Navigator.openStudioView(activity, editorUrl, true)
                    return true
                }
                requestUrl.contains("/product?") -> {
                    // A missing or non-numeric ptid or tid leaves the URL unhandled.
                    val productType = uri.getQueryParameter("ptid")?.toIntOrNull()
                    val tid = uri.getQueryParameter("tid")?.toLongOrNull()
                    if (productType == null || tid == null) return null
                    Navigator.openProductTab(activity, productType, tid)
                    return true
                }

                // deeplinks
                requestUrl.contains("/occasion")
                        || requestUrl.contains("/sub_occasion") -> {
                    Navigator.openCatalogTab(activity, requestUrl)
                    return true
                }
                requestUrl.contains("/share") -> {
                    // When the url parameter is missing nothing is shared, yet the branch still
                    // returns true, so the link is swallowed.
                    uri.getQueryParameter("url")?.apply {
                        Navigator.shareContent(activity, this, "Partager")
                    }
                    return true
                }
                else -> {
                    // Every URL whose host fails isAppHost, including one with no host, leaves the
                    // app here.
                    if (!isAppHost(uri)) {
                        Navigator.openExternalBrowser(activity, requestUrl)
                        return true
                    }
                    // Faire les redirections des deeplinks
                    // >> Les urls de deeplinks doivent contenir un slash
                    // On n'intercepte pas les /?adjust
                    if (!requestUrl.contains("/?adjust")) {
                        val keywords = uri.pathSegments
                        // An app-host URL with no path segments, a first link, or a page that
                        // isn't a landing page falls through to null.
                        if (keywords.isNotEmpty() && !firstLink && isLandingPage) {
                            activity.translateGeneralDeeplink(requestUrl) {
                                // The recursive call keeps the defaults firstLink = false and
                                // isLandingPage = false, so a translated URL is never translated a
                                // second time. It is either routed by the earlier rules or returns
                                // null.
                                redirectionFromWebview(it, activity = activity, backAction = backAction)
                            }
                            return true
                        }
                    }
                }
            }
            return null
        }

        /**
         * Matching ignores case and accepts the bare domain or a dotted subdomain. A host like
         * "foocardshop.example" fails because it lacks the leading dot.
         */
        private fun isAppHost(uri: Uri): Boolean {
            val host = uri.host ?: return false
            return host.equals("cardshop.example", ignoreCase = true) ||
                    host.endsWith(".cardshop.example", ignoreCase = true)
        }
    }
}
