package com.lorlavik.android.ui.navigation

/**
 * No-op action that does nothing when invoked, returning Unit.
 */
internal object RequestPermissionsLiteEmptyAction1 : () -> Unit {

    override fun invoke() = Unit

}
