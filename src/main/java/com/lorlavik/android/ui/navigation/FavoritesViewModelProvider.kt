package com.lorlavik.android.ui.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.lorlavik.android.viewmodels.FavoritesViewModel
import com.lorlavik.android.di.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Single abstract method lambda function - Viewmodel provider, create managed viewmodel (like androidViewModels from koin extensions library)
 */
class FavoritesViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): Function0<ViewModel> {

    /**
     * Resolved through Koin against the owner's ViewModelStore, so calls for the same owner and
     * qualifier reuse the stored instance; parameters apply only on first creation.
     */
    override fun invoke() = owner.getViewModel<FavoritesViewModel>(qualifier, parameters)
}
