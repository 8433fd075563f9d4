package com.lorlavik.android

import android.app.Application
import android.content.ContextWrapper
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.di.appModule
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Sets up, before any screen opens, what the code reads at once: Prefs, Logger, the default font
 * and Koin with appModule.
 */
open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this

        Prefs.Builder()
            .setContext(this)
            .setMode(ContextWrapper.MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build()

        Logger.addLogAdapter(AndroidLogAdapter())

        // Views inflated through ViewPumpContextWrapper get DM Sans unless they name a font.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/DMSans-Regular.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .build()
        )

        initKoin()
    }

    /**
     * Drops every Koin single (database, remote services, repositories) and starts Koin again, so
     * they are built anew for the environment just chosen.
     */
    fun resetKoin() {
        stopKoin()
        initKoin()
    }

    private fun initKoin() {
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }

    companion object {
        /**
         * Null until the application is created.
         */
        @JvmField
        var instance: App? = null

        fun getInstance(): App? = instance
    }
}
