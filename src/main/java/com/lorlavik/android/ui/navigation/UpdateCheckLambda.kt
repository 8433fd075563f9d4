/*
 * Uses an AppUpdate record to choose between starting an in-app update check and going on to
 * request the auth token.
 */
package com.lorlavik.android.ui.navigation

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.lorlavik.android.utils.InAppUpdate.AppUpdate

/**
 * Single abstract method lambda function - Update check handling
 */
internal class UpdateCheckLambda constructor(
    private val activity: NavigationActivity,
    private val info: AppUpdateInfo,
) : Function1<AppUpdate?, Unit> {

    override fun invoke(it: AppUpdate?) {
        // A null record or a null activated flag counts as not activated and leads to the token
        // request.
        if (it != null && it.activated == true) {
            // A null forced flag is treated as not forced, so a flexible update is used.
            val forced = it.forced == true

            // 1 for a forced update, 0 otherwise
            activity.inAppUpdate.setType(if (forced) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE)

            activity.inAppUpdate.checkUpdate(info)
        } else {
            activity.authGetToken()
        }
    }
}
