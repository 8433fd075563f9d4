/*
 * Room DAO for the user table: insert replaces a row with the same key, and getAll returns every
 * row as LiveData that Room re-emits when the table changes.
 */
package com.lorlavik.android.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorlavik.android.models.local.User

@Dao
interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: User)

    @Query("SELECT * FROM user")
    fun getAll(): LiveData<List<User>>

}
