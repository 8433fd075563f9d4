/*
 * Logs the fonts list at debug level when a fonts data result succeeds, and does nothing for any
 * other result.
 */
package com.lorlavik.android.ui.navigation

import com.orhanobut.logger.Logger
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.models.local.TextFont

/**
 * Single abstract method lambda function - Fonts data result
 */
internal object FontsResultLogger : Function1<DataResult<List<TextFont>>, Unit> {

    override fun invoke(it: DataResult<List<TextFont>>) {
        // Any status other than SUCCESS falls to the else branch and is ignored.
        when (it.status) {
            DataResult.Status.SUCCESS -> Logger.d("POP fonts list ${it.data}")
            else -> Unit
        }
    }

}
