// Stand-in for InstantSearch's connection contract (com.algolia.instantsearch.core.connection):
// a link between components that can be made and undone.
package com.algolia.instantsearch.core.connection

interface Connection {
    val isConnected: Boolean
    fun connect()
    fun disconnect()
}

abstract class ConnectionImpl : Connection {
    override var isConnected: Boolean = false
        protected set

    override fun connect() {
        isConnected = true
    }

    override fun disconnect() {
        isConnected = false
    }
}
