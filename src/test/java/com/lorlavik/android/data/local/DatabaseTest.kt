/*
 * Runs each DAO of the database that the app's Koin module provides, under Robolectric, and checks
 * what its rows keep when read back. Blocking DAO calls go through io, which hands them to one
 * worker thread and waits for the result. LiveData queries are obtained on that worker and then
 * drained with await, which observes them and idles the main looper until a value arrives. open
 * must run before a test uses db, and close shuts both the database and the worker afterwards.
 * JUnit builds a fresh instance for each test, so each test gets its own worker.
 */
package com.lorlavik.android.data.local

import android.os.Looper
import androidx.lifecycle.LiveData
import com.lorlavik.android.models.local.Draft
import com.lorlavik.android.models.local.Filter
import com.lorlavik.android.models.local.Occasion
import com.lorlavik.android.models.local.SubOccasion
import com.lorlavik.android.models.local.TextFont
import com.lorlavik.android.models.local.TextFontFamily
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.ProductOccasion
import com.lorlavik.android.models.local.product.Version
import com.lorlavik.android.models.local.product.format.Format
import com.lorlavik.android.models.local.product.studio.GalleryImage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.concurrent.Executors

/**
 * Each DAO of the app's database, as the app's Koin module builds it, writes its rows and reads them
 * back.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    /**
     * Fetched from Koin's global context in open, so this is the Database as the app's module
     * defines it, not one built by the test.
     */
    private lateinit var db: Database
    /**
     * A single thread, so io calls run in submission order and each one sees the writes of the
     * calls before it.
     */
    private val worker = Executors.newSingleThreadExecutor()

    /**
     * Runs before each test. GlobalContext.get() throws if no Koin context is started, so the
     * application must have started Koin by then.
     */
    @Before
    fun open() {
        // The type to fetch is inferred from db, so this looks up a Database definition.
        db = GlobalContext.get().get()
    }

    @After
    fun close() {
        db.close()
        // shutdown accepts no new tasks but lets queued ones finish; every io call has already
        // returned through get by this point.
        worker.shutdown()
    }

    /** Room refuses the main thread, so blocking calls run on a worker as in the app. */
    private fun <T> io(block: () -> T): T = worker.submit(block).get()

    /** Waits for a LiveData of the database to deliver a value on the main looper. */
    private fun <T> LiveData<T>.await(): T? {
        // The value is held apart from set, so a LiveData that delivers null still counts as
        // delivered.
        var value: T? = null
        var set = false
        // observeForever must be called on the main thread, which the Robolectric test thread is.
        // The observer is never removed, so it stays attached until the test ends.
        observeForever { value = it; set = true }
        // Room posts query results to the main looper, and only idle runs them here. The wait
        // allows up to 200 rounds of 10 ms, about two seconds, before the AssertionError.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (set) return value
            Thread.sleep(10)
        }
        throw AssertionError("no value delivered")
    }

    @Test
    fun draftsAreStoredAndRenamed() {
        val draft = Draft(0, 11, 42L, "Carte", "2024-01-01", "2024-01-02", "2024-02-01", "img", persoUrl = "perso",
            sharedAlbum = true, contributionsCount = 3)
        io { db.draftDao().insert(draft) }
        // insert's return value is not used, so the generated id is read from the only stored
        // draft. single also fails if more than one row was written.
        val id = io { db.draftDao().getLiveDrafts() }.await()!!.single().id
        // apply puts the stored id on the same draft object, so upsertDraft targets the stored
        // row; the new title is passed separately.
        io { db.draftDao().upsertDraft(draft.apply { this.id = id }, "Nouveau titre") }

        val stored = io { db.draftDao().getDraft(id) }!!
        assertEquals("Nouveau titre", stored.title)
        assertEquals(true, stored.sharedAlbum)
        // contributionsOpen was never set, so it must come back null while the fields that were
        // set survive.
        assertNull(stored.contributionsOpen)
        assertEquals(3, stored.contributionsCount)
    }

    @Test
    fun homeItemsAreReplacedAndReadInOrder() {
        // order is set after construction: 2 for id 1 and 1 for id 2. The read must follow it and
        // give ids 2 then 1, with the nested item's image intact.
        val items = listOf(
            HomeItem(id = 1, type = "info", message = "b", link = "x").apply { order = 2 },
            HomeItem(id = 2, type = "large", title = "a", content = listOf(HomeItem(id = 3, image = "i"))).apply { order = 1 }
        )
        // Id 9 is written first, but the later read lists only ids 2 and 1, so the second upsert
        // must drop rows missing from its list.
        io { db.homeDao().upsertHomeItems(listOf(HomeItem(id = 9))) }
        io { db.homeDao().upsertHomeItems(items) }

        val live = io { db.homeDao().getLiveHomeItems() }.await()!!
        assertEquals(listOf(2, 1), live.map { it.id })
        assertEquals("i", live[0].content!!.single().image)
        // insert returns the row ids it wrote, and getHomeItems looks rows up by those ids; here
        // that gives back the item with id 5.
        val sids = io { db.homeDao().insert(listOf(HomeItem(id = 5))) }
        assertEquals(5, io { db.homeDao().getHomeItems(sids) }.single().id)
    }

    @Test
    fun occasionsMissingFromANewListAreDeleted() {
        // Each occasion's name carries its id, so the read-back can be matched to the right row.
        fun occasion(id: Int) = Occasion().apply { this.id = id; name = "o$id" }
        io { db.occasionDao().upsertOccasions(listOf(occasion(1), occasion(2), occasion(3))) }
        // The second list drops 1 and 3 and adds 4, so only ids 2 and 4 may remain.
        io { db.occasionDao().upsertOccasions(listOf(occasion(2), occasion(4))) }

        // The ids come back as Long, and sorting makes the check independent of the query's order.
        assertEquals(listOf(2L, 4L), io { db.occasionDao().getLocalOccasionsIds() }.sorted())
        assertEquals("o4", io { db.occasionDao().getLiveOccasion(4) }.name)
        assertEquals(2, io { db.occasionDao().getLiveOccasions() }.await()!!.size)
    }

    @Test
    fun subOccasionsAreKeptPerOccasion() {
        // Every sub-occasion belongs to occasion 7 and carries one filter named Formats, which
        // must survive storage.
        fun sub(id: Int, tag: Int? = null) = SubOccasion().apply {
            this.id = id; occasionId = 7; name = "s$id"; selectedTag = tag
            filters = listOf(Filter().apply { name = "Formats" })
        }
        // Id 12 with tag 3 and id 1 with tag 23 are two rows.
        runBlocking { db.subOccasionDao().upsertSubOccasions(listOf(sub(12), sub(13), sub(12, 3), sub(1, 23)), 7) }
        // upsertSubOccasions suspends, so it runs through runBlocking rather than io. This second
        // list leaves out 13, and three rows must remain afterwards: 12 without a tag, 12 with tag
        // 3, and 1 with tag 23.
        runBlocking { db.subOccasionDao().upsertSubOccasions(listOf(sub(12), sub(12, 3), sub(1, 23)), 7) }

        val stored = io { db.subOccasionDao().getSubOccasions(7) }
        // Compared as sets of id and tag pairs, so row order does not matter.
        assertEquals(setOf(12 to null, 12 to 3, 1 to 23), stored.map { it.id to it.selectedTag }.toSet())
        assertEquals("Formats", stored.first().filters!!.single().name)
        assertEquals(3, io { db.subOccasionDao().countSubOccasions(7) })
        assertEquals(3, io { db.subOccasionDao().getLiveSubOccasions(7) }.await()!!.size)
    }

    @Test
    fun productsKeepTheirFormatsVersionsAndFavorites() {
        val product = Product().apply {
            // recommendedFormat 5 matches the single format's id, and the stored product must
            // report 5 as fid. tid 42 is the key the product is read back by.
            ptid = 3; tid = 42L; name = "Carte"; recommendedFormat = 5
            productOccasion = ProductOccasion(1, "Mariage", 2, "Faire-part")
            formats = listOf(Format().apply { id = 5; type = "papier"; minimalPrice = 2.5 })
            versions = listOf(Version(0, 0, "Rouge", "FF0000", 43L, 3))
        }
        io { db.productDao().upsertProduct(product) }
        // Upserting the same product as a favorite must set isFavorite on the stored row.
        io { db.productDao().upsertFavorites(listOf(product)) }

        // Returned directly rather than as LiveData, so no await is needed. It carries the product
        // together with its formats and versions.
        val data = io { db.productDao().getLiveProduct(42L) }
        assertEquals(5, data.product.fid)
        assertTrue(data.product.isFavorite)
        // subOccasionName comes from the ProductOccasion set above, and getOccasion(1) must find
        // the occasion stored with the product.
        assertEquals("Faire-part", data.product.subOccasionName)
        // A delta of 0.0 means the price must read back exactly.
        assertEquals(2.5, data.getPaperFormats().single().minimalPrice, 0.0)
        assertEquals("FF0000", data.versions.single().color)
        assertEquals("Mariage", io { db.productDao().getOccasion(1) }!!.name)
    }

    @Test
    fun visibleFontsAndTheirFamiliesAreFound() {
        // The family is attached to both visible fonts and also inserted on its own, so
        // fontFamilyDao can find it by its file name.
        val family = TextFontFamily(1, "Bold", "", 0, "ttf", "Open Sans Bold", listOf("ttf"))
        // Two visible fonts share the name Open Sans, with ranks 2 and 1. Font 3 has false as its
        // third argument, and getFontsVisible must leave it out.
        val fonts = listOf(
            TextFont(1, "Open Sans", true, 16, 8, false, listOf(family)).apply { rank = 2 },
            TextFont(2, "Open Sans", true, 14, 8, false, listOf(family)).apply { rank = 1 },
            TextFont(3, "Hidden", false, 16, 8, false, listOf())
        )
        io { db.fontDao().upsertFonts(fonts) }
        io { db.fontFamilyDao().insert(family) }

        assertEquals(listOf(1, 2), io { db.fontDao().getFontsVisible() }.map { it.id }.sorted())
        // Of the two fonts named Open Sans, the lookup must return id 2, the one with rank 1.
        assertEquals(2, io { db.fontDao().getFontByName("Open Sans") }!!.id)
        assertEquals("Open Sans Bold", io { db.fontDao().getFontByName("Open Sans") }!!._fontFamily.single().fileName)
        assertEquals("Bold", io { db.fontFamilyDao().getFontFamilyByName("Open Sans Bold") }!!.name)
        assertNotNull(io { db.fontFamilyDao().getLiveFontFamilyByName("Open Sans Bold") }.await())
    }

    @Test
    fun galleryImagesLoseTheirServerIds() {
        // A fixed instant, so the stored date can be compared for equality after the round trip.
        val at = Date(1_700_000_000_000)
        // insert returns the new row id as a Long, while getGalleryImage takes an Int.
        val id = io { db.studioDao().insert(GalleryImage(uuid = "u1", serverId = 77, serverIdAt = at, width = 10f)) }.toInt()

        assertEquals(at, io { db.studioDao().getGalleryImageByServerId(77) }!!.serverIdAt)
        // Clears serverId and serverIdAt but keeps the row, since the image still reads back with
        // its width.
        io { db.studioDao().deleteServerIdToGalleryImage() }
        val image = io { db.studioDao().getGalleryImage(id) }!!
        assertNull(image.serverId)
        assertNull(image.serverIdAt)
        assertEquals(10f, image.width)
        // deleteAllGalleryImages returns the number of rows it removed, here the single image.
        assertEquals(1, io { db.studioDao().deleteAllGalleryImages() })
    }
}
