/*
 * Declares a single back() callback for classes that take a back action.
 */
package com.lorlavik.android.utils

interface Popstack {
    fun back()
}
