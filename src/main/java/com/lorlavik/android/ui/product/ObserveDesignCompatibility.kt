/*
 * Checks whether the current design supports the native text editor and passes the decision to a
 * callback once the design product loads.
 */
package com.lorlavik.android.ui.product

import com.orhanobut.logger.Logger
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.models.local.product.studio.xml.DesignVersionXML
import com.lorlavik.android.utils.analytics.AnalyticsUtils

internal fun observeDesignCompatibility(activity: StudioActivity, action: (Boolean) -> Unit) {
    // Both the project key and the design id must be set, or the !! operators throw before any
    // request is made.
    activity.studioViewModel.getDesignProduct(activity, activity.projectKey!!, activity.designId?.toString()!!)
        .observe(activity) { result ->

            when (result.status) {
                DataResult.Status.SUCCESS -> {
                    val isCompatible = result.data?.isCompatible()
                    Logger.d("POP result get design version is compatible $isCompatible and remote config ${activity.nativeTextEditorEnabled}")
                    AnalyticsUtils.logTextEditor(isCompatible ?: false)
                    // A null or false compatibility turns the editor flag off for the activity,
                    // while a compatible design keeps the remote config value.
                    if (isCompatible != true) {
                        activity.nativeTextEditorEnabled = false
                    }
                    action(activity.nativeTextEditorEnabled)
                }
                DataResult.Status.ERROR -> action(false)
                else -> {}
            }
        }
}
