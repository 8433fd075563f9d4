/*
 * Wraps a String callback so each received value is forwarded unchanged.
 */
package com.lorlavik.android.ui.product

internal class BuildUrlCallback1(
    private val action: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        action(value)
    }
}
