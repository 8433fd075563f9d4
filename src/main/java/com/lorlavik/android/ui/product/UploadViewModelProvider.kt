/*
 * Supplies the UploadViewModel on each invoke by passing the stored owner, optional qualifier and
 * optional parameters to the getViewModel extension.
 */
package com.lorlavik.android.ui.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.lorlavik.android.viewmodels.UploadViewModel

import com.lorlavik.android.di.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [UploadViewModel] for [StudioActivity]. */
internal class UploadViewModelProvider(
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
            UploadViewModel::class,
            qualifier,
            parameters,
        )
}
