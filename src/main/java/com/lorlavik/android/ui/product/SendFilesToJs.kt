/*
 * Logs and records the number of picked uris, then hands them as a list to the activity's
 * gallery-mode dispatch.
 */
package com.lorlavik.android.ui.product

import android.net.Uri

import com.orhanobut.logger.Logger
import com.lorlavik.android.utils.analytics.AnalyticsUtils

internal fun sendFilesToJs(uriList: Array<Uri>, activity: StudioActivity) {
    Logger.d("POP send files")
    AnalyticsUtils.logBridgeStudio(uriList.size)
    activity.dispatchReceptionGalleryMode(uriList.toList())
}
