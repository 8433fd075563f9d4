package com.lorlavik.android.ui.navigation

/**
 * No-op action that does nothing when invoked, returning Unit.
 */
internal object ShowScreenPushPermissionEmptyAction : () -> Unit {

    override fun invoke() = Unit

}
