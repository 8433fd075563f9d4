package com.lorlavik.android.databinding

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.lorlavik.android.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {

    /** Every layout inflates through its binding class, and bind() finds each view it looks up. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Lorlavik)
        val inflater = LayoutInflater.from(context)
        val folder = File(ClassLoader.getSystemResource("com/lorlavik/android/databinding/SelectorBinding.class").toURI()).parentFile
        val names = folder.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        assertTrue(names.isNotEmpty())
        for (name in names) {
            val binding = Class.forName("com.lorlavik.android.databinding.$name")
            val parent = FrameLayout(context)
            val inflated = binding.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, parent, true) as androidx.viewbinding.ViewBinding
            assertEquals(name, parent.getChildAt(0), inflated.root)
        }
    }
}
