package com.lorlavik.android.ui.navigation

/**
 * Wraps a refuse callback so that invoking this object just runs it.
 */
internal class ShowScreenPushPermissionRefuseLambda constructor(
        private val actionRefuse : () -> Unit
) : () -> Unit {

    override fun invoke() = actionRefuse()

}
