package com.lorlavik.android

import com.orhanobut.logger.Logger
import java.lang.reflect.Method
import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication

/**
 * Robolectric creates this in place of App (its "Test" + name rule): the app as it is, with Koin
 * stopped and Logger's adapters dropped after each test, since every test creates the application,
 * and so starts both, anew.
 */
class TestApp : App(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        stopKoin()
        Logger.clearLogAdapters()
    }
}
