// Stand-in for InstantSearch's ConnectionHandler (com.algolia.instantsearch.core.connection):
// connects what it is given and disconnects all of it on clear().
package com.algolia.instantsearch.core.connection

class ConnectionHandler(vararg connections: Connection) {

    val connections: MutableList<Connection> = mutableListOf()

    init {
        connections.forEach { this += it }
    }

    operator fun plusAssign(connection: Connection) {
        connection.connect()
        connections += connection
    }

    fun clear() {
        connections.forEach { it.disconnect() }
        connections.clear()
    }
}
