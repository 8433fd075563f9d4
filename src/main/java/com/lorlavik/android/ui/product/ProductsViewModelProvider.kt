package com.lorlavik.android.ui.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.lorlavik.android.viewmodels.ProductsViewModel

import com.lorlavik.android.di.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [ProductsViewModel] for [StudioActivity].
 * Fetches ProductsViewModel through Koin from owner's ViewModel store on each call, passing
 * qualifier and parameters through unchanged.
 */
internal class ProductsViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> ViewModel) {
    override fun invoke(): ViewModel {
        return owner.getViewModel(ProductsViewModel::class, qualifier, parameters)
    }

}
