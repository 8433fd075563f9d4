/*
 * Wraps creation of an OccasionsViewModel in a no-argument function returning ViewModel, so
 * callers can defer it until the function is invoked.
 */
package com.lorlavik.android.ui.catalog.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.lorlavik.android.viewmodels.OccasionsViewModel
import com.lorlavik.android.di.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class OccasionsViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Each call asks the owner through getViewModel, passing the possibly null qualifier and
        // parameters unchanged.
        return this.owner.getViewModel(
            OccasionsViewModel::class,
            qualifier,
            parameters
        )
    }
}
