/*
 * Declares the Room database for the local cache: it lists the ten entity classes that become
 * tables, fixes the schema at version 7 and registers the type converters that turn non-primitive
 * fields into storable columns. Room generates the concrete subclass, and callers reach the tables
 * only through the eight abstract DAO accessors. Format and Version have no accessor of their own;
 * their rows are written and deleted through ProductDao, so they must stay in the entity list for
 * those queries to compile.
 */
package com.lorlavik.android.data.local

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lorlavik.android.models.local.Draft
import com.lorlavik.android.models.local.Occasion
import com.lorlavik.android.models.local.SubOccasion
import com.lorlavik.android.models.local.TextFont
import com.lorlavik.android.models.local.TextFontFamily
import com.lorlavik.android.models.local.converters.ActionConverter
import com.lorlavik.android.models.local.converters.AdditionalListConverter
import com.lorlavik.android.models.local.converters.BannerTitleConverter
import com.lorlavik.android.models.local.converters.DateConverter
import com.lorlavik.android.models.local.converters.DecorationConverter
import com.lorlavik.android.models.local.converters.DesignerConverter
import com.lorlavik.android.models.local.converters.EngagementListConverter
import com.lorlavik.android.models.local.converters.FacetConverter
import com.lorlavik.android.models.local.converters.FilterListConverter
import com.lorlavik.android.models.local.converters.FontFamilyConverter
import com.lorlavik.android.models.local.converters.HomeItemsListConverter
import com.lorlavik.android.models.local.converters.ImageConverter
import com.lorlavik.android.models.local.converters.InspirationConverter
import com.lorlavik.android.models.local.converters.LabelConverter
import com.lorlavik.android.models.local.converters.LorlavikPlusConverter
import com.lorlavik.android.models.local.converters.OtherConverters
import com.lorlavik.android.models.local.converters.ProductImageListConverter
import com.lorlavik.android.models.local.converters.ProductOccasionConverter
import com.lorlavik.android.models.local.converters.ReviewConverter
import com.lorlavik.android.models.local.converters.SampleConverter
import com.lorlavik.android.models.local.converters.SellingPointListConverter
import com.lorlavik.android.models.local.converters.TemplateListConverter
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.Version
import com.lorlavik.android.models.local.product.format.Format
import com.lorlavik.android.models.local.product.studio.GalleryImage

/**
 * Changing any entity's columns requires raising version, and a database already installed at an
 * older version then needs a Migration for each step (see Migrations) or Room fails to open it.
 * With exportSchema false, Room writes no schema JSON file for the version.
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
        Version::class,
        GalleryImage::class
    ],
    version = 7,
    exportSchema = false
)
/**
 * These converters supply the conversions for field types SQLite cannot store directly.
 */
@TypeConverters(
    ActionConverter::class, AdditionalListConverter::class, BannerTitleConverter::class,
    DateConverter::class, DecorationConverter::class, DesignerConverter::class,
    EngagementListConverter::class, FacetConverter::class, FilterListConverter::class,
    FontFamilyConverter::class, HomeItemsListConverter::class, ImageConverter::class,
    InspirationConverter::class, LabelConverter::class, LorlavikPlusConverter::class,
    OtherConverters::class, ProductImageListConverter::class, ProductOccasionConverter::class,
    ReviewConverter::class, SampleConverter::class, SellingPointListConverter::class,
    TemplateListConverter::class
)
/**
 * Abstract because Room's annotation processor generates the implementing subclass; each abstract
 * function becomes an accessor returning that generated DAO bound to this database.
 */
abstract class Database : RoomDatabase() {
    abstract fun studioDao(): StudioDao

    /**
     * DraftDao and HomeDao refill their whole tables in their upsert methods, while OccasionDao
     * keeps rows that are still present upstream.
     */
    abstract fun draftDao(): DraftDao
    abstract fun homeDao(): HomeDao

    abstract fun occasionDao(): OccasionDao
    abstract fun subOccasionDao(): SubOccasionDao
    abstract fun productDao(): ProductDao
    abstract fun fontDao(): FontDao
    abstract fun fontFamilyDao(): FontFamilyDao

}
