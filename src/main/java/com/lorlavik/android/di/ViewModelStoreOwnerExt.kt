package com.lorlavik.android.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * getViewModel for any ViewModelStoreOwner, which the *ViewModelProvider classes call (Koin 3.1.6
 * offers it on Fragment and ComponentActivity only). The view model is created by Koin and kept in
 * the owner's ViewModelStore, so calls for the same owner and qualifier reuse the stored instance;
 * parameters apply only on first creation.
 */
fun <T : ViewModel> ViewModelStoreOwner.getViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): T {
    val factory = object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            GlobalContext.get().get(clazz, qualifier, parameters)
    }
    val provider = ViewModelProvider(viewModelStore, factory)
    // Keyed like Koin's own lookup: a qualifier gives its own instance in the store.
    return if (qualifier != null) provider.get(qualifier.toString(), clazz.java) else provider.get(clazz.java)
}

inline fun <reified T : ViewModel> ViewModelStoreOwner.getViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T = getViewModel(T::class, qualifier, parameters)
