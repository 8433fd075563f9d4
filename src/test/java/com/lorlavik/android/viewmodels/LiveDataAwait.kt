package com.lorlavik.android.viewmodels

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.robolectric.Shadows.shadowOf

/** Observes until a value meets the condition, letting the IO work and Room's updates run. */
fun <T> LiveData<T>.await(condition: (T) -> Boolean): T {
    var last: T? = null
    val observer = Observer<T> { last = it }
    observeForever(observer)
    try {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.let { if (condition(it)) return it }
            Thread.sleep(25)
        }
        throw AssertionError("last value: $last")
    } finally {
        removeObserver(observer)
    }
}
