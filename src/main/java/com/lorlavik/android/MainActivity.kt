package com.lorlavik.android

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * Launcher: hands over to NavigationActivity, which replaces it as the root of the task and shows
 * the splashscreen because it is started from here (LAUNCH), with the link it was opened for.
 */
class MainActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Navigator.openDefaultTab(this, intent.data)
        finish()
    }
}
