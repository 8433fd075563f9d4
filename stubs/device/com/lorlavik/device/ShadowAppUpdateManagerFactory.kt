// Stand-in for Play's in-app update service, which belongs to the device (the Play Store) and
// is not on this host: AppUpdateManagerFactory hands out the library's own FakeAppUpdateManager,
// one per application, which answers "no update" until a test's own call sets one.
package com.lorlavik.device

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import java.util.WeakHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(AppUpdateManagerFactory::class)
class ShadowAppUpdateManagerFactory {
    companion object {
        private val managers = WeakHashMap<Context, FakeAppUpdateManager>()

        /** The Play Store of the application [context] belongs to. */
        @JvmStatic
        fun playStore(context: Context): FakeAppUpdateManager =
            managers.getOrPut(context.applicationContext) { FakeAppUpdateManager(context.applicationContext) }

        @Implementation
        @JvmStatic
        fun create(context: Context): AppUpdateManager = playStore(context)
    }
}
