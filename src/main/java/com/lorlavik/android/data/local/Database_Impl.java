/*
 * Defines the schema-7 SQLite layout behind Database and the hooks that RoomOpenHelper drives when
 * the file is opened. For a new file RoomOpenHelper calls createAllTables and then onCreate. For
 * an older file it calls onPreMigrate, then either the builder's migrations or dropAllTables
 * followed by createAllTables, and then onValidateSchema. It calls onOpen on every open. The
 * delegate, the invalidation tracker and clearAllTables all work on the same ten entity tables,
 * while room_master_table keeps the identity hash that ties a file to this layout. The DAO getters
 * use the database object as their shared lock and cache one instance each in the volatile fields.
 */
package com.lorlavik.android.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of Database, schema version 7. Creates the tables of the entities listed on
 * Database, checks an existing file against them on open, and hands out one instance of each DAO.
 * The migrations of Migrations are given to the builder (see di/Modules.kt), not listed here; a
 * version with no migration path is rebuilt from scratch by fallbackToDestructiveMigration.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Each of these eight fields starts as null and is filled at most once, by its getter below,
  // while the database lock is held. Because the field is volatile, a thread that reads it without
  // the lock sees a fully built DAO and never a half-initialised one.
  private volatile StudioDao _studioDao;

  private volatile DraftDao _draftDao;

  private volatile HomeDao _homeDao;

  private volatile OccasionDao _occasionDao;

  private volatile SubOccasionDao _subOccasionDao;

  private volatile ProductDao _productDao;

  private volatile FontDao _fontDao;

  private volatile FontFamilyDao _fontFamilyDao;

  // Room calls this once, with the builder's configuration, while it initialises the database. The
  // helper returned here is what getOpenHelper() hands out. The file is not touched here: it is
  // opened on the first getReadableDatabase or getWritableDatabase call, and that is when the
  // delegate below runs.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper compares the user version stored in the file with 7, and the stored identity
    // hash with the string passed after this delegate. That string must stay equal to the one
    // createAllTables inserts. If the two differ, a freshly created file fails the identity check
    // on its first open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      // Runs on a brand-new file, and again right after dropAllTables during a destructive
      // rebuild. IF NOT EXISTS stops a statement from failing when its table is already there. No
      // table declares a foreign key, so the statements could run in any order.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Columns without NOT NULL, such as persoUrl or sharedAlbum, are the only ones that can
        // hold null. Inserting null into a required column such as title or dateExpiration fails
        // with a constraint error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `drafts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `did` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `title` TEXT NOT NULL, `dateCreation` TEXT NOT NULL, `dateUpdate` TEXT NOT NULL, `dateExpiration` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `persoUrl` TEXT, `addBasketUrl` TEXT, `orderUrl` TEXT, `reorderUrl` TEXT, `sharedAlbum` INTEGER, `contributionsOpen` INTEGER, `sharedAlbumUrl` TEXT, `contributionsCount` INTEGER NOT NULL, `contributionsUrl` TEXT)");
        // The key is sid, and SQLite assigns it. id is an ordinary NOT NULL column, so two rows
        // can carry the same id. `order` is a SQL keyword, which is why names are quoted with
        // backticks. Any hand-written query on that column must quote it too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `home_items` (`sid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `type` TEXT, `title` TEXT, `message` TEXT, `image` TEXT, `ctaText` TEXT, `link` TEXT, `promoCode` TEXT, `textDecoration` TEXT, `bannerTitle` TEXT, `linkColor` TEXT, `backgroundColor` TEXT, `width` INTEGER, `height` INTEGER, `content` TEXT, `order` INTEGER NOT NULL)");
        // Here id itself is the primary key, without AUTOINCREMENT. Its value comes from whoever
        // inserts the row, and a second row with an existing id collides with the first. fontSize
        // and visibleInCatalog are required integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `occasions` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `image` TEXT NOT NULL, `textColor` TEXT NOT NULL, `backgroundColor` TEXT NOT NULL, `fontSize` INTEGER NOT NULL, `fontFamily` TEXT, `order` INTEGER NOT NULL, `emarsysCategoryPath` TEXT, `analyticsName` TEXT, `visibleInCatalog` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // uid is the key and id is not unique, so the schema lets the same id appear in several
        // rows. `new`, like `order`, is a SQL keyword and needs backticks in a raw query.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sub_occasions` (`uid` INTEGER NOT NULL, `id` INTEGER NOT NULL, `occasionId` INTEGER NOT NULL, `url` TEXT, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, `emarsysCategoryPath` TEXT, `filters` TEXT, `selectedTag` INTEGER, `new` INTEGER, `locale` TEXT, PRIMARY KEY(`uid`))");
        // Of the 28 columns, a row must set id, socid, ptid, tid, fid, name, url, image, link, the
        // three order columns, isFavorite, isNew and recommendedFormat. Every other column may be
        // null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `socid` INTEGER NOT NULL, `ptid` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `fid` INTEGER NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `image` TEXT NOT NULL, `positionIntoList` INTEGER, `imagesList` TEXT, `link` TEXT NOT NULL, `order` INTEGER NOT NULL, `orderNew` INTEGER NOT NULL, `orderBestSeller` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `label` TEXT, `recommendedFormat` INTEGER NOT NULL, `collectionTemplates` TEXT, `sliderCards` TEXT, `productOccasion` TEXT, `reviews` TEXT, `inspiration` TEXT, `designer` TEXT, `popcarteplus` TEXT, `sample` TEXT, `emarsysProductId` TEXT, `defaultStype` TEXT)");
        // fid is the key that SQLite assigns, and id, productId and imageId are plain integers. No
        // foreign key ties productId to products, so deleting a product leaves its formats rows in
        // place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `formats` (`fid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `imageId` INTEGER NOT NULL, `name` TEXT, `type` TEXT, `actionLabel` TEXT, `actionUrl` TEXT, `order` INTEGER NOT NULL, `image` TEXT, `action` TEXT, `additional` TEXT, `productSheets` TEXT, `ksp` TEXT, `engagements` TEXT, `minimalPrice` REAL NOT NULL, `minimalPriceText` TEXT, `priceLabel` TEXT, `productImages` TEXT, `sellingPoints` TEXT, `animation` TEXT, `virtualCardSample` TEXT, `facet` TEXT, `facetName` TEXT, `sharedAlbumLink` TEXT, `optionGiftAllowed` INTEGER NOT NULL)");
        // id is the key. name and fontFamily are required text with no uniqueness rule, so two
        // fonts may share a name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fonts` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `available` INTEGER NOT NULL, `toolbarFontSize` INTEGER NOT NULL, `minimumSize` INTEGER NOT NULL, `isToolBarTwoLines` INTEGER NOT NULL, `fontFamily` TEXT NOT NULL, `rank` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is fontFilename, not id. id is required but may repeat, so one id can own
        // several rows as long as each has its own file name. A row with an existing file name
        // collides with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `font_families` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `folderName` TEXT NOT NULL, `minimumSize` INTEGER NOT NULL, `format` TEXT NOT NULL, `fontFilename` TEXT NOT NULL, `fileFormat` TEXT NOT NULL, PRIMARY KEY(`fontFilename`))");
        // productId, tid and ptid are plain columns with no foreign key, so removing a product
        // does not remove its versions.
        db.execSQL("CREATE TABLE IF NOT EXISTS `versions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL, `name` TEXT, `color` TEXT, `tid` INTEGER NOT NULL, `ptid` INTEGER NOT NULL)");
        // Only id and uuid are required. A row may be stored with uuid set and every other column,
        // including the REAL sizes and server_id, left null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `gallery_image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `url` TEXT, `height` REAL, `width` REAL, `url_thumb` TEXT, `height_thumb` REAL, `width_thumb` REAL, `server_id` INTEGER, `user_id` INTEGER, `session_id` TEXT, `server_id_at` TEXT, `extension` TEXT)");
        // Holds the identity hash that RoomOpenHelper reads on open. It is not an entity table, so
        // dropAllTables, clearAllTables and the invalidation tracker all leave it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stands for this schema. A file whose stored hash differs was made by
        // another schema, so RoomOpenHelper falls back to migrating or rebuilding it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6fccd22d5191f751e59f772c4c05803f')");
      }

      // Removes the ten entity tables and every row in them, but leaves room_master_table in
      // place. Builder callbacks are told through onDestructiveMigration only after the drops, so
      // a callback sees an emptied file.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `drafts`");
        db.execSQL("DROP TABLE IF EXISTS `home_items`");
        db.execSQL("DROP TABLE IF EXISTS `occasions`");
        db.execSQL("DROP TABLE IF EXISTS `sub_occasions`");
        db.execSQL("DROP TABLE IF EXISTS `products`");
        db.execSQL("DROP TABLE IF EXISTS `formats`");
        db.execSQL("DROP TABLE IF EXISTS `fonts`");
        db.execSQL("DROP TABLE IF EXISTS `font_families`");
        db.execSQL("DROP TABLE IF EXISTS `versions`");
        db.execSQL("DROP TABLE IF EXISTS `gallery_image`");
        // mCallbacks holds the callbacks added on the builder and is null when none were added,
        // hence the null check. Reading it into a local means the field is read only once.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Reached for a file that did not exist, after createAllTables has run. Builder callbacks
      // that seed rows therefore find every table in place. No table is created in this method
      // itself.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation, migration and validation. mDatabase is set and the
      // invalidation tracker is bound to this connection before the builder callbacks run, so both
      // are ready when callback code touches the database.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Called before migrations run, to remove Room's FTS sync triggers so that migrations can
      // alter tables. This schema declares no FTS table, and onPostMigrate below does nothing.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Run after a migration: every table must then have exactly the columns created above, with
      // the same type, nullability and primary key, or opening fails with the difference.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each Column takes the name, the declared type, notNull, the primary-key position and a
        // default value. id is INTEGER, true, 1, so it is the only key column. persoUrl is TEXT,
        // false, 0, so it is nullable and not part of the key. The capacity of 17 equals the
        // number of drafts columns.
        final HashMap<String, TableInfo.Column> _columnsDrafts = new HashMap<String, TableInfo.Column>(17);
        _columnsDrafts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("did", new TableInfo.Column("did", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("dateCreation", new TableInfo.Column("dateCreation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("dateUpdate", new TableInfo.Column("dateUpdate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("dateExpiration", new TableInfo.Column("dateExpiration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("persoUrl", new TableInfo.Column("persoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("addBasketUrl", new TableInfo.Column("addBasketUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("orderUrl", new TableInfo.Column("orderUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("reorderUrl", new TableInfo.Column("reorderUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("sharedAlbum", new TableInfo.Column("sharedAlbum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("contributionsOpen", new TableInfo.Column("contributionsOpen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("sharedAlbumUrl", new TableInfo.Column("sharedAlbumUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("contributionsCount", new TableInfo.Column("contributionsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("contributionsUrl", new TableInfo.Column("contributionsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrafts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrafts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrafts = new TableInfo("drafts", _columnsDrafts, _foreignKeysDrafts, _indicesDrafts);
        // TableInfo.read reads the table's actual columns, keys and indices from the open file. A
        // missing table reads back with no columns, so it fails the comparison below.
        final TableInfo _existingDrafts = TableInfo.read(db, "drafts");
        // Checking stops at the first table that differs. For example, if drafts lacks
        // contributionsUrl, the message shows the expected and found drafts layouts, and
        // home_items and the tables after it are never read. TableInfo does not record
        // AUTOINCREMENT, so a difference there alone does not fail this check.
        if (!_infoDrafts.equals(_existingDrafts)) {
          // RoomOpenHelper turns a false result into an IllegalStateException carrying this text.
          // That makes the open fail rather than start a destructive rebuild.
          return new RoomOpenHelper.ValidationResult(false, "drafts(com.lorlavik.android.models.local.Draft).\n"
                  + " Expected:\n" + _infoDrafts + "\n"
                  + " Found:\n" + _existingDrafts);
        }
        // sid has key position 1 and id has 0. A file where id was the key would fail here even
        // though the column names match.
        final HashMap<String, TableInfo.Column> _columnsHomeItems = new HashMap<String, TableInfo.Column>(17);
        _columnsHomeItems.put("sid", new TableInfo.Column("sid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeItems.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeItems.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeItems.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeItems.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeItems.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeItems.put("ctaText", new TableInfo.Column("ctaText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeItems.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeItems.put("promoCode", new TableInfo.Column("promoCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeItems.put("textDecoration", new TableInfo.Column("textDecoration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeItems.put("bannerTitle", new TableInfo.Column("bannerTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeItems.put("linkColor", new TableInfo.Column("linkColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeItems.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeItems.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeItems.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeItems.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `order` must be NOT NULL in the file as well. A migration that adds it as a nullable
        // column fails this check.
        _columnsHomeItems.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeItems = new TableInfo("home_items", _columnsHomeItems, _foreignKeysHomeItems, _indicesHomeItems);
        final TableInfo _existingHomeItems = TableInfo.read(db, "home_items");
        if (!_infoHomeItems.equals(_existingHomeItems)) {
          return new RoomOpenHelper.ValidationResult(false, "home_items(com.lorlavik.android.models.local.home.HomeItem).\n"
                  + " Expected:\n" + _infoHomeItems + "\n"
                  + " Found:\n" + _existingHomeItems);
        }
        // The 12 columns must match in name, type affinity and nullability. Of these, only
        // fontFamily, emarsysCategoryPath and analyticsName may be null.
        final HashMap<String, TableInfo.Column> _columnsOccasions = new HashMap<String, TableInfo.Column>(12);
        _columnsOccasions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOccasions.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOccasions.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOccasions.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOccasions.put("textColor", new TableInfo.Column("textColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOccasions.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOccasions.put("fontSize", new TableInfo.Column("fontSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOccasions.put("fontFamily", new TableInfo.Column("fontFamily", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOccasions.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOccasions.put("emarsysCategoryPath", new TableInfo.Column("emarsysCategoryPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOccasions.put("analyticsName", new TableInfo.Column("analyticsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOccasions.put("visibleInCatalog", new TableInfo.Column("visibleInCatalog", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOccasions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOccasions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOccasions = new TableInfo("occasions", _columnsOccasions, _foreignKeysOccasions, _indicesOccasions);
        final TableInfo _existingOccasions = TableInfo.read(db, "occasions");
        if (!_infoOccasions.equals(_existingOccasions)) {
          return new RoomOpenHelper.ValidationResult(false, "occasions(com.lorlavik.android.models.local.Occasion).\n"
                  + " Expected:\n" + _infoOccasions + "\n"
                  + " Found:\n" + _existingOccasions);
        }
        // `new` is expected to be nullable, with notNull false, and `order` to be required, with
        // notNull true. Both are looked up by name like any other column.
        final HashMap<String, TableInfo.Column> _columnsSubOccasions = new HashMap<String, TableInfo.Column>(11);
        _columnsSubOccasions.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubOccasions.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubOccasions.put("occasionId", new TableInfo.Column("occasionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubOccasions.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubOccasions.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubOccasions.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubOccasions.put("emarsysCategoryPath", new TableInfo.Column("emarsysCategoryPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubOccasions.put("filters", new TableInfo.Column("filters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubOccasions.put("selectedTag", new TableInfo.Column("selectedTag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubOccasions.put("new", new TableInfo.Column("new", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubOccasions.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubOccasions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubOccasions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubOccasions = new TableInfo("sub_occasions", _columnsSubOccasions, _foreignKeysSubOccasions, _indicesSubOccasions);
        final TableInfo _existingSubOccasions = TableInfo.read(db, "sub_occasions");
        if (!_infoSubOccasions.equals(_existingSubOccasions)) {
          return new RoomOpenHelper.ValidationResult(false, "sub_occasions(com.lorlavik.android.models.local.SubOccasion).\n"
                  + " Expected:\n" + _infoSubOccasions + "\n"
                  + " Found:\n" + _existingSubOccasions);
        }
        // The 28 entries match the 28 columns of the products CREATE TABLE. A column added to one
        // list and not the other, or not added by a migration, makes files migrated from an older
        // version fail here.
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(28);
        _columnsProducts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("socid", new TableInfo.Column("socid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("ptid", new TableInfo.Column("ptid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("fid", new TableInfo.Column("fid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("positionIntoList", new TableInfo.Column("positionIntoList", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("imagesList", new TableInfo.Column("imagesList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("orderNew", new TableInfo.Column("orderNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("orderBestSeller", new TableInfo.Column("orderBestSeller", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("recommendedFormat", new TableInfo.Column("recommendedFormat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("collectionTemplates", new TableInfo.Column("collectionTemplates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("sliderCards", new TableInfo.Column("sliderCards", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("productOccasion", new TableInfo.Column("productOccasion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("reviews", new TableInfo.Column("reviews", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("inspiration", new TableInfo.Column("inspiration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("designer", new TableInfo.Column("designer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("popcarteplus", new TableInfo.Column("popcarteplus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("sample", new TableInfo.Column("sample", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("emarsysProductId", new TableInfo.Column("emarsysProductId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("defaultStype", new TableInfo.Column("defaultStype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(db, "products");
        if (!_infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "products(com.lorlavik.android.models.local.product.Product).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        final HashMap<String, TableInfo.Column> _columnsFormats = new HashMap<String, TableInfo.Column>(26);
        _columnsFormats.put("fid", new TableInfo.Column("fid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("imageId", new TableInfo.Column("imageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("actionLabel", new TableInfo.Column("actionLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("actionUrl", new TableInfo.Column("actionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("additional", new TableInfo.Column("additional", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("productSheets", new TableInfo.Column("productSheets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("ksp", new TableInfo.Column("ksp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("engagements", new TableInfo.Column("engagements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // minimalPrice must be REAL and required. A file where it was created as INTEGER or as
        // nullable fails, even though the name matches.
        _columnsFormats.put("minimalPrice", new TableInfo.Column("minimalPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("minimalPriceText", new TableInfo.Column("minimalPriceText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("priceLabel", new TableInfo.Column("priceLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("productImages", new TableInfo.Column("productImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("sellingPoints", new TableInfo.Column("sellingPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("animation", new TableInfo.Column("animation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("virtualCardSample", new TableInfo.Column("virtualCardSample", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("facet", new TableInfo.Column("facet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("facetName", new TableInfo.Column("facetName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("sharedAlbumLink", new TableInfo.Column("sharedAlbumLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormats.put("optionGiftAllowed", new TableInfo.Column("optionGiftAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFormats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFormats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFormats = new TableInfo("formats", _columnsFormats, _foreignKeysFormats, _indicesFormats);
        final TableInfo _existingFormats = TableInfo.read(db, "formats");
        if (!_infoFormats.equals(_existingFormats)) {
          return new RoomOpenHelper.ValidationResult(false, "formats(com.lorlavik.android.models.local.product.format.Format).\n"
                  + " Expected:\n" + _infoFormats + "\n"
                  + " Found:\n" + _existingFormats);
        }
        // All eight fonts columns are expected to be required, so a migrated file with any
        // nullable font column fails.
        final HashMap<String, TableInfo.Column> _columnsFonts = new HashMap<String, TableInfo.Column>(8);
        _columnsFonts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFonts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFonts.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFonts.put("toolbarFontSize", new TableInfo.Column("toolbarFontSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFonts.put("minimumSize", new TableInfo.Column("minimumSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFonts.put("isToolBarTwoLines", new TableInfo.Column("isToolBarTwoLines", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFonts.put("fontFamily", new TableInfo.Column("fontFamily", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFonts.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFonts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFonts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFonts = new TableInfo("fonts", _columnsFonts, _foreignKeysFonts, _indicesFonts);
        final TableInfo _existingFonts = TableInfo.read(db, "fonts");
        if (!_infoFonts.equals(_existingFonts)) {
          return new RoomOpenHelper.ValidationResult(false, "fonts(com.lorlavik.android.models.local.TextFont).\n"
                  + " Expected:\n" + _infoFonts + "\n"
                  + " Found:\n" + _existingFonts);
        }
        // The seven font_families columns are compared the same way. The key position lies on
        // fontFilename, not on id.
        final HashMap<String, TableInfo.Column> _columnsFontFamilies = new HashMap<String, TableInfo.Column>(7);
        _columnsFontFamilies.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontFamilies.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontFamilies.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontFamilies.put("minimumSize", new TableInfo.Column("minimumSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontFamilies.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This position of 1 mirrors PRIMARY KEY(`fontFilename`). A file keyed on id instead would
        // show id at position 1 and fail.
        _columnsFontFamilies.put("fontFilename", new TableInfo.Column("fontFilename", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontFamilies.put("fileFormat", new TableInfo.Column("fileFormat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFontFamilies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFontFamilies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFontFamilies = new TableInfo("font_families", _columnsFontFamilies, _foreignKeysFontFamilies, _indicesFontFamilies);
        final TableInfo _existingFontFamilies = TableInfo.read(db, "font_families");
        if (!_infoFontFamilies.equals(_existingFontFamilies)) {
          return new RoomOpenHelper.ValidationResult(false, "font_families(com.lorlavik.android.models.local.TextFontFamily).\n"
                  + " Expected:\n" + _infoFontFamilies + "\n"
                  + " Found:\n" + _existingFontFamilies);
        }
        // Six columns. name and color are the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsVersions = new HashMap<String, TableInfo.Column>(6);
        _columnsVersions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersions.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersions.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersions.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersions.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersions.put("ptid", new TableInfo.Column("ptid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVersions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVersions = new TableInfo("versions", _columnsVersions, _foreignKeysVersions, _indicesVersions);
        final TableInfo _existingVersions = TableInfo.read(db, "versions");
        if (!_infoVersions.equals(_existingVersions)) {
          return new RoomOpenHelper.ValidationResult(false, "versions(com.lorlavik.android.models.local.product.Version).\n"
                  + " Expected:\n" + _infoVersions + "\n"
                  + " Found:\n" + _existingVersions);
        }
        // Thirteen columns, and only id and uuid have notNull set to true. The snake_case names
        // have to match exactly as written.
        final HashMap<String, TableInfo.Column> _columnsGalleryImage = new HashMap<String, TableInfo.Column>(13);
        _columnsGalleryImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImage.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImage.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImage.put("width", new TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImage.put("url_thumb", new TableInfo.Column("url_thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImage.put("height_thumb", new TableInfo.Column("height_thumb", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImage.put("width_thumb", new TableInfo.Column("width_thumb", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImage.put("server_id", new TableInfo.Column("server_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImage.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImage.put("session_id", new TableInfo.Column("session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImage.put("server_id_at", new TableInfo.Column("server_id_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImage.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGalleryImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGalleryImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGalleryImage = new TableInfo("gallery_image", _columnsGalleryImage, _foreignKeysGalleryImage, _indicesGalleryImage);
        final TableInfo _existingGalleryImage = TableInfo.read(db, "gallery_image");
        if (!_infoGalleryImage.equals(_existingGalleryImage)) {
          return new RoomOpenHelper.ValidationResult(false, "gallery_image(com.lorlavik.android.models.local.product.studio.GalleryImage).\n"
                  + " Expected:\n" + _infoGalleryImage + "\n"
                  + " Found:\n" + _existingGalleryImage);
        }
        // Reached only when all ten tables match, and the open then proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6fccd22d5191f751e59f772c4c05803f");
    // config.name is the file name from the builder. A null name gives an in-memory database that
    // is lost when it closes. RoomOpenHelper, set as the callback, routes create, upgrade and open
    // events to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory is the one given to the builder, or Room's framework-backed default when none
    // was given.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Every table is observed, so LiveData queries rerun after a write to a table they read.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are declared, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table must be named here for its changes to reach observers. room_master_table is left
    // out.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "drafts","home_items","occasions","sub_occasions","products","formats","fonts","font_families","versions","gallery_image");
  }

  // Empties every entity table but keeps the tables and the stored identity hash, so the file
  // still opens as version 7 afterwards. assertNotMainThread throws if this is called on the main
  // thread.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The ten DELETEs share one transaction. If any of them throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back all of them.
    try {
      super.beginTransaction();
      // With no foreign keys, the order of the deletes does not matter. DELETE does not reset
      // sqlite_sequence, so drafts, home_items, products, formats, versions and gallery_image keep
      // counting up. For example, if the last drafts id was 12, the next draft gets 13.
      _db.execSQL("DELETE FROM `drafts`");
      _db.execSQL("DELETE FROM `home_items`");
      _db.execSQL("DELETE FROM `occasions`");
      _db.execSQL("DELETE FROM `sub_occasions`");
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `formats`");
      _db.execSQL("DELETE FROM `fonts`");
      _db.execSQL("DELETE FROM `font_families`");
      _db.execSQL("DELETE FROM `versions`");
      _db.execSQL("DELETE FROM `gallery_image`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs first in the finally block, so the checkpoint and VACUUM below run
      // outside this method's transaction, even after a failed delete.
      super.endTransaction();
      // A full WAL checkpoint copies the write-ahead log into the main file, so the VACUUM that
      // follows rebuilds a file that already holds the deletions.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
      // endTransaction closed only the inner level and inTransaction stays true. VACUUM is then
      // skipped and the freed pages stay in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // No DAO needs a converter supplied from outside: each makes its own.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room compares these lists, keyed by DAO interface, with the converters added on the builder
    // through addTypeConverter. If a listed class is missing from the builder, initialisation
    // fails.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StudioDao.class, StudioDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DraftDao.class, DraftDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeDao.class, HomeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OccasionDao.class, OccasionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubOccasionDao.class, SubOccasionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FontDao.class, FontDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FontFamilyDao.class, FontFamilyDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty, so the builder does not have to supply any AutoMigrationSpec instance.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list whatever specs are passed in, so no automatic migration is contributed.
  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // The first read, without the lock, serves every call once the DAO exists. The second null check
  // inside synchronized(this) stops two threads that both saw null from each building a
  // StudioDao_Impl. All eight getters lock on this database object, so building one DAO briefly
  // blocks the others.
  @Override
  public StudioDao studioDao() {
    if (_studioDao != null) {
      return _studioDao;
    } else {
      synchronized(this) {
        if(_studioDao == null) {
          _studioDao = new StudioDao_Impl(this);
        }
        // The return sits inside the lock, so the thread that built the DAO and every later caller
        // get the same instance.
        return _studioDao;
      }
    }
  }

  @Override
  public DraftDao draftDao() {
    if (_draftDao != null) {
      return _draftDao;
    } else {
      synchronized(this) {
        if(_draftDao == null) {
          // DraftDao_Impl is built with this database, and that one instance serves this
          // Database_Impl for its whole life.
          _draftDao = new DraftDao_Impl(this);
        }
        return _draftDao;
      }
    }
  }

  @Override
  public HomeDao homeDao() {
    if (_homeDao != null) {
      return _homeDao;
    } else {
      synchronized(this) {
        if(_homeDao == null) {
          _homeDao = new HomeDao_Impl(this);
        }
        return _homeDao;
      }
    }
  }

  @Override
  public OccasionDao occasionDao() {
    if (_occasionDao != null) {
      return _occasionDao;
    } else {
      synchronized(this) {
        if(_occasionDao == null) {
          _occasionDao = new OccasionDao_Impl(this);
        }
        return _occasionDao;
      }
    }
  }

  @Override
  public SubOccasionDao subOccasionDao() {
    if (_subOccasionDao != null) {
      return _subOccasionDao;
    } else {
      synchronized(this) {
        if(_subOccasionDao == null) {
          _subOccasionDao = new SubOccasionDao_Impl(this);
        }
        return _subOccasionDao;
      }
    }
  }

  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  @Override
  public FontDao fontDao() {
    if (_fontDao != null) {
      return _fontDao;
    } else {
      synchronized(this) {
        if(_fontDao == null) {
          _fontDao = new FontDao_Impl(this);
        }
        return _fontDao;
      }
    }
  }

  // Follows the same pattern. A new Database_Impl starts with all eight DAO fields null and builds
  // its own instances.
  @Override
  public FontFamilyDao fontFamilyDao() {
    if (_fontFamilyDao != null) {
      return _fontFamilyDao;
    } else {
      synchronized(this) {
        if(_fontFamilyDao == null) {
          _fontFamilyDao = new FontFamilyDao_Impl(this);
        }
        return _fontFamilyDao;
      }
    }
  }
}
