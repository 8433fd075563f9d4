package com.lorlavik.android.ui.navigation

/**
 * Single abstract method lambda function - get basket
 */
internal object GetBasketIntLambda : Function1<Int, Unit> {

    /**
     * Discards the received value; zero, negative or any other Int is ignored.
     */
    override fun invoke(it: Int) = Unit
}
