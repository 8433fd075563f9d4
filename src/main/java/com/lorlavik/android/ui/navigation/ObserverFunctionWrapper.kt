package com.lorlavik.android.ui.navigation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Single abstract method lambda function - Adapts a function to a LiveData observer
 */
internal class ObserverFunctionWrapper<T> constructor(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    /**
     * Exposes the wrapped function so two wrappers around the same lambda compare equal, letting
     * removeObserver match the instance that was added.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Needed to implement in order to compare functions in add/removeObserver
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate

    /**
     * Needed to implement in order to compare functions in add/removeObserver
     */
    override fun hashCode() = functionDelegate.hashCode()
}
