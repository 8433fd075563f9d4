package com.lorlavik.android.viewmodels

import androidx.lifecycle.LiveData
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.models.local.Draft
import com.lorlavik.android.models.remote.SignInData
import com.lorlavik.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The drafts screen's jobs through DraftsViewModel, against the shop API stand-in: the signed-in
 * user's drafts are listed from the local store once fetched, and a duplicate, a rename and a
 * delete reach the server and the stored list.
 */
@RunWith(RobolectricTestRunner::class)
class DraftsViewModelTest {

    @Before
    fun startServer() = StubServer.ensureStarted()

    private fun LiveData<DataResult<List<Draft>>>.awaitTitles(condition: (List<String>) -> Boolean) =
        await { it.status == DataResult.Status.SUCCESS && it.message == "isLocal" && condition(it.data!!.map { d -> d.title }) }
            .data!!

    @Test
    fun listDuplicateRenameAndDelete() {
        val koin = GlobalContext.get()
        val auth: AuthViewModel = koin.get()
        val drafts: DraftsViewModel = koin.get()
        auth.signIn(SignInData("demo@example.org", "demo1234")).await { it.status != DataResult.Status.LOADING }
            .also { assertEquals(DataResult.Status.SUCCESS, it.status) }

        val list = drafts.getDrafts()
        val before = list.awaitTitles { it.size == 2 }

        val source = before.first()
        assertEquals(DataResult.Status.SUCCESS, drafts.duplicateDraft(source.did).await { it.status != DataResult.Status.LOADING }.status)
        // The copy reaches the stored list with the next fetch.
        val copy = drafts.getDrafts().awaitTitles { it.size == 3 }.first { d -> before.none { it.did == d.did } }

        assertEquals(DataResult.Status.SUCCESS, drafts.renameDraft(copy, "Pour Léa").await { it.status != DataResult.Status.LOADING }.status)
        assertTrue(list.awaitTitles { "Pour Léa" in it }.any { it.did == copy.did && it.title == "Pour Léa" })

        assertEquals(DataResult.Status.SUCCESS, drafts.deleteDraft(copy.did).await { it.status != DataResult.Status.LOADING }.status)
        assertNull(list.awaitTitles { it.size == 2 }.firstOrNull { it.did == copy.did })

        // The server kept each change: a new fetch gives back the two drafts as they were.
        assertEquals(before.map { it.did to it.title }.toSet(),
            drafts.getDrafts().awaitTitles { it.size == 2 }.map { it.did to it.title }.toSet())
    }
}
