package com.lorlavik.android.data.local

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lorlavik.android.models.local.Draft
import com.lorlavik.android.models.local.Occasion
import com.lorlavik.android.models.local.SubOccasion
import com.lorlavik.android.models.local.TextFont
import com.lorlavik.android.models.local.TextFontFamily
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.Version
import com.lorlavik.android.models.local.product.format.Format

/**
 * Any change to these entities or their columns needs the version raised here and a Migration in
 * Migrations; with exportSchema false no schema file is kept to compare versions.
 */
@androidx.room.Database(
    entities = [
        Draft::class,
        HomeItem::class,
        Occasion::class,
        SubOccasion::class,
        Product::class,
        Format::class,
        TextFont::class,
        TextFontFamily::class,
        Version::class
    ],
    version = 7,
    exportSchema = false
)
/**
 * PopDataConverter supplies the conversions for field types SQLite cannot store directly.
 */
@TypeConverters(PopDataConverter::class)
abstract class Database : RoomDatabase() {
    abstract fun studioDao(): StudioDao

    abstract fun draftDao(): DraftDao
    abstract fun homeDao(): HomeDao

    abstract fun occasionDao(): OccasionDao
    abstract fun subOccasionDao(): SubOccasionDao
    abstract fun productDao(): ProductDao
    abstract fun fontDao(): FontDao
    abstract fun fontFamilyDao(): FontFamilyDao

}
