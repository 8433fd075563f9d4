package com.lorlavik.android.ui.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.lorlavik.android.viewmodels.ProductsViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [ProductsViewModel] for [StudioActivity]. */
internal class ProductsViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<ViewModel> {
    /**
     * Koin resolves this through the owner's ViewModelStore, so parameters take effect only when
     * the instance is first created.
     */
    override fun invoke(): ViewModel =
        owner.getViewModel(
            ProductsViewModel::class,
            qualifier,
            parameters,
        )
}
