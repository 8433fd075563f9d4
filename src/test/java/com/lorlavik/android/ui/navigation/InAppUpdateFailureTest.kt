package com.lorlavik.android.ui.navigation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorlavik.android.MainActivity
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.stubserver.StubServer
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Play's app-update service does not answer here: InAppUpdate takes its failure path (the alert
 * pointing to the store) and the app goes on, a client token included.
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateFailureTest {

    private fun texts(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun updateCheckFailsAndTheAppGoesOn() {
        StubServer.ensureStarted()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        repeat(15) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(200)
        }
        assertTrue(texts(activity.window.decorView).contains("V\u00e9rifier"))
        assertFalse(TokenUtils.getToken().isNullOrBlank())
    }
}
