/*
 * Handles the result of an add-favorite request by logging it and asking the host navigation
 * activity to refresh its home carousels, whatever the result holds.
 */
package com.lorlavik.android.ui.favorites

import android.app.Activity

import androidx.lifecycle.Observer

import com.orhanobut.logger.Logger
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.models.remote.RequestResult
import com.lorlavik.android.ui.navigation.NavigationActivity

internal class AddFavoriteObserver(activity: Activity?) : Observer<DataResult<RequestResult>> {
    private val activity: Activity? = activity
    override fun onChanged(result: DataResult<RequestResult>) {
        // The activity given at construction must be a NavigationActivity, or the cast below
        // throws.
        Logger.d(result)
        (activity as NavigationActivity).updateCarouselsHome()
    }
}
