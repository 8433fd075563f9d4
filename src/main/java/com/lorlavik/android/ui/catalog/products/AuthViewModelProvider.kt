package com.lorlavik.android.ui.catalog.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.di.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * View Model Provider pour [AuthViewModel]
 *
 * @property owner
 * @property qualifier
 * @property parameters
 * @constructor Create auth view model provider
 */
internal class AuthViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Resolves AuthViewModel through Koin in the owner's ViewModelStore, so repeated calls
        // with the same owner return the same instance.
        return this.owner.getViewModel(AuthViewModel::class, qualifier, parameters)
    }
}
