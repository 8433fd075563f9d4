package com.lorlavik.android.ui.product

import com.orhanobut.logger.Logger

/** Loads the initial build url into the studio web view. */
internal class InitialBuildUrlLoader(private val activity: StudioActivity) : Function1<String, Unit> {
    override fun invoke(url: String) {
        Logger.d("POP initial build url : $url")
        // The url is loaded into the studio web view exactly as received.
        activity.binding.webViewStudio.loadUrl(url)
    }
}
