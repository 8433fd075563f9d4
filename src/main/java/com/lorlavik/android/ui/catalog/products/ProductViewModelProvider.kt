package com.lorlavik.android.ui.catalog.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.lorlavik.android.viewmodels.ProductViewModel
import com.lorlavik.android.di.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * View Model Provider pour [ProductViewModel]
 *
 * @property owner
 * @property qualifier
 * @property parameters
 * @constructor Create product view model provider
 */
internal class ProductViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Resolves ProductViewModel through Koin in the owner's ViewModelStore, so repeated calls
        // with the same owner return the same instance.
        return this.owner.getViewModel(ProductViewModel::class, qualifier, parameters)
    }
}
