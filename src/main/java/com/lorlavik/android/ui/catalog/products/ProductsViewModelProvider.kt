package com.lorlavik.android.ui.catalog.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.lorlavik.android.viewmodels.ProductsViewModel
import com.lorlavik.android.di.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * View Model Provider pour [ProductsViewModel]
 *
 * @property owner
 * @property qualifier
 * @property parameters
 * @constructor Create products view model provider
 */
internal class ProductsViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Resolves ProductsViewModel through Koin in the owner's ViewModelStore, so repeated calls
        // with the same owner return the same instance.
        return this.owner.getViewModel(ProductsViewModel::class, qualifier, parameters)
    }
}
