/*
 * Supplies the StudioViewModel on each invoke by passing the stored owner, optional qualifier and
 * optional parameters to the getViewModel extension.
 */
package com.lorlavik.android.ui.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.lorlavik.android.viewmodels.StudioViewModel

import com.lorlavik.android.di.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [StudioViewModel] for [StudioActivity]. */
internal class StudioViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<ViewModel> {
    /**
     * The return type is the base ViewModel, which lets this class stand as a
     * Function0<ViewModel>.
     */
    override fun invoke(): ViewModel =
        owner.getViewModel(
            StudioViewModel::class,
            qualifier,
            parameters,
        )
}
