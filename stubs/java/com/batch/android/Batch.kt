// Stand-in for the Batch SDK (com.batch.android.Batch): keeps the user identifier and tracked
// events in memory and logs them; nothing is sent.
package com.batch.android

import android.util.Log
import java.util.UUID

object Batch {

    object User {
        private val installation = UUID.randomUUID().toString()

        /** The identifier last saved through editor(). */
        var identifier: String? = null
            internal set

        /** Every tracked event, oldest first, as (name, label, data). */
        val events: MutableList<Triple<String, String?, BatchEventData?>> = mutableListOf()

        val installationID: String
            @JvmName("installationID") get() = installation

        @JvmStatic
        fun getInstallationID(): String = installation

        @JvmStatic
        fun editor() = BatchUserDataEditor()

        @JvmStatic
        @JvmOverloads
        fun trackEvent(event: String, label: String? = null, data: BatchEventData? = null) {
            Log.d("Batch", "trackEvent $event / $label / $data")
            events += Triple(event, label, data)
        }
    }
}

class BatchUserDataEditor internal constructor() {
    private var identifier: String? = null

    fun setIdentifier(identifier: String?) = apply { this.identifier = identifier }

    fun save() {
        Log.d("Batch", "user identifier $identifier")
        Batch.User.identifier = identifier
    }
}
