/*
 * Drives a Google Play in-app update for one activity and reports the outcome through alerts and
 * callbacks. Construction registers the result launcher, fetches AppUpdateInfo for onInit and
 * starts listening to install state. checkUpdate then picks immediate or flexible mode from
 * currentType and launches the Play flow. The launcher callback, onResume and onStateUpdate all
 * branch on currentType, which startUpdate overwrites with the mode it actually launched.
 * actionSuccess is the signal that the app may carry on, and the listener registered at
 * construction is removed by onDestroy.
 */
package com.lorlavik.android.utils.InAppUpdate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.tapadoo.alerter.Alerter

class InAppUpdate(
        val activity: AppCompatActivity,
        val layout: Int,
        val onInit: (AppUpdateInfo) -> Unit,
        val actionSuccess: () -> Unit
) : InstallStateUpdatedListener {

    /**
     * Holds the mode requested through setType until startUpdate replaces it with the mode it
     * launched; defaults to flexible.
     */
    private var currentType = AppUpdateType.FLEXIBLE
    private var parentActivity: AppCompatActivity = activity
    private var appUpdateManager: AppUpdateManager
    /**
     * Assigned in setLauncher, which init calls before anything can start an update flow.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<IntentSenderRequest>

    init {
        // Must run during construction, because androidx only accepts registerForActivityResult
        // before the activity reaches STARTED, so this object has to be built early, such as in
        // onCreate.
        setLauncher()

        appUpdateManager = AppUpdateManagerFactory.create(parentActivity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // If the update info cannot be obtained, the error alert is shown and onInit is not
        // called.
        appUpdateInfoTask
            .addOnSuccessListener { onInit(it) }
            .addOnFailureListener { errorInAppUpdate() }
        // Registers onStateUpdate for install state events; onDestroy undoes this.
        appUpdateManager.registerListener(this)
    }

    /**
     * Call this before checkUpdate; the type only takes effect when Play reports that mode as
     * allowed.
     */
    fun setType(type: Int) {
        currentType = type
    }

    private fun setLauncher() {
        parentActivity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                // Any OK result, whatever the mode, shows the downloading alert and lets the app
                // continue.
                Activity.RESULT_OK -> flexibleUpdateDownloading()
                Activity.RESULT_CANCELED -> {
                    // A declined flexible update is not treated as an error, so the app just
                    // continues; cancelling an immediate update shows the error alert instead.
                    if (currentType == AppUpdateType.FLEXIBLE) actionSuccess()
                    else errorInAppUpdate()
                }
                else -> {
                    // Covers every other result code, such as Play reporting that the flow itself
                    // failed.
                    Log.e("ERROR", "Update flow failed! Result code: " + result.resultCode)
                    errorInAppUpdate()
                }
            }
        }.run {
            resultLauncher = this
        }
    }

    /**
     * Example: with the default flexible mode, UPDATE_AVAILABLE and flexible allowed, the flexible
     * flow starts. If currentType is immediate but Play disallows immediate, the flexible branch
     * is not tried and actionSuccess runs.
     */
    fun checkUpdate(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

            if (currentType == AppUpdateType.IMMEDIATE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                Logger.d("POP update immediate type")
                startUpdate(info, AppUpdateType.IMMEDIATE)

            } else if (currentType == AppUpdateType.FLEXIBLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                Logger.d("POP update flexible type")
                startUpdate(info, AppUpdateType.FLEXIBLE)

            } else {
                Logger.d("POP update not immediate/flexible")
                actionSuccess()
            }
        } else {
            Logger.d("POP not update")
            actionSuccess()
        }
    }

    private fun startUpdate(
            appUpdateInfo: AppUpdateInfo,
            appUpdateType: Int
    ) {
        appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                resultLauncher,
                AppUpdateOptions.newBuilder(appUpdateType).build())

        // Stored after launching so that later callbacks branch on the mode shown to the user.
        currentType = appUpdateType
    }

    /**
     * Meant to be called from the activity's onResume. A flexible download that finished in the
     * background gets its restart prompt, and an immediate flow left unfinished is launched again.
     */
    fun onResume() {
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        appUpdateInfoTask
            .addOnSuccessListener { appUpdateInfo ->
                if (currentType == AppUpdateType.FLEXIBLE) {
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        flexibleUpdateDownloadCompleted()
                    }
                } else if (currentType == AppUpdateType.IMMEDIATE) {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    }
                }
            }
    }

    private fun flexibleUpdateDownloading() {
        showLoadingAlerter()
        actionSuccess()
    }

    private fun flexibleUpdateDownloadCompleted() {
        // completeUpdate installs the downloaded update and restarts the app. The alert has no
        // timeout and cannot be dismissed, so the restart button is the user's way out.
        showSuccessAlerter(
                "Succ\u00e8s. Red\u00e9marrez pour terminer l'installation",
                "Red\u00e9marrer", { appUpdateManager.completeUpdate() })
    }

    fun onDestroy() {
        appUpdateManager.unregisterListener(this)
    }

    // Listener for flexible update
    override fun onStateUpdate(state: InstallState) {
        // Only the DOWNLOADED state is acted on; pending, downloading and failed states are
        // ignored here.
        if (state.installStatus() == InstallStatus.DOWNLOADED) flexibleUpdateDownloadCompleted()
    }

    private fun errorInAppUpdate() {
        // The button opens the app's Play Store page in a viewer activity.
        showErrorAlerter(
                "Une erreur s'est produite, avez-vous la derni\u00e8re version de l'application ?",
                "V\u00e9rifier",
                { parentActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lorlavik.android"))) })
    }

    private fun showSuccessAlerter(
            message: String,
            actionTxt: String,
            action: () -> Unit = {}
    ) {
        // It has no timeout and cannot be swiped away, so its button is the user's only action.
        Alerter.create(parentActivity)
                .setText(message)
                .setIcon(R.drawable.check_circle)
                .setBackgroundColorRes(R.color.greenLight)
                .setTextAppearance(R.style.AlerterText)
                .setDismissable(false)
                .enableInfiniteDuration(true)
                .addButton(actionTxt, R.style.AlerterButtonSuccess) { action() }
                .show()
    }

    private fun showErrorAlerter(
            message: String,
            actionTxt: String,
            action: () -> Unit = {}
    ) {
        Alerter.create(parentActivity)
                .setText(message)
                .setIcon(R.drawable.ic_error_outline_white_24dp)
                .setBackgroundColorRes(R.color.redError)
                .setTextAppearance(R.style.AlerterText)
                .setDismissable(false)
                .enableInfiniteDuration(true)
                .addButton(actionTxt, R.style.AlerterButtonError) { action() }
                .show()
    }

    private fun showLoadingAlerter() {
        // Shows an indeterminate progress bar with no button and no timeout; nothing in this class
        // hides it.
        Alerter.create(parentActivity)
                .setText("La mise \u00e0 jour est en cours de t\u00e9l\u00e9chargement, veuillez patienter...")
                .enableProgress(true)
                .setDismissable(false)
                .enableInfiniteDuration(true)
                .setTextAppearance(R.style.AlerterLoading)
                .setBackgroundColorInt(parentActivity.getColor(R.color.orange))
                .show()
    }
}
