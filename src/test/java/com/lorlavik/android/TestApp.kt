package com.lorlavik.android

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.platform.app.InstrumentationRegistry
import com.orhanobut.logger.Logger
import java.lang.reflect.Method
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication

/**
 * Robolectric creates this in place of App (its "Test" + name rule): the app as it is, its
 * manifest's providers created first as Android does, with Koin stopped and Logger's adapters
 * dropped after each test, since every test creates the application, and so starts both, anew.
 * The calls a test's screens still have on their way are let finish, then the activities it left
 * open are destroyed, so that no answer reaches a later test (its preferences or observers).
 */
class TestApp : App(), TestLifecycleApplication {
    private val open = ArrayList<Activity>()

    /**
     * Android grants the install-time permissions the manifest asks for when it installs the app,
     * and creates the manifest's content providers (FacebookInitProvider) before onCreate. Its
     * active network reaches the internet, as a connected device's does (Coil checks it).
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val connectivity = getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork
        val online = connectivity.getNetworkCapabilities(network)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(network, online)
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { open.add(activity) }
            override fun onActivityDestroyed(activity: Activity) { open.remove(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        })
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        try {
            // OkHttp names the thread that runs a call after the call's URL; quiet for 0.2 s.
            var quiet = 0
            var tries = 0
            while (quiet < 8 && tries++ < 150) {
                shadowOf(Looper.getMainLooper()).idle()
                val busy = Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }
                quiet = if (busy) 0 else quiet + 1
                Thread.sleep(25)
            }
            val instrumentation = InstrumentationRegistry.getInstrumentation()
            open.reversed().forEach {
                val state = (it as? LifecycleOwner)?.lifecycle?.currentState ?: return@forEach
                if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(it)
                if (state.isAtLeast(Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(it)
                instrumentation.callActivityOnDestroy(it)
            }
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            stopKoin()
            Logger.clearLogAdapters()
        }
    }
}
