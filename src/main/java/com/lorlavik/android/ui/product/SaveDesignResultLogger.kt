/*
 * Logs each save-design result, whatever its status, as debug output without acting on it.
 */
package com.lorlavik.android.ui.product

import com.orhanobut.logger.Logger
import com.lorlavik.android.data.DataResult

import java.util.HashMap

/** Logs the result of saving a design. */
internal object SaveDesignResultLogger :
    Function1<DataResult<out HashMap<String, String>>, Unit> {
    override fun invoke(result: DataResult<out HashMap<String, String>>) {
        Logger.d(result)
    }
}
