/*
 * Robolectric tests of what NavigationActivity does about in-app updates at launch, with the stub
 * server started before each test. Both tests build MainActivity, take the intent it started next
 * and build NavigationActivity from that intent, so the screen opens the way the launcher hands
 * off to it. With no update set up, the app goes on to get a client token and a basket whose
 * quantity of 2 shows on the bottom badge. With an update available in the shadow Play Store and
 * the remote config flag on, the update's confirmation dialog must appear.
 */
package com.lorlavik.android.ui.navigation

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorlavik.android.Constants
import com.lorlavik.android.MainActivity
import com.lorlavik.android.R
import com.lorlavik.android.ui.signInDemoAccount
import com.lorlavik.android.ui.waitOnMainUntil
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.device.ShadowAppUpdateManagerFactory
import com.lorlavik.stubserver.StubServer
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * From the launcher, NavigationActivity asks Play's update service (the device's Play Store,
 * stubs/device) for an update before the app goes on to its client token and basket.
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {

    @Before
    fun startServer() = StubServer.ensureStarted()

    /**
     * MainActivity is set up fully first; the intent its shadow reports as started next is the one
     * NavigationActivity is built and set up with.
     */
    private fun start() = Robolectric.buildActivity(NavigationActivity::class.java,
        shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get()).nextStartedActivity).setup()

    @Test
    fun noUpdateGoesOnToTheBasketBadge() {
        signInDemoAccount()
        val navigation = start()
        // The basket quantity pref is not set yet when setup returns, so the test waits on the
        // main looper until it reads 2 before checking the token.
        waitOnMainUntil({ Prefs.getInt(Constants.BASKET_ITEMS_QUANTITY, 0) }) { Prefs.getInt(Constants.BASKET_ITEMS_QUANTITY, 0) == 2 }
        assertFalse(TokenUtils.getToken().isNullOrBlank())
        navigation.pause().resume()
        val bottom = navigation.get().requireViewById<BottomNavigationView>(R.id.navigation_bottom)
        assertEquals(2, bottom.getBadge(R.id.navigation_basket)!!.number)
    }

    @Test
    fun updateAvailableWithTheFlagOnStartsTheUpdateFlow() {
        val playStore = ShadowAppUpdateManagerFactory.playStore(RuntimeEnvironment.getApplication())
        playStore.setUpdateAvailable(2)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.published = mapOf("appUpdate" to """{"activated":true,"forced":false}""")
        try {
            start()
            waitOnMainUntil({ playStore.isImmediateFlowVisible }) { playStore.isConfirmationDialogVisible }
        } finally {
            // Runs even when the wait fails, so the appUpdate flag is not left published for the
            // next tests in the same JVM.
            remoteConfig.published = emptyMap()
        }
    }
}
