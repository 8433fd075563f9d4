// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): keeps and logs the
// breadcrumb messages it is given; nothing is sent.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    val messages: MutableList<String> = mutableListOf()

    fun log(message: String) {
        Log.d("FirebaseCrashlytics", message)
        messages += message
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
