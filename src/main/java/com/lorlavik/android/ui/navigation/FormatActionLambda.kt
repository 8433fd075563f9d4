package com.lorlavik.android.ui.navigation

import com.lorlavik.android.models.local.product.format.Format

/**
 * Single abstract method lambda function - Click on a format for a formats list
 */
internal class FormatActionLambda constructor(
    private val action : (Format) -> Unit
) : Function1<Format, Unit> {

    /**
     * Forwards the clicked format unchanged to the action given at construction.
     */
    override fun invoke(format: Format) {
        action.invoke(format)
    }
}
