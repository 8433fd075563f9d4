/*
 * Function object that forwards each String it receives to the wrapped action.
 */
package com.lorlavik.android.ui.product

internal class BuildUrlCallback2(
    private val action: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        action(value)
    }
}
