package com.lorlavik.android.ui.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.lorlavik.android.viewmodels.AuthViewModel

import com.lorlavik.android.di.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [AuthViewModel] for [StudioActivity].
 * Fetches AuthViewModel through Koin from owner's ViewModel store on each call, passing qualifier
 * and parameters through unchanged.
 */
internal class AuthViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> ViewModel) {
    override fun invoke(): ViewModel {
        return owner.getViewModel(AuthViewModel::class, qualifier, parameters)
    }

}
