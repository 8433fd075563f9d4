// Stand-in for InstantSearch's observable value (com.algolia.instantsearch.core.subscription):
// setting the value calls every subscriber with it.
package com.algolia.instantsearch.core.subscription

class SubscriptionValue<T>(initialValue: T) {

    private val subscriptions = LinkedHashSet<(T) -> Unit>()

    var value: T = initialValue
        set(value) {
            field = value
            subscriptions.toList().forEach { it(value) }
        }

    fun subscribe(subscription: (T) -> Unit) {
        subscriptions += subscription
    }

    /** Subscribes and calls the subscriber at once with the current value. */
    fun subscribePast(subscription: (T) -> Unit) {
        subscriptions += subscription
        subscription(value)
    }

    fun unsubscribe(subscription: (T) -> Unit) {
        subscriptions -= subscription
    }
}
