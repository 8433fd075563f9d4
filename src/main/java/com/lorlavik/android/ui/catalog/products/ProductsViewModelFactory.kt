/*
 * Packages a view model lookup as a no-argument function: each invoke runs getViewModel on the
 * owner for ProductsViewModel with the stored qualifier and parameters.
 */
package com.lorlavik.android.ui.catalog.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.lorlavik.android.viewmodels.ProductsViewModel
import com.lorlavik.android.di.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ProductsViewModelFactory(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override operator fun invoke(): ViewModel {
        return owner.getViewModel(ProductsViewModel::class, qualifier, parameters)
    }
}
