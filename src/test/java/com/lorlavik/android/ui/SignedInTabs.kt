package com.lorlavik.android.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.models.remote.SignInData
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.product.ProductFragment
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.viewmodels.await
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Signs the demo account in as the sign-in screen does: the token, then the stored profile. */
fun signInDemoAccount() = signIn("demo@example.org", "demo1234")

/** Signs an account of the server stand-in in, as the sign-in screen does. */
fun signIn(email: String, password: String) {
    val auth: AuthViewModel = GlobalContext.get().get()
    assertEquals(DataResult.Status.SUCCESS,
        auth.signIn(SignInData(email, password)).await { it.status != DataResult.Status.LOADING }.status)
    val host = Robolectric.buildActivity(Activity::class.java).setup()
    assertEquals(DataResult.Status.SUCCESS, auth.getProfile(host.get()).await { it.status != DataResult.Status.LOADING }.status)
    host.pause().stop().destroy()
}

/**
 * Builds the NavigationActivity a Navigator route starts, with its tabs up; the one opened before
 * is closed, as the activity a new one covers stops on a device.
 */
fun openNavigationRoute(open: (Context) -> Unit): NavigationActivity {
    closeNavigationRoutes()
    open(RuntimeEnvironment.getApplication())
    val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    val controller = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
    openedNavigations.add(controller)
    shadowOf(Looper.getMainLooper()).idle()
    return controller.get()
}

/** The controllers of the screens opened above, the last one showing (to pause and resume it). */
val openedNavigations = ArrayList<ActivityController<NavigationActivity>>()

/**
 * Destroys the activities opened above, so that answers still on their way after a test reach no
 * observer of it (Koin is stopped by then). Call from @After.
 */
fun closeNavigationRoutes() {
    openedNavigations.forEach { it.pause().stop().destroy() }
    openedNavigations.clear()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs the main looper, with short sleeps for the IO calls, until the condition holds. */
fun waitOnMainUntil(what: () -> Any? = { null }, condition: () -> Boolean) {
    repeat(600) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("condition not met; last: ${what()}")
}

/**
 * Waits until the card is no longer rebound, and [until] holds: the stored product is read again
 * after each write to its table (templates, favourites), and each reading binds the card anew.
 */
fun ProductFragment.settle(until: () -> Boolean = { true }) = settle({ productData }, until)

/** Waits until [current] gives the same non-null object for 20 polls, and [until] holds. */
fun settle(current: () -> Any?, until: () -> Boolean) {
    var last: Any? = null
    var still = 0
    waitOnMainUntil(current) {
        val now = current()
        if (now != null && now === last) still++ else { still = 0; last = now }
        still >= 20 && until()
    }
}
