/*
 * Supplies a FavoritesViewModel for the product screens through a no-argument function, forwarding
 * the stored owner, qualifier and parameters to getViewModel on each call.
 */
package com.lorlavik.android.ui.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.lorlavik.android.viewmodels.FavoritesViewModel

import com.lorlavik.android.di.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FavoritesViewModelProvider(owner: ViewModelStoreOwner, qualifier: Qualifier?, parameters: ParametersDefinition?) : () -> ViewModel {
    private val owner: ViewModelStoreOwner
    private val qualifier: Qualifier?
    private val parameters: ParametersDefinition?

    override fun invoke(): ViewModel {
        return owner.getViewModel(FavoritesViewModel::class, qualifier, parameters)
    }

    /**
     * The fields are assigned here rather than at declaration. The init block runs during
     * construction, so all three are set before invoke can run.
     */
    init {
        this.owner = owner
        this.qualifier = qualifier
        this.parameters = parameters
    }
}
