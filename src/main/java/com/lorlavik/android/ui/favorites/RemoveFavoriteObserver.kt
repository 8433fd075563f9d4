/*
 * Runs after a favorite removal finishes. It logs the result, reloads the favorites list through
 * the fragment, then refreshes the home carousels.
 */
package com.lorlavik.android.ui.favorites

import androidx.lifecycle.Observer

import com.orhanobut.logger.Logger
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.models.remote.RequestResult
import com.lorlavik.android.ui.navigation.NavigationActivity

internal class RemoveFavoriteObserver(listener: RemoveFavoriteClickListener) : Observer<DataResult<RequestResult>> {
    private val listener: RemoveFavoriteClickListener = listener
    override fun onChanged(result: DataResult<RequestResult>) {
        Logger.d(result)
        // Reloads whether the result succeeded or failed. The listener's activity must be a
        // NavigationActivity for the cast below.
        listener.fragment.getFavorites()
        (listener.activity as NavigationActivity).updateCarouselsHome()
    }
}
