package com.lorlavik.android.ui.catalog.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.lorlavik.android.viewmodels.SubOccasionsViewModel
import com.lorlavik.android.di.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * View Model Provider pour [SubOccasionsViewModel]
 *
 * @property owner
 * @property qualifier
 * @property parameters
 * @constructor Create sub occasions view model provider
 */
internal class SubOccasionsViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Resolves SubOccasionsViewModel through Koin in the owner's ViewModelStore, so repeated
        // calls with the same owner return the same instance.
        return this.owner.getViewModel(SubOccasionsViewModel::class, qualifier, parameters)
    }
}
