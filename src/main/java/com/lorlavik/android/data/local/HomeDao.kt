/*
 * Room DAO caching home screen items: upsertHomeItems empties and refills home_items in one
 * transaction, inserts return the new row ids, and getLiveHomeItems streams rows sorted by the
 * order column.
 */
package com.lorlavik.android.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.orhanobut.logger.Logger
import com.lorlavik.android.models.local.home.HomeItem

@Dao
interface HomeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(homeItems: List<HomeItem>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(homeItem: HomeItem): Long

    @Query("DELETE FROM home_items")
    fun deleteAll()

    @Query("SELECT * FROM home_items where sid = :id LIMIT 1")
    fun getHomeItem(id: Long): HomeItem?

    @Query("SELECT * FROM home_items where sid IN(:ids)")
    fun getHomeItems(ids: List<Long>): List<HomeItem>

    /**
     * order is backquoted because ORDER is an SQL keyword.
     */
    @Transaction
    @Query("SELECT * FROM home_items ORDER BY `order`")
    fun getLiveHomeItems(): LiveData<List<HomeItem>>

    @Transaction
    fun upsertHomeItems(homeItems: List<HomeItem>) {
        Logger.d("POP insert upsert home items : $homeItems")
        // Delete and insert commit together, so observers see the new set at once, never an empty
        // table.
        deleteAll()
        insert(homeItems)

    }
}
