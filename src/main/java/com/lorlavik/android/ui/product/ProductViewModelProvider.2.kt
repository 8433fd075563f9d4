package com.lorlavik.android.ui.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.lorlavik.android.viewmodels.ProductViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [ProductViewModel] for [StudioActivity]. */
internal class ProductViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<ViewModel> {
    /**
     * The lookup goes through the owner's ViewModelStore, so repeated calls on one owner share a
     * single instance.
     */
    override fun invoke(): ViewModel =
        owner.getViewModel(
            ProductViewModel::class,
            qualifier,
            parameters,
        )
}
