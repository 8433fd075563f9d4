package com.lorlavik.android

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Asks the user to rate the app by opening its page on the store.
 */
class AppReview private constructor(private val activity: Activity) {

    fun openRequestReview() {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"))
        )
    }

    companion object {
        fun getInstance(activity: Activity) = AppReview(activity)
    }
}
