/*
 * Shared no-argument callback that does nothing when invoked.
 */
package com.lorlavik.android.ui.product

internal object InitNativeGalleryNoOp : () -> Unit {
    override fun invoke() {
        //do nothing
    }
}
