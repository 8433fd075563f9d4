package com.lorlavik.android.ui.navigation

/**
 * Single abstract method lambda function - get basket
 */
internal object GetBasketBooleanLambda : Function1<Boolean?, Unit> {

    /**
     * Discards the basket result; null, true and false are all ignored alike.
     */
    override fun invoke(b: Boolean?) = Unit
}
