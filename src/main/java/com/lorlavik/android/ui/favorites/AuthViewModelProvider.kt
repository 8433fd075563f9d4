/*
 * Supplies an AuthViewModel through a no-argument function, so it can be passed where a view-model
 * factory lambda is expected.
 */
package com.lorlavik.android.ui.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.lorlavik.android.viewmodels.AuthViewModel

import com.lorlavik.android.di.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AuthViewModelProvider(owner: ViewModelStoreOwner, qualifier: Qualifier?, parameters: ParametersDefinition?) : () -> ViewModel {
    private val owner: ViewModelStoreOwner = owner
    private val qualifier: Qualifier? = qualifier
    private val parameters: ParametersDefinition? = parameters

    /**
     * Each call hands the stored owner, qualifier and parameters to getViewModel unchanged;
     * nothing is cached here.
     */
    override fun invoke(): ViewModel {
        return owner.getViewModel(AuthViewModel::class, qualifier, parameters)
    }

}
