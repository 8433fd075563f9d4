/*
 * Defines Room Migration steps that upgrade an on-device database by adding columns; Room runs
 * each step's ALTER TABLE statements when opening a database stored at the step's start version,
 * chaining steps toward the current one.
 */
package com.lorlavik.android.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {

    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // NOT NULL needs a DEFAULT so rows already in occasions get 0, that is
            // visibleInCatalog false.
            database.execSQL(
                "ALTER TABLE occasions ADD COLUMN visibleInCatalog INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // selectedTag is nullable, so existing rows simply hold NULL.
            database.execSQL(
                "ALTER TABLE sub_occasions ADD COLUMN selectedTag INTEGER"
            )
        }
    }

    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE formats ADD COLUMN animation TEXT"
            )
        }
    }

    val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE products ADD COLUMN orderNew INTEGER NOT NULL DEFAULT 0"
            )
            database.execSQL(
                "ALTER TABLE products ADD COLUMN orderBestSeller INTEGER NOT NULL DEFAULT 0"
            )
        }
    }
}
