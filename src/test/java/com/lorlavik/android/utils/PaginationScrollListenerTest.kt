package com.lorlavik.android.utils

import android.app.Application
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaginationScrollListenerTest {

    /** The next page is asked for only once the last row is on screen, and never while loading. */
    @Test
    fun loadsNextPageAtTheEndOnly() {
        val context = RuntimeEnvironment.getApplication()
        var first = 0
        var loading = false
        val manager = object : LinearLayoutManager(context) {
            override fun getChildCount() = 5
            override fun getItemCount() = 10
            override fun findFirstVisibleItemPosition() = first
        }
        var loads = 0
        val listener = object : PaginationScrollListener(manager) {
            override fun loadMoreItems() { loads++ }
            override fun isLastPage() = false
            override fun isLoading() = loading
        }
        val list = RecyclerView(context)

        listener.onScrolled(list, 0, 10)
        assertEquals(0, loads)
        first = 5
        listener.onScrolled(list, 0, 10)
        assertEquals(1, loads)
        loading = true
        listener.onScrolled(list, 0, 10)
        assertEquals(1, loads)
    }
}
