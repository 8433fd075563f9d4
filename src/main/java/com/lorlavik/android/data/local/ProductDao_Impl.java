/*
 * Stores products, their formats and versions, occasions and sub-occasions in SQLite through Room,
 * and reads them back either as plain objects or as LiveData that re-runs its query when a watched
 * table changes. Writes go through one insertion adapter per entity type: each flattens nested
 * fields to strings with the converter fields and uses INSERT OR REPLACE. Favorite flags and
 * per-product deletions go through reusable shared statements. Reads copy each cursor column onto
 * a new entity. The ProductData reads first collect product ids, then load the matching formats
 * and versions in batched IN queries, and only then build the result. Multi-step operations
 * defined as defaults on ProductDao are wrapped here in one transaction each.
 */
package com.lorlavik.android.data.local;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlavik.android.models.local.Occasion;
import com.lorlavik.android.models.local.Result;
import com.lorlavik.android.models.local.SubOccasion;
import com.lorlavik.android.models.local.converters.ActionConverter;
import com.lorlavik.android.models.local.converters.AdditionalListConverter;
import com.lorlavik.android.models.local.converters.DesignerConverter;
import com.lorlavik.android.models.local.converters.EngagementListConverter;
import com.lorlavik.android.models.local.converters.FacetConverter;
import com.lorlavik.android.models.local.converters.FilterListConverter;
import com.lorlavik.android.models.local.converters.ImageConverter;
import com.lorlavik.android.models.local.converters.InspirationConverter;
import com.lorlavik.android.models.local.converters.LabelConverter;
import com.lorlavik.android.models.local.converters.OtherConverters;
import com.lorlavik.android.models.local.converters.LorlavikPlusConverter;
import com.lorlavik.android.models.local.converters.ProductImageListConverter;
import com.lorlavik.android.models.local.converters.ProductOccasionConverter;
import com.lorlavik.android.models.local.converters.ReviewConverter;
import com.lorlavik.android.models.local.converters.SampleConverter;
import com.lorlavik.android.models.local.converters.SellingPointListConverter;
import com.lorlavik.android.models.local.converters.TemplateListConverter;
import com.lorlavik.android.models.local.home.HomeItem;
import com.lorlavik.android.models.local.product.Product;
import com.lorlavik.android.models.local.product.ProductData;
import com.lorlavik.android.models.local.product.Template;
import com.lorlavik.android.models.local.product.Version;
import com.lorlavik.android.models.local.product.format.Format;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Built once around the RoomDatabase given to the constructor. Every adapter, shared statement and
 * query below runs against that one database, and every converter is a field of this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
  // Every transaction in this class is begun and ended on this database. The Android SQLite layer
  // nests transactions, so a transaction begun here joins any transaction the calling thread
  // already holds, and the whole thing commits only when every level has been marked successful.
  private final RoomDatabase __db;

  // Writes complete Product rows. The order of the bind calls must match the 28 column names
  // listed in its INSERT text exactly, because parameters are matched by position, not by name.
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  // Writes complete Format rows into formats. The productId each Format carries is the key the
  // formats relation loader later groups by.
  private final EntityInsertionAdapter<Format> __insertionAdapterOfFormat;

  // Writes Version rows with six positional parameters, in the same order as the versions column
  // list.
  private final EntityInsertionAdapter<Version> __insertionAdapterOfVersion;

  // Writes SubOccasion rows. Unlike the product, format and version adapters, its key columns are
  // bound without nullif.
  private final EntityInsertionAdapter<SubOccasion> __insertionAdapterOfSubOccasion;

  // Writes Occasion rows. Its twelve parameters are all bound from getters, with no converter
  // other than the boolean-to-integer step.
  private final EntityInsertionAdapter<Occasion> __insertionAdapterOfOccasion;

  // Reusable UPDATE that clears isFavorite for one (ptid, tid) pair. It is acquired, bound, run
  // and released on each call to removeFavorite.
  private final SharedSQLiteStatement __preparedStmtOfRemoveFavorite;

  // Mirror of the statement above: sets isFavorite to 1 for every row matching the same (ptid,
  // tid) pair.
  private final SharedSQLiteStatement __preparedStmtOfAddFavorite;

  // Statement with no parameters that clears every favorite flag in one UPDATE.
  private final SharedSQLiteStatement __preparedStmtOfClearFavorites;

  // DELETE that removes all formats rows of one product, keyed on productId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFormatsByProductId;

  // DELETE that removes all versions rows of one product, keyed on productId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVersionsByProductId;

  // Each converter turns one nested value to a string for binding and back when reading. This one
  // serves two columns: products.imagesList and formats.productImages. Its from- and to- methods
  // must stay inverse to each other, or rows written earlier will not read back.
  private final ProductImageListConverter __productImageListConverter = new ProductImageListConverter();

  // Used only for the products.label column.
  private final LabelConverter __labelConverter = new LabelConverter();

  // Shared by two products columns, collectionTemplates and sliderCards. Both columns therefore
  // hold the same string shape and both parse back to a List of Template.
  private final TemplateListConverter __templateListConverter = new TemplateListConverter();

  // Used only for the products.productOccasion column.
  private final ProductOccasionConverter __productOccasionConverter = new ProductOccasionConverter();

  private final ReviewConverter __reviewConverter = new ReviewConverter();

  private final InspirationConverter __inspirationConverter = new InspirationConverter();

  private final DesignerConverter __designerConverter = new DesignerConverter();

  private final LorlavikPlusConverter __lorlavikPlusConverter = new LorlavikPlusConverter();

  // Serves two tables: products.sample and formats.virtualCardSample go through the same from/to
  // pair.
  private final SampleConverter __sampleConverter = new SampleConverter();

  // Used for formats.image. The products.image column is a plain string and bypasses this
  // converter.
  private final ImageConverter __imageConverter = new ImageConverter();

  private final ActionConverter __actionConverter = new ActionConverter();

  // Handles both formats.additional and formats.productSheets, so those two columns share one
  // string shape.
  private final AdditionalListConverter __additionalListConverter = new AdditionalListConverter();

  // Used here only for formats.ksp, which it turns into and back from a List of String.
  private final OtherConverters __otherConverters = new OtherConverters();

  private final EngagementListConverter __engagementListConverter = new EngagementListConverter();

  // Used only for formats.sellingPoints.
  private final SellingPointListConverter __sellingPointListConverter = new SellingPointListConverter();

  private final FacetConverter __facetConverter = new FacetConverter();

  // Used only for sub_occasions.filters.
  private final FilterListConverter __filterListConverter = new FilterListConverter();

  // Wires every adapter and shared statement to the given database. The SQL text is only supplied
  // through createQuery, so no statement is prepared here. Each one is compiled when it is first
  // acquired or first used to insert.
  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter 1 goes through nullif(?, 0), so a Product whose id is 0 is written with a NULL id.
    // For an integer primary key, SQLite then assigns the next rowid. Any other id is written as
    // given, and OR REPLACE deletes a conflicting row before inserting the new one.
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `products` (`id`,`socid`,`ptid`,`tid`,`fid`,`name`,`url`,`image`,`positionIntoList`,`imagesList`,`link`,`order`,`orderNew`,`orderBestSeller`,`isFavorite`,`isNew`,`label`,`recommendedFormat`,`collectionTemplates`,`sliderCards`,`productOccasion`,`reviews`,`inspiration`,`designer`,`popcarteplus`,`sample`,`emarsysProductId`,`defaultStype`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Product entity) {
        // Numbers 1 to 28 are the positions of the placeholders in the INSERT text. Only position
        // 1 is filtered by nullif; socid, ptid, tid and fid are stored as they are, so a 0 in any
        // of them is kept as 0.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSocid());
        statement.bindLong(3, entity.getPtid());
        statement.bindLong(4, entity.getTid());
        statement.bindLong(5, entity.getFid());
        // Each nullable string is checked before binding. bindNull keeps the column NULL, and this
        // branch avoids passing null to bindString, which the Android statement API rejects.
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUrl());
        }
        if (entity.getImage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getImage());
        }
        // positionIntoList is a boxed Integer. A null becomes NULL in the column rather than 0,
        // and the read side checks isNull to restore it as null.
        if (entity.getPositionIntoList() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPositionIntoList());
        }
        // The list is first flattened to a string by the converter. A null result binds NULL, so
        // what a null list turns into is decided entirely by the converter.
        final String _tmp = __productImageListConverter.fromProductImageList(entity.getImagesList());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp);
        }
        if (entity.getLink() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLink());
        }
        // The three order columns are primitive ints and are always bound. They are the sort keys
        // for the three getLiveProductsBy... queries.
        statement.bindLong(12, entity.getOrder());
        statement.bindLong(13, entity.getOrderNew());
        statement.bindLong(14, entity.getOrderBestSeller());
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The read side treats
        // any non-zero integer as true, and the favorites queries filter on the literal value 1.
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        final int _tmp_2 = entity.isNew() ? 1 : 0;
        statement.bindLong(16, _tmp_2);
        final String _tmp_3 = __labelConverter.fromLabel(entity.getLabel());
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_3);
        }
        // recommendedFormat is an int and is bound directly, with no null branch.
        statement.bindLong(18, entity.getRecommendedFormat());
        // collectionTemplates and sliderCards both go through fromTemplateList. Swapping their
        // positions, 19 and 20, would silently store each list in the other column.
        final String _tmp_4 = __templateListConverter.fromTemplateList(entity.getCollectionTemplates());
        if (_tmp_4 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_4);
        }
        final String _tmp_5 = __templateListConverter.fromTemplateList(entity.getSliderCards());
        if (_tmp_5 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_5);
        }
        // Positions 21 to 26 each hold one converter's string form of a nested product field, with
        // NULL wherever the converter returns null.
        final String _tmp_6 = __productOccasionConverter.fromProductOccasion(entity.getProductOccasion());
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_6);
        }
        final String _tmp_7 = __reviewConverter.fromReview(entity.getReviews());
        if (_tmp_7 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_7);
        }
        final String _tmp_8 = __inspirationConverter.fromInspiration(entity.getInspiration());
        if (_tmp_8 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_8);
        }
        final String _tmp_9 = __designerConverter.fromDesigner(entity.getDesigner());
        if (_tmp_9 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_9);
        }
        final String _tmp_10 = __lorlavikPlusConverter.fromLorlavikPlus(entity.getPopcarteplus());
        if (_tmp_10 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_10);
        }
        final String _tmp_11 = __sampleConverter.fromSample(entity.getSample());
        if (_tmp_11 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_11);
        }
        if (entity.getEmarsysProductId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getEmarsysProductId());
        }
        // Position 28 is the last placeholder. Adding a column means adding a name, a ? and a bind
        // call at the same position.
        if (entity.getDefaultStype() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getDefaultStype());
        }
      }
    };
    // Here nullif(?, 0) applies to fid, the first column, so a Format with fid 0 receives a NULL
    // fid. id and productId are bound as they are, so the pair that getFormat looks up keeps the
    // caller's values.
    this.__insertionAdapterOfFormat = new EntityInsertionAdapter<Format>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `formats` (`fid`,`id`,`productId`,`imageId`,`name`,`type`,`actionLabel`,`actionUrl`,`order`,`image`,`action`,`additional`,`productSheets`,`ksp`,`engagements`,`minimalPrice`,`minimalPriceText`,`priceLabel`,`productImages`,`sellingPoints`,`animation`,`virtualCardSample`,`facet`,`facetName`,`sharedAlbumLink`,`optionGiftAllowed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Format entity) {
        // fid goes first because the column list starts with it. productId, at position 3, must
        // hold the owning product's id, or the format will never be attached to that product by
        // the relation loader.
        statement.bindLong(1, entity.getFid());
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getProductId());
        statement.bindLong(4, entity.getImageId());
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        if (entity.getActionLabel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getActionLabel());
        }
        if (entity.getActionUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getActionUrl());
        }
        // order is a plain int. The relation loader has no ORDER BY, so this value is not used to
        // sort formats inside this class.
        statement.bindLong(9, entity.getOrder());
        // image, action and the two additional-style lists at positions 10 to 13 are stored as
        // converter strings. additional and productSheets share the same converter.
        final String _tmp = __imageConverter.fromImage(entity.getImage());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp);
        }
        final String _tmp_1 = __actionConverter.fromAction(entity.getAction());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_1);
        }
        final String _tmp_2 = __additionalListConverter.fromAdditionalList(entity.getAdditional());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
        }
        final String _tmp_3 = __additionalListConverter.fromAdditionalList(entity.getProductSheets());
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_3);
        }
        // ksp is a List of String, flattened by OtherConverters.fromStringList.
        final String _tmp_4 = __otherConverters.fromStringList(entity.getKsp());
        if (_tmp_4 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_4);
        }
        final String _tmp_5 = __engagementListConverter.fromEngagementList(entity.getEngagements());
        if (_tmp_5 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_5);
        }
        // minimalPrice is a double and is bound with bindDouble. It is read back with getDouble,
        // so fractional prices survive the round trip.
        statement.bindDouble(16, entity.getMinimalPrice());
        if (entity.getMinimalPriceText() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getMinimalPriceText());
        }
        if (entity.getPriceLabel() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPriceLabel());
        }
        // Formats reuse the product image list converter for their productImages column.
        final String _tmp_6 = __productImageListConverter.fromProductImageList(entity.getProductImages());
        if (_tmp_6 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_6);
        }
        final String _tmp_7 = __sellingPointListConverter.fromSellingPointList(entity.getSellingPoints());
        if (_tmp_7 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_7);
        }
        if (entity.getAnimation() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAnimation());
        }
        // virtualCardSample shares the Sample converter with products.sample.
        final String _tmp_8 = __sampleConverter.fromSample(entity.getVirtualCardSample());
        if (_tmp_8 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_8);
        }
        final String _tmp_9 = __facetConverter.fromFacet(entity.getFacet());
        if (_tmp_9 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_9);
        }
        if (entity.getFacetName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getFacetName());
        }
        if (entity.getSharedAlbumLink() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getSharedAlbumLink());
        }
        // optionGiftAllowed, the last of the 26 placeholders, is stored as 1 or 0.
        final int _tmp_10 = entity.getOptionGiftAllowed() ? 1 : 0;
        statement.bindLong(26, _tmp_10);
      }
    };
    // Versions pass their id through nullif, so id 0 is stored as NULL. productId at position 2 is
    // what the versions relation loader groups by.
    this.__insertionAdapterOfVersion = new EntityInsertionAdapter<Version>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `versions` (`id`,`productId`,`name`,`color`,`tid`,`ptid`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Version entity) {
        // id at position 1, then productId. Versions are read back through a constructor that
        // takes the same six values in this order.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getProductId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getColor());
        }
        // tid is bound from the entity's long getter and ptid from its int getter. Both are stored
        // with bindLong.
        statement.bindLong(5, entity.getTid());
        statement.bindLong(6, entity.getPtid());
      }
    };
    // sub_occasions keys are bound verbatim, with no nullif. A uid of 0 is therefore written as 0,
    // and OR REPLACE makes a second row with the same conflicting key overwrite the first.
    this.__insertionAdapterOfSubOccasion = new EntityInsertionAdapter<SubOccasion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sub_occasions` (`uid`,`id`,`occasionId`,`url`,`name`,`order`,`emarsysCategoryPath`,`filters`,`selectedTag`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SubOccasion entity) {
        // uid comes first, then id. getSubOccasion searches on id, not on uid.
        statement.bindLong(1, entity.getUid());
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getOccasionId());
        if (entity.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUrl());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        statement.bindLong(6, entity.getOrder());
        if (entity.getEmarsysCategoryPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEmarsysCategoryPath());
        }
        // filters is a list flattened by FilterListConverter, with NULL wherever the converter
        // yields null.
        final String _tmp = __filterListConverter.fromFilterList(entity.getFilters());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        // selectedTag is a boxed Integer. A null is kept as NULL, and getSubOccasion maps NULL
        // back to null instead of 0.
        if (entity.getSelectedTag() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSelectedTag());
        }
      }
    };
    // The occasions insert also binds id unfiltered, so an Occasion's id is stored exactly as
    // given and replaces any conflicting row.
    this.__insertionAdapterOfOccasion = new EntityInsertionAdapter<Occasion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `occasions` (`id`,`name`,`url`,`image`,`textColor`,`backgroundColor`,`fontSize`,`fontFamily`,`order`,`emarsysCategoryPath`,`analyticsName`,`visibleInCatalog`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Occasion entity) {
        // id is bound first, then eight text and number columns in the order of the column list.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        if (entity.getImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImage());
        }
        if (entity.getTextColor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTextColor());
        }
        if (entity.getBackgroundColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBackgroundColor());
        }
        // fontSize and order are primitive ints and are bound without a null check.
        statement.bindLong(7, entity.getFontSize());
        if (entity.getFontFamily() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFontFamily());
        }
        statement.bindLong(9, entity.getOrder());
        if (entity.getEmarsysCategoryPath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getEmarsysCategoryPath());
        }
        if (entity.getAnalyticsName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAnalyticsName());
        }
        // visibleInCatalog, the last of the twelve parameters, is stored as 1 or 0.
        final int _tmp = entity.getVisibleInCatalog() ? 1 : 0;
        statement.bindLong(12, _tmp);
      }
    };
    // Clears the flag on every row matching both ptid and tid. If several rows share the pair, all
    // of them change, and with no match the update changes nothing.
    this.__preparedStmtOfRemoveFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE products SET isFavorite=0 WHERE ptid=? AND tid=?";
        return _query;
      }
    };
    // Sets the flag to exactly 1 on every row matching both ptid and tid, which is the value
    // getLiveFavorites filters on.
    this.__preparedStmtOfAddFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE products SET isFavorite=1 WHERE ptid=? AND tid=?";
        return _query;
      }
    };
    // Only rows currently flagged 1 are updated, so rows already at 0 are not rewritten.
    this.__preparedStmtOfClearFavorites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE products SET isFavorite=0 WHERE isFavorite=1";
        return _query;
      }
    };
    // Deletes every format whose productId equals the bound value. With no matching rows it
    // deletes nothing.
    this.__preparedStmtOfDeleteFormatsByProductId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM formats WHERE productId=?";
        return _query;
      }
    };
    // Deletes every version whose productId equals the bound value. It is the counterpart of the
    // formats delete above.
    this.__preparedStmtOfDeleteVersionsByProductId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM versions WHERE productId=?";
        return _query;
      }
    };
  }

  // Inserts or replaces one product. The write runs inside a transaction, so an exception leaves
  // the table unchanged: endTransaction rolls back whenever setTransactionSuccessful was not
  // reached.
  @Override
  public void insert(final Product product) {
    // Room check that refuses this blocking call when the thread is inside a coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is written in one transaction, so if any row throws, no row is kept. An empty
  // list commits an empty transaction.
  @Override
  public void insert(final List<Product> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rowid of the written row. When the id was 0 and nullif turned it into NULL, this
  // is the key SQLite picked, for example 42 if the highest key was 41. Otherwise it is the rowid
  // of the row as given.
  @Override
  public long insertProduct(final Product product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfProduct.insertAndReturnId(product);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one rowid per format, in the order of the input list. All formats are written in a
  // single transaction.
  @Override
  public List<Long> insertFormats(final List<Format> formats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfFormat.insertAndReturnIdsList(formats);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes Version rows through the versions adapter, not the formats adapter, whatever the
  // parameter is called. Returns their rowids in input order.
  @Override
  public List<Long> insertVersions(final List<Version> formats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfVersion.insertAndReturnIdsList(formats);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rowid of the stored sub-occasion. A conflicting row is first removed by OR
  // REPLACE.
  @Override
  public long insertSubOccasion(final SubOccasion subOccasion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSubOccasion.insertAndReturnId(subOccasion);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rowid of the stored occasion. It runs in its own transaction and nests if the
  // caller already holds one.
  @Override
  public long insertOccasion(final Occasion occasion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfOccasion.insertAndReturnId(occasion);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the ProductDao default body for updateProducts inside one transaction. Any inserts or
  // deletes it makes back through this DAO nest into this transaction and commit together, and an
  // exception rolls all of them back.
  @Override
  public void updateProducts(final List<Product> products) {
    __db.beginTransaction();
    try {
      // ProductDao_Impl.this is passed so the default body can call this DAO's own methods, and
      // those calls join the transaction opened above.
      ProductDao.DefaultImpls.updateProducts(ProductDao_Impl.this, products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the default upsertProduct body in one transaction, so its reads and writes are applied
  // atomically.
  @Override
  public void upsertProduct(final Product product) {
    __db.beginTransaction();
    try {
      ProductDao.DefaultImpls.upsertProduct(ProductDao_Impl.this, product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the default upsertFavorites body. Every favorite change it makes for the list commits as
  // one unit, or none does if it throws.
  @Override
  public void upsertFavorites(final List<Product> products) {
    __db.beginTransaction();
    try {
      ProductDao.DefaultImpls.upsertFavorites(ProductDao_Impl.this, products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the default clearFavoritesFromLogout body in one transaction and returns the list that
  // body produces. The result is captured before commit and returned only after endTransaction has
  // run in finally.
  @Override
  public List<Product> clearFavoritesFromLogout(final List<Product> products) {
    __db.beginTransaction();
    try {
      List<Product> _result = ProductDao.DefaultImpls.clearFavoritesFromLogout(ProductDao_Impl.this, products);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the default getProductsFromTemplates body in a transaction, so any lookups and writes it
  // performs see and leave one consistent state.
  @Override
  public List<Product> getProductsFromTemplates(final List<Template> templates) {
    __db.beginTransaction();
    try {
      List<Product> _result = ProductDao.DefaultImpls.getProductsFromTemplates(ProductDao_Impl.this, templates);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Transactional wrapper around the default getProductsUpdatedFromProducts body. It returns that
  // body's list unchanged.
  @Override
  public List<Product> getProductsUpdatedFromProducts(final List<Product> products) {
    __db.beginTransaction();
    try {
      List<Product> _result = ProductDao.DefaultImpls.getProductsUpdatedFromProducts(ProductDao_Impl.this, products);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Transactional wrapper around the default getProductsFromHomeItems body.
  @Override
  public List<Product> getProductsFromHomeItems(final List<HomeItem> homeItems) {
    __db.beginTransaction();
    try {
      List<Product> _result = ProductDao.DefaultImpls.getProductsFromHomeItems(ProductDao_Impl.this, homeItems);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Transactional wrapper around the default getProductsFromResults body. Like the wrappers above,
  // it commits only if the body returns normally.
  @Override
  public List<Product> getProductsFromResults(final List<Result> results) {
    __db.beginTransaction();
    try {
      List<Product> _result = ProductDao.DefaultImpls.getProductsFromResults(ProductDao_Impl.this, results);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the favorite flag for one (ptid, tid) pair. The steps run in a fixed order: acquire the
  // shared statement, bind, open a transaction, execute, commit, end the transaction, and only
  // then release the statement for reuse.
  @Override
  public void removeFavorite(final int ptid, final long tid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFavorite.acquire();
    int _argIndex = 1;
    // The int ptid is widened to a long for binding. tid is already a long.
    _stmt.bindLong(_argIndex, ptid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    __db.beginTransaction();
    try {
      // The number of changed rows is discarded, so a pair that matches no product returns
      // normally without any signal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs in finally after endTransaction, so the statement goes back for reuse even
      // when execution throws.
      __preparedStmtOfRemoveFavorite.release(_stmt);
    }
  }

  // Sets the favorite flag for one (ptid, tid) pair with the same acquire, bind, transaction and
  // release sequence as removeFavorite.
  @Override
  public void addFavorite(final int ptid, final long tid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfAddFavorite.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ptid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfAddFavorite.release(_stmt);
    }
  }

  // Clears every favorite in one UPDATE. There is nothing to bind, so the statement is executed as
  // acquired.
  @Override
  public void clearFavorites() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFavorites.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearFavorites.release(_stmt);
    }
  }

  // Deletes all formats of one product in its own transaction. To delete and re-insert formats as
  // one atomic change, a caller has to wrap both calls in a transaction of its own, which these
  // then join.
  @Override
  public void deleteFormatsByProductId(final int productId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFormatsByProductId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, productId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFormatsByProductId.release(_stmt);
    }
  }

  // Deletes all versions of one product. It follows the same pattern as deleteFormatsByProductId.
  @Override
  public void deleteVersionsByProductId(final int productId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVersionsByProductId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, productId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVersionsByProductId.release(_stmt);
    }
  }

  // Returns LiveData listing the products whose socid equals the given subOccasionId, sorted by
  // the order column. The query object is acquired and bound once here and reused by every re-run
  // of the callable.
  @Override
  public LiveData<List<Product>> getLiveProductsByOrderDefault(final int subOccasionId) {
    final String _sql = "SELECT * FROM products where socid=? ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subOccasionId);
    // The LiveData re-runs the callable whenever the products table is invalidated, including
    // after a favorite toggle. The false flag means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        // Passing false for copying returns the cursor as is, and null means no cancellation
        // signal. The cursor is walked once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because of SELECT *. A missing column throws at once
          // instead of reading the wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSocid = CursorUtil.getColumnIndexOrThrow(_cursor, "socid");
          final int _cursorIndexOfPtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ptid");
          final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
          final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPositionIntoList = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIntoList");
          final int _cursorIndexOfImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfOrderNew = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNew");
          final int _cursorIndexOfOrderBestSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBestSeller");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfRecommendedFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedFormat");
          final int _cursorIndexOfCollectionTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionTemplates");
          final int _cursorIndexOfSliderCards = CursorUtil.getColumnIndexOrThrow(_cursor, "sliderCards");
          final int _cursorIndexOfProductOccasion = CursorUtil.getColumnIndexOrThrow(_cursor, "productOccasion");
          final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
          final int _cursorIndexOfInspiration = CursorUtil.getColumnIndexOrThrow(_cursor, "inspiration");
          final int _cursorIndexOfDesigner = CursorUtil.getColumnIndexOrThrow(_cursor, "designer");
          final int _cursorIndexOfPopcarteplus = CursorUtil.getColumnIndexOrThrow(_cursor, "popcarteplus");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndexOrThrow(_cursor, "sample");
          final int _cursorIndexOfEmarsysProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "emarsysProductId");
          final int _cursorIndexOfDefaultStype = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultStype");
          // The list is sized from getCount. An empty result gives an empty list, never null.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            _item = new Product();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpSocid;
            _tmpSocid = _cursor.getInt(_cursorIndexOfSocid);
            _item.setSocid(_tmpSocid);
            final int _tmpPtid;
            _tmpPtid = _cursor.getInt(_cursorIndexOfPtid);
            _item.setPtid(_tmpPtid);
            final long _tmpTid;
            // tid is the only product key read with getLong. The other ids are read as ints.
            _tmpTid = _cursor.getLong(_cursorIndexOfTid);
            _item.setTid(_tmpTid);
            final int _tmpFid;
            _tmpFid = _cursor.getInt(_cursorIndexOfFid);
            _item.setFid(_tmpFid);
            final String _tmpName;
            // getInt and getString cannot signal NULL reliably, so isNull is checked first to keep
            // a NULL column distinct from an empty or zero value.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            // Boxed positionIntoList: NULL is read back as null, any other value through getInt.
            final Integer _tmpPositionIntoList;
            if (_cursor.isNull(_cursorIndexOfPositionIntoList)) {
              _tmpPositionIntoList = null;
            } else {
              _tmpPositionIntoList = _cursor.getInt(_cursorIndexOfPositionIntoList);
            }
            _item.setPositionIntoList(_tmpPositionIntoList);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImagesList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImagesList);
            }
            // A NULL imagesList column reaches the converter as a null string. What the entity
            // ends up holding then depends on the converter.
            _item.setImagesList(__productImageListConverter.toProductImageList(_tmp));
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            _item.setLink(_tmpLink);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final int _tmpOrderNew;
            _tmpOrderNew = _cursor.getInt(_cursorIndexOfOrderNew);
            _item.setOrderNew(_tmpOrderNew);
            final int _tmpOrderBestSeller;
            _tmpOrderBestSeller = _cursor.getInt(_cursorIndexOfOrderBestSeller);
            _item.setOrderBestSeller(_tmpOrderBestSeller);
            final boolean _tmpIsFavorite;
            // Booleans come back as ints: 0 reads as false and any other value as true, so a
            // stored 2 would also read as true.
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsNew;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_2 != 0;
            _item.setNew(_tmpIsNew);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLabel);
            }
            _item.setLabel(__labelConverter.toLabel(_tmp_3));
            final int _tmpRecommendedFormat;
            _tmpRecommendedFormat = _cursor.getInt(_cursorIndexOfRecommendedFormat);
            _item.setRecommendedFormat(_tmpRecommendedFormat);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCollectionTemplates)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCollectionTemplates);
            }
            final List<Template> _tmpCollectionTemplates;
            // The same TemplateListConverter parses both template columns, matching the way they
            // were written.
            _tmpCollectionTemplates = __templateListConverter.toTemplateList(_tmp_4);
            _item.setCollectionTemplates(_tmpCollectionTemplates);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSliderCards)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSliderCards);
            }
            final List<Template> _tmpSliderCards;
            _tmpSliderCards = __templateListConverter.toTemplateList(_tmp_5);
            _item.setSliderCards(_tmpSliderCards);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfProductOccasion)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfProductOccasion);
            }
            _item.setProductOccasion(__productOccasionConverter.toProductOccasion(_tmp_6));
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfReviews)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfReviews);
            }
            _item.setReviews(__reviewConverter.toReview(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfInspiration)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfInspiration);
            }
            _item.setInspiration(__inspirationConverter.toInspiration(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDesigner)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDesigner);
            }
            _item.setDesigner(__designerConverter.toDesigner(_tmp_9));
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPopcarteplus)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPopcarteplus);
            }
            _item.setPopcarteplus(__lorlavikPlusConverter.toLorlavikPlus(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfSample);
            }
            _item.setSample(__sampleConverter.toSample(_tmp_11));
            final String _tmpEmarsysProductId;
            if (_cursor.isNull(_cursorIndexOfEmarsysProductId)) {
              _tmpEmarsysProductId = null;
            } else {
              _tmpEmarsysProductId = _cursor.getString(_cursorIndexOfEmarsysProductId);
            }
            _item.setEmarsysProductId(_tmpEmarsysProductId);
            final String _tmpDefaultStype;
            if (_cursor.isNull(_cursorIndexOfDefaultStype)) {
              _tmpDefaultStype = null;
            } else {
              _tmpDefaultStype = _cursor.getString(_cursorIndexOfDefaultStype);
            }
            _item.setDefaultStype(_tmpDefaultStype);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the query object is kept, because the
          // LiveData may run this callable again.
          _cursor.close();
        }
      }

      // The shared query object goes back to Room's pool only when this callable is finalized,
      // that is, once the LiveData and its callable are no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same mapping as getLiveProductsByOrderDefault, but sorted by orderNew.
  @Override
  public LiveData<List<Product>> getLiveProductsByOrderNew(final int subOccasionId) {
    // Only the ORDER BY column differs. Products with equal orderNew values come back in no
    // defined relative order.
    final String _sql = "SELECT * FROM products where socid=? ORDER BY `orderNew`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subOccasionId);
    // This LiveData also re-runs on any change to products, not only on changes to rows with this
    // socid.
    return __db.getInvalidationTracker().createLiveData(new String[] {"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSocid = CursorUtil.getColumnIndexOrThrow(_cursor, "socid");
          final int _cursorIndexOfPtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ptid");
          final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
          final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPositionIntoList = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIntoList");
          final int _cursorIndexOfImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfOrderNew = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNew");
          final int _cursorIndexOfOrderBestSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBestSeller");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfRecommendedFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedFormat");
          final int _cursorIndexOfCollectionTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionTemplates");
          final int _cursorIndexOfSliderCards = CursorUtil.getColumnIndexOrThrow(_cursor, "sliderCards");
          final int _cursorIndexOfProductOccasion = CursorUtil.getColumnIndexOrThrow(_cursor, "productOccasion");
          final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
          final int _cursorIndexOfInspiration = CursorUtil.getColumnIndexOrThrow(_cursor, "inspiration");
          final int _cursorIndexOfDesigner = CursorUtil.getColumnIndexOrThrow(_cursor, "designer");
          final int _cursorIndexOfPopcarteplus = CursorUtil.getColumnIndexOrThrow(_cursor, "popcarteplus");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndexOrThrow(_cursor, "sample");
          final int _cursorIndexOfEmarsysProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "emarsysProductId");
          final int _cursorIndexOfDefaultStype = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultStype");
          // Every product row with the bound socid becomes one Product. If no row matches, the
          // emitted list is empty.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            _item = new Product();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpSocid;
            _tmpSocid = _cursor.getInt(_cursorIndexOfSocid);
            _item.setSocid(_tmpSocid);
            final int _tmpPtid;
            _tmpPtid = _cursor.getInt(_cursorIndexOfPtid);
            _item.setPtid(_tmpPtid);
            final long _tmpTid;
            _tmpTid = _cursor.getLong(_cursorIndexOfTid);
            _item.setTid(_tmpTid);
            final int _tmpFid;
            _tmpFid = _cursor.getInt(_cursorIndexOfFid);
            _item.setFid(_tmpFid);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final Integer _tmpPositionIntoList;
            if (_cursor.isNull(_cursorIndexOfPositionIntoList)) {
              _tmpPositionIntoList = null;
            } else {
              _tmpPositionIntoList = _cursor.getInt(_cursorIndexOfPositionIntoList);
            }
            _item.setPositionIntoList(_tmpPositionIntoList);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImagesList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImagesList);
            }
            _item.setImagesList(__productImageListConverter.toProductImageList(_tmp));
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            _item.setLink(_tmpLink);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final int _tmpOrderNew;
            _tmpOrderNew = _cursor.getInt(_cursorIndexOfOrderNew);
            _item.setOrderNew(_tmpOrderNew);
            final int _tmpOrderBestSeller;
            _tmpOrderBestSeller = _cursor.getInt(_cursorIndexOfOrderBestSeller);
            _item.setOrderBestSeller(_tmpOrderBestSeller);
            // isFavorite is read like any other boolean column: non-zero becomes true.
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsNew;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_2 != 0;
            _item.setNew(_tmpIsNew);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLabel);
            }
            _item.setLabel(__labelConverter.toLabel(_tmp_3));
            final int _tmpRecommendedFormat;
            _tmpRecommendedFormat = _cursor.getInt(_cursorIndexOfRecommendedFormat);
            _item.setRecommendedFormat(_tmpRecommendedFormat);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCollectionTemplates)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCollectionTemplates);
            }
            final List<Template> _tmpCollectionTemplates;
            _tmpCollectionTemplates = __templateListConverter.toTemplateList(_tmp_4);
            _item.setCollectionTemplates(_tmpCollectionTemplates);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSliderCards)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSliderCards);
            }
            final List<Template> _tmpSliderCards;
            _tmpSliderCards = __templateListConverter.toTemplateList(_tmp_5);
            _item.setSliderCards(_tmpSliderCards);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfProductOccasion)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfProductOccasion);
            }
            _item.setProductOccasion(__productOccasionConverter.toProductOccasion(_tmp_6));
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfReviews)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfReviews);
            }
            _item.setReviews(__reviewConverter.toReview(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfInspiration)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfInspiration);
            }
            _item.setInspiration(__inspirationConverter.toInspiration(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDesigner)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDesigner);
            }
            _item.setDesigner(__designerConverter.toDesigner(_tmp_9));
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPopcarteplus)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPopcarteplus);
            }
            _item.setPopcarteplus(__lorlavikPlusConverter.toLorlavikPlus(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfSample);
            }
            _item.setSample(__sampleConverter.toSample(_tmp_11));
            final String _tmpEmarsysProductId;
            if (_cursor.isNull(_cursorIndexOfEmarsysProductId)) {
              _tmpEmarsysProductId = null;
            } else {
              _tmpEmarsysProductId = _cursor.getString(_cursorIndexOfEmarsysProductId);
            }
            _item.setEmarsysProductId(_tmpEmarsysProductId);
            final String _tmpDefaultStype;
            if (_cursor.isNull(_cursorIndexOfDefaultStype)) {
              _tmpDefaultStype = null;
            } else {
              _tmpDefaultStype = _cursor.getString(_cursorIndexOfDefaultStype);
            }
            _item.setDefaultStype(_tmpDefaultStype);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor here frees it after each evaluation. The statement lives on until
          // finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same mapping again, this time sorted by orderBestSeller.
  @Override
  public LiveData<List<Product>> getLiveProductsByOrderBestSeller(final int subOccasionId) {
    // Ascending orderBestSeller, so the smallest value comes first. Ties keep SQLite's unspecified
    // order.
    final String _sql = "SELECT * FROM products where socid=? ORDER BY `orderBestSeller`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subOccasionId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSocid = CursorUtil.getColumnIndexOrThrow(_cursor, "socid");
          final int _cursorIndexOfPtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ptid");
          final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
          final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPositionIntoList = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIntoList");
          final int _cursorIndexOfImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfOrderNew = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNew");
          final int _cursorIndexOfOrderBestSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBestSeller");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfRecommendedFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedFormat");
          final int _cursorIndexOfCollectionTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionTemplates");
          final int _cursorIndexOfSliderCards = CursorUtil.getColumnIndexOrThrow(_cursor, "sliderCards");
          final int _cursorIndexOfProductOccasion = CursorUtil.getColumnIndexOrThrow(_cursor, "productOccasion");
          final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
          final int _cursorIndexOfInspiration = CursorUtil.getColumnIndexOrThrow(_cursor, "inspiration");
          final int _cursorIndexOfDesigner = CursorUtil.getColumnIndexOrThrow(_cursor, "designer");
          final int _cursorIndexOfPopcarteplus = CursorUtil.getColumnIndexOrThrow(_cursor, "popcarteplus");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndexOrThrow(_cursor, "sample");
          final int _cursorIndexOfEmarsysProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "emarsysProductId");
          final int _cursorIndexOfDefaultStype = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultStype");
          // The list capacity is the number of rows the cursor reports, so no resizing happens
          // while rows are added.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            _item = new Product();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpSocid;
            _tmpSocid = _cursor.getInt(_cursorIndexOfSocid);
            _item.setSocid(_tmpSocid);
            final int _tmpPtid;
            _tmpPtid = _cursor.getInt(_cursorIndexOfPtid);
            _item.setPtid(_tmpPtid);
            final long _tmpTid;
            _tmpTid = _cursor.getLong(_cursorIndexOfTid);
            _item.setTid(_tmpTid);
            final int _tmpFid;
            _tmpFid = _cursor.getInt(_cursorIndexOfFid);
            _item.setFid(_tmpFid);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final Integer _tmpPositionIntoList;
            if (_cursor.isNull(_cursorIndexOfPositionIntoList)) {
              _tmpPositionIntoList = null;
            } else {
              _tmpPositionIntoList = _cursor.getInt(_cursorIndexOfPositionIntoList);
            }
            _item.setPositionIntoList(_tmpPositionIntoList);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImagesList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImagesList);
            }
            _item.setImagesList(__productImageListConverter.toProductImageList(_tmp));
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            _item.setLink(_tmpLink);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final int _tmpOrderNew;
            _tmpOrderNew = _cursor.getInt(_cursorIndexOfOrderNew);
            _item.setOrderNew(_tmpOrderNew);
            final int _tmpOrderBestSeller;
            _tmpOrderBestSeller = _cursor.getInt(_cursorIndexOfOrderBestSeller);
            _item.setOrderBestSeller(_tmpOrderBestSeller);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsNew;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_2 != 0;
            _item.setNew(_tmpIsNew);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLabel);
            }
            _item.setLabel(__labelConverter.toLabel(_tmp_3));
            final int _tmpRecommendedFormat;
            _tmpRecommendedFormat = _cursor.getInt(_cursorIndexOfRecommendedFormat);
            _item.setRecommendedFormat(_tmpRecommendedFormat);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCollectionTemplates)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCollectionTemplates);
            }
            final List<Template> _tmpCollectionTemplates;
            _tmpCollectionTemplates = __templateListConverter.toTemplateList(_tmp_4);
            _item.setCollectionTemplates(_tmpCollectionTemplates);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSliderCards)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSliderCards);
            }
            final List<Template> _tmpSliderCards;
            _tmpSliderCards = __templateListConverter.toTemplateList(_tmp_5);
            _item.setSliderCards(_tmpSliderCards);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfProductOccasion)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfProductOccasion);
            }
            _item.setProductOccasion(__productOccasionConverter.toProductOccasion(_tmp_6));
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfReviews)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfReviews);
            }
            _item.setReviews(__reviewConverter.toReview(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfInspiration)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfInspiration);
            }
            _item.setInspiration(__inspirationConverter.toInspiration(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDesigner)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDesigner);
            }
            _item.setDesigner(__designerConverter.toDesigner(_tmp_9));
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPopcarteplus)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPopcarteplus);
            }
            _item.setPopcarteplus(__lorlavikPlusConverter.toLorlavikPlus(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfSample);
            }
            _item.setSample(__sampleConverter.toSample(_tmp_11));
            final String _tmpEmarsysProductId;
            if (_cursor.isNull(_cursorIndexOfEmarsysProductId)) {
              _tmpEmarsysProductId = null;
            } else {
              _tmpEmarsysProductId = _cursor.getString(_cursorIndexOfEmarsysProductId);
            }
            _item.setEmarsysProductId(_tmpEmarsysProductId);
            final String _tmpDefaultStype;
            if (_cursor.isNull(_cursorIndexOfDefaultStype)) {
              _tmpDefaultStype = null;
            } else {
              _tmpDefaultStype = _cursor.getString(_cursorIndexOfDefaultStype);
            }
            _item.setDefaultStype(_tmpDefaultStype);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object is returned when the LiveData's callable is collected.
        _statement.release();
      }
    });
  }

  // LiveData of one product, looked up by ptid and tid, together with its formats and versions.
  // Each evaluation reads the product rows, loads related rows for every product id found, then
  // builds a ProductData from the first row. It emits null when no row matches.
  @Override
  public LiveData<ProductData> getLiveProduct(final int ptid, final long tid) {
    final String _sql = "SELECT * FROM products WHERE ptid=? AND tid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ptid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tid);
    // It watches formats, versions and products, so a change to any of the three re-runs the
    // query. The true flag tells Room the callable opens a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"formats","versions","products"}, true, new Callable<ProductData>() {
      @Override
      public ProductData call() throws Exception {
        // All three reads run in one transaction, so the product and its formats and versions come
        // from one consistent state of the database.
        __db.beginTransaction();
        try {
          // The true flag lets DBUtil return a copy of the cursor. The cursor is walked twice,
          // first for keys and then for the row itself.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSocid = CursorUtil.getColumnIndexOrThrow(_cursor, "socid");
            final int _cursorIndexOfPtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ptid");
            final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfPositionIntoList = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIntoList");
            final int _cursorIndexOfImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfOrderNew = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNew");
            final int _cursorIndexOfOrderBestSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBestSeller");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfRecommendedFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedFormat");
            final int _cursorIndexOfCollectionTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionTemplates");
            final int _cursorIndexOfSliderCards = CursorUtil.getColumnIndexOrThrow(_cursor, "sliderCards");
            final int _cursorIndexOfProductOccasion = CursorUtil.getColumnIndexOrThrow(_cursor, "productOccasion");
            final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
            final int _cursorIndexOfInspiration = CursorUtil.getColumnIndexOrThrow(_cursor, "inspiration");
            final int _cursorIndexOfDesigner = CursorUtil.getColumnIndexOrThrow(_cursor, "designer");
            final int _cursorIndexOfPopcarteplus = CursorUtil.getColumnIndexOrThrow(_cursor, "popcarteplus");
            final int _cursorIndexOfSample = CursorUtil.getColumnIndexOrThrow(_cursor, "sample");
            final int _cursorIndexOfEmarsysProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "emarsysProductId");
            final int _cursorIndexOfDefaultStype = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultStype");
            // Maps keyed by product id. Each gets an empty list per id before any related rows are
            // fetched, so the loaders know which ids to query and where to append what they find.
            final LongSparseArray<ArrayList<Format>> _collectionFormats = new LongSparseArray<ArrayList<Format>>();
            final LongSparseArray<ArrayList<Version>> _collectionVersions = new LongSparseArray<ArrayList<Version>>();
            // First pass: one empty list per distinct product id. Rows that repeat an id reuse the
            // existing list instead of adding a second key.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<Format> _tmpFormatsCollection = _collectionFormats.get(_tmpKey);
              if (_tmpFormatsCollection == null) {
                _tmpFormatsCollection = new ArrayList<Format>();
                _collectionFormats.put(_tmpKey, _tmpFormatsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<Version> _tmpVersionsCollection = _collectionVersions.get(_tmpKey_1);
              if (_tmpVersionsCollection == null) {
                _tmpVersionsCollection = new ArrayList<Version>();
                _collectionVersions.put(_tmpKey_1, _tmpVersionsCollection);
              }
            }
            // Moves the cursor back before the first row, ready for the second pass.
            _cursor.moveToPosition(-1);
            // Fills each list in place with the formats whose productId matches its key. These
            // loaders must run before the product rows are mapped, because the lists are attached
            // to the result below.
            __fetchRelationshipformatsAscomLorlavikAndroidModelsLocalProductFormatFormat(_collectionFormats);
            __fetchRelationshipversionsAscomLorlavikAndroidModelsLocalProductVersion(_collectionVersions);
            final ProductData _result;
            // Only the first matching row becomes the result. If several rows share the (ptid,
            // tid) pair, their relations are still loaded, but only the first one is returned.
            if (_cursor.moveToFirst()) {
              final Product _tmpProduct;
              _tmpProduct = new Product();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _tmpProduct.setId(_tmpId);
              final int _tmpSocid;
              _tmpSocid = _cursor.getInt(_cursorIndexOfSocid);
              _tmpProduct.setSocid(_tmpSocid);
              final int _tmpPtid;
              _tmpPtid = _cursor.getInt(_cursorIndexOfPtid);
              _tmpProduct.setPtid(_tmpPtid);
              final long _tmpTid;
              _tmpTid = _cursor.getLong(_cursorIndexOfTid);
              _tmpProduct.setTid(_tmpTid);
              final int _tmpFid;
              _tmpFid = _cursor.getInt(_cursorIndexOfFid);
              _tmpProduct.setFid(_tmpFid);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpProduct.setName(_tmpName);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              _tmpProduct.setUrl(_tmpUrl);
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
              }
              _tmpProduct.setImage(_tmpImage);
              final Integer _tmpPositionIntoList;
              if (_cursor.isNull(_cursorIndexOfPositionIntoList)) {
                _tmpPositionIntoList = null;
              } else {
                _tmpPositionIntoList = _cursor.getInt(_cursorIndexOfPositionIntoList);
              }
              _tmpProduct.setPositionIntoList(_tmpPositionIntoList);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfImagesList)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfImagesList);
              }
              _tmpProduct.setImagesList(__productImageListConverter.toProductImageList(_tmp));
              final String _tmpLink;
              if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
              }
              _tmpProduct.setLink(_tmpLink);
              final int _tmpOrder;
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
              _tmpProduct.setOrder(_tmpOrder);
              final int _tmpOrderNew;
              _tmpOrderNew = _cursor.getInt(_cursorIndexOfOrderNew);
              _tmpProduct.setOrderNew(_tmpOrderNew);
              final int _tmpOrderBestSeller;
              _tmpOrderBestSeller = _cursor.getInt(_cursorIndexOfOrderBestSeller);
              _tmpProduct.setOrderBestSeller(_tmpOrderBestSeller);
              final boolean _tmpIsFavorite;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp_1 != 0;
              _tmpProduct.setFavorite(_tmpIsFavorite);
              final boolean _tmpIsNew;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_2 != 0;
              _tmpProduct.setNew(_tmpIsNew);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfLabel);
              }
              _tmpProduct.setLabel(__labelConverter.toLabel(_tmp_3));
              final int _tmpRecommendedFormat;
              _tmpRecommendedFormat = _cursor.getInt(_cursorIndexOfRecommendedFormat);
              _tmpProduct.setRecommendedFormat(_tmpRecommendedFormat);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCollectionTemplates)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfCollectionTemplates);
              }
              final List<Template> _tmpCollectionTemplates;
              _tmpCollectionTemplates = __templateListConverter.toTemplateList(_tmp_4);
              _tmpProduct.setCollectionTemplates(_tmpCollectionTemplates);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSliderCards)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfSliderCards);
              }
              final List<Template> _tmpSliderCards;
              _tmpSliderCards = __templateListConverter.toTemplateList(_tmp_5);
              _tmpProduct.setSliderCards(_tmpSliderCards);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfProductOccasion)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfProductOccasion);
              }
              _tmpProduct.setProductOccasion(__productOccasionConverter.toProductOccasion(_tmp_6));
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfReviews)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfReviews);
              }
              _tmpProduct.setReviews(__reviewConverter.toReview(_tmp_7));
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfInspiration)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfInspiration);
              }
              _tmpProduct.setInspiration(__inspirationConverter.toInspiration(_tmp_8));
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfDesigner)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfDesigner);
              }
              _tmpProduct.setDesigner(__designerConverter.toDesigner(_tmp_9));
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfPopcarteplus)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfPopcarteplus);
              }
              _tmpProduct.setPopcarteplus(__lorlavikPlusConverter.toLorlavikPlus(_tmp_10));
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfSample)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfSample);
              }
              _tmpProduct.setSample(__sampleConverter.toSample(_tmp_11));
              final String _tmpEmarsysProductId;
              if (_cursor.isNull(_cursorIndexOfEmarsysProductId)) {
                _tmpEmarsysProductId = null;
              } else {
                _tmpEmarsysProductId = _cursor.getString(_cursorIndexOfEmarsysProductId);
              }
              _tmpProduct.setEmarsysProductId(_tmpEmarsysProductId);
              final String _tmpDefaultStype;
              if (_cursor.isNull(_cursorIndexOfDefaultStype)) {
                _tmpDefaultStype = null;
              } else {
                _tmpDefaultStype = _cursor.getString(_cursorIndexOfDefaultStype);
              }
              _tmpProduct.setDefaultStype(_tmpDefaultStype);
              // Finds the list for this product's id. The fallback to a new empty list means a
              // product with no formats still gets a non-null list.
              ArrayList<Format> _tmpFormatsCollection_1 = _collectionFormats.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpFormatsCollection_1 == null) {
                _tmpFormatsCollection_1 = new ArrayList<Format>();
              }
              // The versions list is looked up the same way, with the same empty-list fallback.
              ArrayList<Version> _tmpVersionsCollection_1 = _collectionVersions.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpVersionsCollection_1 == null) {
                _tmpVersionsCollection_1 = new ArrayList<Version>();
              }
              _result = new ProductData(_tmpProduct,_tmpFormatsCollection_1,_tmpVersionsCollection_1);
            } else {
              // No matching product: the LiveData emits null. Nothing is built from the
              // collections loaded above.
              _result = null;
            }
            // Success is marked before returning. The outer finally then ends the transaction
            // after the cursor has been closed.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query bound to ptid and tid is kept across re-runs and released only when this
      // callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking single read, despite the name: it returns the ProductData for the first product whose
  // tid matches, or null, with no LiveData. It uses the same two-pass load of formats and versions
  // as the LiveData variant.
  @Override
  public ProductData getLiveProduct(final long tid) {
    // Filters on tid alone, so products that differ only in ptid all match. Relations are loaded
    // for all of them, but only the first row is returned.
    final String _sql = "SELECT * FROM products WHERE tid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tid);
    __db.assertNotSuspendingTransaction();
    // A transaction keeps the product read and the two relation reads consistent with each other.
    __db.beginTransaction();
    try {
      // The copy flag is set because the rows are read twice, once for keys and once for the
      // result.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSocid = CursorUtil.getColumnIndexOrThrow(_cursor, "socid");
        final int _cursorIndexOfPtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ptid");
        final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
        final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        final int _cursorIndexOfPositionIntoList = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIntoList");
        final int _cursorIndexOfImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final int _cursorIndexOfOrderNew = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNew");
        final int _cursorIndexOfOrderBestSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBestSeller");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfRecommendedFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedFormat");
        final int _cursorIndexOfCollectionTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionTemplates");
        final int _cursorIndexOfSliderCards = CursorUtil.getColumnIndexOrThrow(_cursor, "sliderCards");
        final int _cursorIndexOfProductOccasion = CursorUtil.getColumnIndexOrThrow(_cursor, "productOccasion");
        final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
        final int _cursorIndexOfInspiration = CursorUtil.getColumnIndexOrThrow(_cursor, "inspiration");
        final int _cursorIndexOfDesigner = CursorUtil.getColumnIndexOrThrow(_cursor, "designer");
        final int _cursorIndexOfPopcarteplus = CursorUtil.getColumnIndexOrThrow(_cursor, "popcarteplus");
        final int _cursorIndexOfSample = CursorUtil.getColumnIndexOrThrow(_cursor, "sample");
        final int _cursorIndexOfEmarsysProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "emarsysProductId");
        final int _cursorIndexOfDefaultStype = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultStype");
        final LongSparseArray<ArrayList<Format>> _collectionFormats = new LongSparseArray<ArrayList<Format>>();
        final LongSparseArray<ArrayList<Version>> _collectionVersions = new LongSparseArray<ArrayList<Version>>();
        // One empty Format list and one empty Version list per distinct product id. These are the
        // keys bound into the IN queries that follow.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Format> _tmpFormatsCollection = _collectionFormats.get(_tmpKey);
          if (_tmpFormatsCollection == null) {
            _tmpFormatsCollection = new ArrayList<Format>();
            _collectionFormats.put(_tmpKey, _tmpFormatsCollection);
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Version> _tmpVersionsCollection = _collectionVersions.get(_tmpKey_1);
          if (_tmpVersionsCollection == null) {
            _tmpVersionsCollection = new ArrayList<Version>();
            _collectionVersions.put(_tmpKey_1, _tmpVersionsCollection);
          }
        }
        // Back before the first row so that moveToFirst starts the mapping pass cleanly.
        _cursor.moveToPosition(-1);
        // Runs the batched IN queries. Lists of ids without related rows stay empty.
        __fetchRelationshipformatsAscomLorlavikAndroidModelsLocalProductFormatFormat(_collectionFormats);
        __fetchRelationshipversionsAscomLorlavikAndroidModelsLocalProductVersion(_collectionVersions);
        final ProductData _result;
        // When the cursor is empty, no ProductData is built and null is returned after commit.
        if (_cursor.moveToFirst()) {
          final Product _tmpProduct;
          _tmpProduct = new Product();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpProduct.setId(_tmpId);
          final int _tmpSocid;
          _tmpSocid = _cursor.getInt(_cursorIndexOfSocid);
          _tmpProduct.setSocid(_tmpSocid);
          final int _tmpPtid;
          _tmpPtid = _cursor.getInt(_cursorIndexOfPtid);
          _tmpProduct.setPtid(_tmpPtid);
          final long _tmpTid;
          _tmpTid = _cursor.getLong(_cursorIndexOfTid);
          _tmpProduct.setTid(_tmpTid);
          final int _tmpFid;
          _tmpFid = _cursor.getInt(_cursorIndexOfFid);
          _tmpProduct.setFid(_tmpFid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpProduct.setName(_tmpName);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _tmpProduct.setUrl(_tmpUrl);
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          _tmpProduct.setImage(_tmpImage);
          final Integer _tmpPositionIntoList;
          if (_cursor.isNull(_cursorIndexOfPositionIntoList)) {
            _tmpPositionIntoList = null;
          } else {
            _tmpPositionIntoList = _cursor.getInt(_cursorIndexOfPositionIntoList);
          }
          _tmpProduct.setPositionIntoList(_tmpPositionIntoList);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfImagesList)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfImagesList);
          }
          _tmpProduct.setImagesList(__productImageListConverter.toProductImageList(_tmp));
          final String _tmpLink;
          if (_cursor.isNull(_cursorIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
          }
          _tmpProduct.setLink(_tmpLink);
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          _tmpProduct.setOrder(_tmpOrder);
          final int _tmpOrderNew;
          _tmpOrderNew = _cursor.getInt(_cursorIndexOfOrderNew);
          _tmpProduct.setOrderNew(_tmpOrderNew);
          final int _tmpOrderBestSeller;
          _tmpOrderBestSeller = _cursor.getInt(_cursorIndexOfOrderBestSeller);
          _tmpProduct.setOrderBestSeller(_tmpOrderBestSeller);
          final boolean _tmpIsFavorite;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_1 != 0;
          _tmpProduct.setFavorite(_tmpIsFavorite);
          final boolean _tmpIsNew;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
          _tmpIsNew = _tmp_2 != 0;
          _tmpProduct.setNew(_tmpIsNew);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfLabel);
          }
          _tmpProduct.setLabel(__labelConverter.toLabel(_tmp_3));
          final int _tmpRecommendedFormat;
          _tmpRecommendedFormat = _cursor.getInt(_cursorIndexOfRecommendedFormat);
          _tmpProduct.setRecommendedFormat(_tmpRecommendedFormat);
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCollectionTemplates)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfCollectionTemplates);
          }
          final List<Template> _tmpCollectionTemplates;
          _tmpCollectionTemplates = __templateListConverter.toTemplateList(_tmp_4);
          _tmpProduct.setCollectionTemplates(_tmpCollectionTemplates);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfSliderCards)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfSliderCards);
          }
          final List<Template> _tmpSliderCards;
          _tmpSliderCards = __templateListConverter.toTemplateList(_tmp_5);
          _tmpProduct.setSliderCards(_tmpSliderCards);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfProductOccasion)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfProductOccasion);
          }
          _tmpProduct.setProductOccasion(__productOccasionConverter.toProductOccasion(_tmp_6));
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfReviews)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfReviews);
          }
          _tmpProduct.setReviews(__reviewConverter.toReview(_tmp_7));
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfInspiration)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfInspiration);
          }
          _tmpProduct.setInspiration(__inspirationConverter.toInspiration(_tmp_8));
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfDesigner)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfDesigner);
          }
          _tmpProduct.setDesigner(__designerConverter.toDesigner(_tmp_9));
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfPopcarteplus)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfPopcarteplus);
          }
          _tmpProduct.setPopcarteplus(__lorlavikPlusConverter.toLorlavikPlus(_tmp_10));
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfSample)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfSample);
          }
          _tmpProduct.setSample(__sampleConverter.toSample(_tmp_11));
          final String _tmpEmarsysProductId;
          if (_cursor.isNull(_cursorIndexOfEmarsysProductId)) {
            _tmpEmarsysProductId = null;
          } else {
            _tmpEmarsysProductId = _cursor.getString(_cursorIndexOfEmarsysProductId);
          }
          _tmpProduct.setEmarsysProductId(_tmpEmarsysProductId);
          final String _tmpDefaultStype;
          if (_cursor.isNull(_cursorIndexOfDefaultStype)) {
            _tmpDefaultStype = null;
          } else {
            _tmpDefaultStype = _cursor.getString(_cursorIndexOfDefaultStype);
          }
          _tmpProduct.setDefaultStype(_tmpDefaultStype);
          // The formats list is looked up by the row's id, the same key the first pass stored
          // under.
          ArrayList<Format> _tmpFormatsCollection_1 = _collectionFormats.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpFormatsCollection_1 == null) {
            _tmpFormatsCollection_1 = new ArrayList<Format>();
          }
          ArrayList<Version> _tmpVersionsCollection_1 = _collectionVersions.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpVersionsCollection_1 == null) {
            _tmpVersionsCollection_1 = new ArrayList<Version>();
          }
          // ProductData receives the product and both lists. Either list may be empty, but neither
          // is null.
          _result = new ProductData(_tmpProduct,_tmpFormatsCollection_1,_tmpVersionsCollection_1);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // This one-shot read releases its query object right away in finally, unlike the LiveData
        // variants, which wait for finalize.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Reads just the products row for (ptid, tid), without formats or versions and without a
  // transaction. Returns null when nothing matches, or the first row when several do.
  @Override
  public Product getProduct(final int ptid, final long tid) {
    final String _sql = "SELECT * FROM products WHERE ptid=? AND tid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ptid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tid);
    __db.assertNotSuspendingTransaction();
    // A single pass over the rows, so no cursor copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSocid = CursorUtil.getColumnIndexOrThrow(_cursor, "socid");
      final int _cursorIndexOfPtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ptid");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfPositionIntoList = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIntoList");
      final int _cursorIndexOfImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfOrderNew = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNew");
      final int _cursorIndexOfOrderBestSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBestSeller");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfRecommendedFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedFormat");
      final int _cursorIndexOfCollectionTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionTemplates");
      final int _cursorIndexOfSliderCards = CursorUtil.getColumnIndexOrThrow(_cursor, "sliderCards");
      final int _cursorIndexOfProductOccasion = CursorUtil.getColumnIndexOrThrow(_cursor, "productOccasion");
      final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
      final int _cursorIndexOfInspiration = CursorUtil.getColumnIndexOrThrow(_cursor, "inspiration");
      final int _cursorIndexOfDesigner = CursorUtil.getColumnIndexOrThrow(_cursor, "designer");
      final int _cursorIndexOfPopcarteplus = CursorUtil.getColumnIndexOrThrow(_cursor, "popcarteplus");
      final int _cursorIndexOfSample = CursorUtil.getColumnIndexOrThrow(_cursor, "sample");
      final int _cursorIndexOfEmarsysProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "emarsysProductId");
      final int _cursorIndexOfDefaultStype = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultStype");
      final Product _result;
      // Only the first row is mapped. If moveToFirst fails, the result is null.
      if (_cursor.moveToFirst()) {
        _result = new Product();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpSocid;
        _tmpSocid = _cursor.getInt(_cursorIndexOfSocid);
        _result.setSocid(_tmpSocid);
        final int _tmpPtid;
        _tmpPtid = _cursor.getInt(_cursorIndexOfPtid);
        _result.setPtid(_tmpPtid);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _result.setTid(_tmpTid);
        final int _tmpFid;
        _tmpFid = _cursor.getInt(_cursorIndexOfFid);
        _result.setFid(_tmpFid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final Integer _tmpPositionIntoList;
        if (_cursor.isNull(_cursorIndexOfPositionIntoList)) {
          _tmpPositionIntoList = null;
        } else {
          _tmpPositionIntoList = _cursor.getInt(_cursorIndexOfPositionIntoList);
        }
        _result.setPositionIntoList(_tmpPositionIntoList);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImagesList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImagesList);
        }
        _result.setImagesList(__productImageListConverter.toProductImageList(_tmp));
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _result.setLink(_tmpLink);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _result.setOrder(_tmpOrder);
        final int _tmpOrderNew;
        _tmpOrderNew = _cursor.getInt(_cursorIndexOfOrderNew);
        _result.setOrderNew(_tmpOrderNew);
        final int _tmpOrderBestSeller;
        _tmpOrderBestSeller = _cursor.getInt(_cursorIndexOfOrderBestSeller);
        _result.setOrderBestSeller(_tmpOrderBestSeller);
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        _result.setFavorite(_tmpIsFavorite);
        final boolean _tmpIsNew;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_2 != 0;
        _result.setNew(_tmpIsNew);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(__labelConverter.toLabel(_tmp_3));
        final int _tmpRecommendedFormat;
        _tmpRecommendedFormat = _cursor.getInt(_cursorIndexOfRecommendedFormat);
        _result.setRecommendedFormat(_tmpRecommendedFormat);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCollectionTemplates)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCollectionTemplates);
        }
        final List<Template> _tmpCollectionTemplates;
        _tmpCollectionTemplates = __templateListConverter.toTemplateList(_tmp_4);
        _result.setCollectionTemplates(_tmpCollectionTemplates);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSliderCards)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSliderCards);
        }
        final List<Template> _tmpSliderCards;
        _tmpSliderCards = __templateListConverter.toTemplateList(_tmp_5);
        _result.setSliderCards(_tmpSliderCards);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfProductOccasion)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfProductOccasion);
        }
        _result.setProductOccasion(__productOccasionConverter.toProductOccasion(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfReviews)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfReviews);
        }
        _result.setReviews(__reviewConverter.toReview(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfInspiration)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfInspiration);
        }
        _result.setInspiration(__inspirationConverter.toInspiration(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDesigner)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDesigner);
        }
        _result.setDesigner(__designerConverter.toDesigner(_tmp_9));
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfPopcarteplus)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfPopcarteplus);
        }
        _result.setPopcarteplus(__lorlavikPlusConverter.toLorlavikPlus(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfSample)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfSample);
        }
        _result.setSample(__sampleConverter.toSample(_tmp_11));
        final String _tmpEmarsysProductId;
        if (_cursor.isNull(_cursorIndexOfEmarsysProductId)) {
          _tmpEmarsysProductId = null;
        } else {
          _tmpEmarsysProductId = _cursor.getString(_cursorIndexOfEmarsysProductId);
        }
        _result.setEmarsysProductId(_tmpEmarsysProductId);
        final String _tmpDefaultStype;
        if (_cursor.isNull(_cursorIndexOfDefaultStype)) {
          _tmpDefaultStype = null;
        } else {
          _tmpDefaultStype = _cursor.getString(_cursorIndexOfDefaultStype);
        }
        _result.setDefaultStype(_tmpDefaultStype);
      } else {
        _result = null;
      }
      // The result is returned before finally closes the cursor and releases the pooled query
      // object.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData of every product whose isFavorite is exactly 1, sorted by the order column. It
  // re-runs whenever the products table changes, so addFavorite, removeFavorite and clearFavorites
  // all trigger a fresh list.
  @Override
  public LiveData<List<Product>> getLiveFavorites() {
    final String _sql = "SELECT * FROM products WHERE isFavorite=1 ORDER BY `order`";
    // Zero bind arguments: the filter is the literal 1 in the SQL, so nothing is bound before the
    // LiveData is created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSocid = CursorUtil.getColumnIndexOrThrow(_cursor, "socid");
          final int _cursorIndexOfPtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ptid");
          final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
          final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPositionIntoList = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIntoList");
          final int _cursorIndexOfImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfOrderNew = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNew");
          final int _cursorIndexOfOrderBestSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBestSeller");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfRecommendedFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedFormat");
          final int _cursorIndexOfCollectionTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionTemplates");
          final int _cursorIndexOfSliderCards = CursorUtil.getColumnIndexOrThrow(_cursor, "sliderCards");
          final int _cursorIndexOfProductOccasion = CursorUtil.getColumnIndexOrThrow(_cursor, "productOccasion");
          final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
          final int _cursorIndexOfInspiration = CursorUtil.getColumnIndexOrThrow(_cursor, "inspiration");
          final int _cursorIndexOfDesigner = CursorUtil.getColumnIndexOrThrow(_cursor, "designer");
          final int _cursorIndexOfPopcarteplus = CursorUtil.getColumnIndexOrThrow(_cursor, "popcarteplus");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndexOrThrow(_cursor, "sample");
          final int _cursorIndexOfEmarsysProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "emarsysProductId");
          final int _cursorIndexOfDefaultStype = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultStype");
          // With no favorites, the list is empty rather than null.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            _item = new Product();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpSocid;
            _tmpSocid = _cursor.getInt(_cursorIndexOfSocid);
            _item.setSocid(_tmpSocid);
            final int _tmpPtid;
            _tmpPtid = _cursor.getInt(_cursorIndexOfPtid);
            _item.setPtid(_tmpPtid);
            final long _tmpTid;
            _tmpTid = _cursor.getLong(_cursorIndexOfTid);
            _item.setTid(_tmpTid);
            final int _tmpFid;
            _tmpFid = _cursor.getInt(_cursorIndexOfFid);
            _item.setFid(_tmpFid);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final Integer _tmpPositionIntoList;
            if (_cursor.isNull(_cursorIndexOfPositionIntoList)) {
              _tmpPositionIntoList = null;
            } else {
              _tmpPositionIntoList = _cursor.getInt(_cursorIndexOfPositionIntoList);
            }
            _item.setPositionIntoList(_tmpPositionIntoList);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImagesList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImagesList);
            }
            _item.setImagesList(__productImageListConverter.toProductImageList(_tmp));
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            _item.setLink(_tmpLink);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final int _tmpOrderNew;
            _tmpOrderNew = _cursor.getInt(_cursorIndexOfOrderNew);
            _item.setOrderNew(_tmpOrderNew);
            final int _tmpOrderBestSeller;
            _tmpOrderBestSeller = _cursor.getInt(_cursorIndexOfOrderBestSeller);
            _item.setOrderBestSeller(_tmpOrderBestSeller);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsNew;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_2 != 0;
            _item.setNew(_tmpIsNew);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLabel);
            }
            _item.setLabel(__labelConverter.toLabel(_tmp_3));
            final int _tmpRecommendedFormat;
            _tmpRecommendedFormat = _cursor.getInt(_cursorIndexOfRecommendedFormat);
            _item.setRecommendedFormat(_tmpRecommendedFormat);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCollectionTemplates)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCollectionTemplates);
            }
            final List<Template> _tmpCollectionTemplates;
            _tmpCollectionTemplates = __templateListConverter.toTemplateList(_tmp_4);
            _item.setCollectionTemplates(_tmpCollectionTemplates);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSliderCards)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSliderCards);
            }
            final List<Template> _tmpSliderCards;
            _tmpSliderCards = __templateListConverter.toTemplateList(_tmp_5);
            _item.setSliderCards(_tmpSliderCards);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfProductOccasion)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfProductOccasion);
            }
            _item.setProductOccasion(__productOccasionConverter.toProductOccasion(_tmp_6));
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfReviews)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfReviews);
            }
            _item.setReviews(__reviewConverter.toReview(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfInspiration)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfInspiration);
            }
            _item.setInspiration(__inspirationConverter.toInspiration(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDesigner)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDesigner);
            }
            _item.setDesigner(__designerConverter.toDesigner(_tmp_9));
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPopcarteplus)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPopcarteplus);
            }
            _item.setPopcarteplus(__lorlavikPlusConverter.toLorlavikPlus(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfSample);
            }
            _item.setSample(__sampleConverter.toSample(_tmp_11));
            final String _tmpEmarsysProductId;
            if (_cursor.isNull(_cursorIndexOfEmarsysProductId)) {
              _tmpEmarsysProductId = null;
            } else {
              _tmpEmarsysProductId = _cursor.getString(_cursorIndexOfEmarsysProductId);
            }
            _item.setEmarsysProductId(_tmpEmarsysProductId);
            final String _tmpDefaultStype;
            if (_cursor.isNull(_cursorIndexOfDefaultStype)) {
              _tmpDefaultStype = null;
            } else {
              _tmpDefaultStype = _cursor.getString(_cursorIndexOfDefaultStype);
            }
            _item.setDefaultStype(_tmpDefaultStype);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object for the favorites list goes back to the pool only when the callable is
        // finalized.
        _statement.release();
      }
    });
  }

  // Returns the one Format whose id and productId both match, or null. It reads every formats
  // column back through the same converters the insert used.
  @Override
  public Format getFormat(final int id, final int productId) {
    // Both id and productId must match, so the same format id under a different product is not
    // returned.
    final String _sql = "SELECT * FROM formats WHERE id=? AND productId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name because the query selects all columns.
      final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfActionLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "actionLabel");
      final int _cursorIndexOfActionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "actionUrl");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfAdditional = CursorUtil.getColumnIndexOrThrow(_cursor, "additional");
      final int _cursorIndexOfProductSheets = CursorUtil.getColumnIndexOrThrow(_cursor, "productSheets");
      final int _cursorIndexOfKsp = CursorUtil.getColumnIndexOrThrow(_cursor, "ksp");
      final int _cursorIndexOfEngagements = CursorUtil.getColumnIndexOrThrow(_cursor, "engagements");
      final int _cursorIndexOfMinimalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalPrice");
      final int _cursorIndexOfMinimalPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalPriceText");
      final int _cursorIndexOfPriceLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "priceLabel");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "productImages");
      final int _cursorIndexOfSellingPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPoints");
      final int _cursorIndexOfAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "animation");
      final int _cursorIndexOfVirtualCardSample = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualCardSample");
      final int _cursorIndexOfFacet = CursorUtil.getColumnIndexOrThrow(_cursor, "facet");
      final int _cursorIndexOfFacetName = CursorUtil.getColumnIndexOrThrow(_cursor, "facetName");
      final int _cursorIndexOfSharedAlbumLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedAlbumLink");
      final int _cursorIndexOfOptionGiftAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "optionGiftAllowed");
      final Format _result;
      if (_cursor.moveToFirst()) {
        _result = new Format();
        final int _tmpFid;
        _tmpFid = _cursor.getInt(_cursorIndexOfFid);
        _result.setFid(_tmpFid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
        final int _tmpImageId;
        _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
        _result.setImageId(_tmpImageId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpActionLabel;
        if (_cursor.isNull(_cursorIndexOfActionLabel)) {
          _tmpActionLabel = null;
        } else {
          _tmpActionLabel = _cursor.getString(_cursorIndexOfActionLabel);
        }
        _result.setActionLabel(_tmpActionLabel);
        final String _tmpActionUrl;
        if (_cursor.isNull(_cursorIndexOfActionUrl)) {
          _tmpActionUrl = null;
        } else {
          _tmpActionUrl = _cursor.getString(_cursorIndexOfActionUrl);
        }
        _result.setActionUrl(_tmpActionUrl);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _result.setOrder(_tmpOrder);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImage);
        }
        // Each converter-backed column follows the same pattern: read the string or null, then let
        // the matching to... method rebuild the object.
        _result.setImage(__imageConverter.toImage(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAction);
        }
        _result.setAction(__actionConverter.toAction(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAdditional)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAdditional);
        }
        // additional and productSheets are both parsed by toAdditionalList, the inverse of the
        // shared from... method used when writing.
        _result.setAdditional(__additionalListConverter.toAdditionalList(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfProductSheets)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfProductSheets);
        }
        _result.setProductSheets(__additionalListConverter.toAdditionalList(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfKsp)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfKsp);
        }
        final List<String> _tmpKsp;
        // ksp is rebuilt into a List of String by OtherConverters.
        _tmpKsp = __otherConverters.toStringList(_tmp_4);
        _result.setKsp(_tmpKsp);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfEngagements)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfEngagements);
        }
        _result.setEngagements(__engagementListConverter.toEngagementList(_tmp_5));
        final double _tmpMinimalPrice;
        // minimalPrice is read with getDouble, so fractional values written with bindDouble come
        // back unchanged.
        _tmpMinimalPrice = _cursor.getDouble(_cursorIndexOfMinimalPrice);
        _result.setMinimalPrice(_tmpMinimalPrice);
        final String _tmpMinimalPriceText;
        if (_cursor.isNull(_cursorIndexOfMinimalPriceText)) {
          _tmpMinimalPriceText = null;
        } else {
          _tmpMinimalPriceText = _cursor.getString(_cursorIndexOfMinimalPriceText);
        }
        _result.setMinimalPriceText(_tmpMinimalPriceText);
        final String _tmpPriceLabel;
        if (_cursor.isNull(_cursorIndexOfPriceLabel)) {
          _tmpPriceLabel = null;
        } else {
          _tmpPriceLabel = _cursor.getString(_cursorIndexOfPriceLabel);
        }
        _result.setPriceLabel(_tmpPriceLabel);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfProductImages)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfProductImages);
        }
        _result.setProductImages(__productImageListConverter.toProductImageList(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfSellingPoints)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfSellingPoints);
        }
        _result.setSellingPoints(__sellingPointListConverter.toSellingPointList(_tmp_7));
        final String _tmpAnimation;
        if (_cursor.isNull(_cursorIndexOfAnimation)) {
          _tmpAnimation = null;
        } else {
          _tmpAnimation = _cursor.getString(_cursorIndexOfAnimation);
        }
        _result.setAnimation(_tmpAnimation);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfVirtualCardSample)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfVirtualCardSample);
        }
        // virtualCardSample is parsed by the Sample converter, as products.sample is.
        _result.setVirtualCardSample(__sampleConverter.toSample(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfFacet)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfFacet);
        }
        _result.setFacet(__facetConverter.toFacet(_tmp_9));
        final String _tmpFacetName;
        if (_cursor.isNull(_cursorIndexOfFacetName)) {
          _tmpFacetName = null;
        } else {
          _tmpFacetName = _cursor.getString(_cursorIndexOfFacetName);
        }
        _result.setFacetName(_tmpFacetName);
        final String _tmpSharedAlbumLink;
        if (_cursor.isNull(_cursorIndexOfSharedAlbumLink)) {
          _tmpSharedAlbumLink = null;
        } else {
          _tmpSharedAlbumLink = _cursor.getString(_cursorIndexOfSharedAlbumLink);
        }
        _result.setSharedAlbumLink(_tmpSharedAlbumLink);
        final boolean _tmpOptionGiftAllowed;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfOptionGiftAllowed);
        // optionGiftAllowed is true for any non-zero stored integer.
        _tmpOptionGiftAllowed = _tmp_10 != 0;
        _result.setOptionGiftAllowed(_tmpOptionGiftAllowed);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The one-shot query object is released as soon as the cursor is closed.
      _statement.release();
    }
  }

  // Looks up a sub-occasion by its id column, not by uid. Returns the first match or null.
  @Override
  public SubOccasion getSubOccasion(final int id) {
    // If several rows share an id, for example under different uids, only the first one returned
    // is mapped.
    final String _sql = "SELECT * FROM sub_occasions where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOccasionId = CursorUtil.getColumnIndexOrThrow(_cursor, "occasionId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfEmarsysCategoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "emarsysCategoryPath");
      final int _cursorIndexOfFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filters");
      final int _cursorIndexOfSelectedTag = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedTag");
      final SubOccasion _result;
      if (_cursor.moveToFirst()) {
        _result = new SubOccasion();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpOccasionId;
        _tmpOccasionId = _cursor.getInt(_cursorIndexOfOccasionId);
        _result.setOccasionId(_tmpOccasionId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _result.setOrder(_tmpOrder);
        final String _tmpEmarsysCategoryPath;
        if (_cursor.isNull(_cursorIndexOfEmarsysCategoryPath)) {
          _tmpEmarsysCategoryPath = null;
        } else {
          _tmpEmarsysCategoryPath = _cursor.getString(_cursorIndexOfEmarsysCategoryPath);
        }
        _result.setEmarsysCategoryPath(_tmpEmarsysCategoryPath);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFilters)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFilters);
        }
        // filters is rebuilt from its stored string by FilterListConverter.
        _result.setFilters(__filterListConverter.toFilterList(_tmp));
        // selectedTag is kept null when the column is NULL, mirroring how the insert handles a
        // null tag.
        final Integer _tmpSelectedTag;
        if (_cursor.isNull(_cursorIndexOfSelectedTag)) {
          _tmpSelectedTag = null;
        } else {
          _tmpSelectedTag = _cursor.getInt(_cursorIndexOfSelectedTag);
        }
        _result.setSelectedTag(_tmpSelectedTag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up an occasion by id. Returns the mapped row or null when none exists.
  @Override
  public Occasion getOccasion(final int id) {
    final String _sql = "SELECT * FROM occasions where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
      final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fontSize");
      final int _cursorIndexOfFontFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "fontFamily");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfEmarsysCategoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "emarsysCategoryPath");
      final int _cursorIndexOfAnalyticsName = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsName");
      final int _cursorIndexOfVisibleInCatalog = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleInCatalog");
      final Occasion _result;
      if (_cursor.moveToFirst()) {
        _result = new Occasion();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final String _tmpTextColor;
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _tmpTextColor = null;
        } else {
          _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
        }
        _result.setTextColor(_tmpTextColor);
        final String _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        _result.setBackgroundColor(_tmpBackgroundColor);
        final int _tmpFontSize;
        // fontSize is a primitive int and is read without a null check.
        _tmpFontSize = _cursor.getInt(_cursorIndexOfFontSize);
        _result.setFontSize(_tmpFontSize);
        final String _tmpFontFamily;
        if (_cursor.isNull(_cursorIndexOfFontFamily)) {
          _tmpFontFamily = null;
        } else {
          _tmpFontFamily = _cursor.getString(_cursorIndexOfFontFamily);
        }
        _result.setFontFamily(_tmpFontFamily);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _result.setOrder(_tmpOrder);
        final String _tmpEmarsysCategoryPath;
        if (_cursor.isNull(_cursorIndexOfEmarsysCategoryPath)) {
          _tmpEmarsysCategoryPath = null;
        } else {
          _tmpEmarsysCategoryPath = _cursor.getString(_cursorIndexOfEmarsysCategoryPath);
        }
        _result.setEmarsysCategoryPath(_tmpEmarsysCategoryPath);
        final String _tmpAnalyticsName;
        if (_cursor.isNull(_cursorIndexOfAnalyticsName)) {
          _tmpAnalyticsName = null;
        } else {
          _tmpAnalyticsName = _cursor.getString(_cursorIndexOfAnalyticsName);
        }
        _result.setAnalyticsName(_tmpAnalyticsName);
        final boolean _tmpVisibleInCatalog;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVisibleInCatalog);
        // visibleInCatalog reads back as true for any non-zero value.
        _tmpVisibleInCatalog = _tmp != 0;
        _result.setVisibleInCatalog(_tmpVisibleInCatalog);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Passes straight through to the ProductDao default. There is no transaction here, because this
  // is a conversion, not a write.
  @Override
  public Product homeItemToProduct(final int ptid, final long tid, final int fid, final String name,
      final String image) {
    return ProductDao.DefaultImpls.homeItemToProduct(ProductDao_Impl.this, ptid, tid, fid, name, image);
  }

  // Direct pass-through to the default templateToProduct body, run outside any transaction.
  @Override
  public Product templateToProduct(final Template template) {
    return ProductDao.DefaultImpls.templateToProduct(ProductDao_Impl.this, template);
  }

  // Direct pass-through to the default resultToProduct body.
  @Override
  public Product resultToProduct(final Result result) {
    return ProductDao.DefaultImpls.resultToProduct(ProductDao_Impl.this, result);
  }

  // Empty list: every converter this DAO uses is created by its own fields, so the database
  // builder does not need to supply any converter instances for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in the map with the formats whose productId equals that list's key. The lists
  // are appended to in place, so the caller's map holds the results. It opens no transaction of
  // its own and relies on the caller's.
  private void __fetchRelationshipformatsAscomLorlavikAndroidModelsLocalProductFormatFormat(
      final LongSparseArray<ArrayList<Format>> _map) {
    // With no keys there is nothing to query, so it returns before building an IN list with no
    // entries.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps how many parameters one statement may bind, so maps with more than 999 keys are
    // split into batches of at most 999. With 2500 keys, the calls get 999, 999 and then 502 keys.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<Format>> _tmpInnerMap = new LongSparseArray<ArrayList<Format>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each batch map shares the same list objects as the caller's map, so rows added during
        // the recursive call land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch of 999 is sent through this same method, which now takes the direct path
        // below, and a fresh batch map is started.
        if (_tmpIndex == 999) {
          __fetchRelationshipformatsAscomLorlavikAndroidModelsLocalProductFormatFormat(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Format>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch, for example the last 502 of 2500 keys. It is skipped when
      // the key count is an exact multiple of 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipformatsAscomLorlavikAndroidModelsLocalProductFormatFormat(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are named explicitly, in the order the fixed indexes below assume. Adding or
    // moving a column here means renumbering those indexes.
    _stringBuilder.append("SELECT `fid`,`id`,`productId`,`imageId`,`name`,`type`,`actionLabel`,`actionUrl`,`order`,`image`,`action`,`additional`,`productSheets`,`ksp`,`engagements`,`minimalPrice`,`minimalPriceText`,`priceLabel`,`productImages`,`sellingPoints`,`animation`,`virtualCardSample`,`facet`,`facetName`,`sharedAlbumLink`,`optionGiftAllowed` FROM `formats` WHERE `productId` IN (");
    final int _inputSize = _map.size();
    // Appends one ? per key, separated by commas. For 3 keys the clause ends as IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound from index 0 upwards to placeholders 1 to n. LongSparseArray keeps keys in
    // ascending order, so the binding follows that order.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Each row is read once, so no cursor copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _cursorIndexOfProductId denotes the same column as _cursorIndexOfId from parent
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "productId");
      // If productId is not among the result columns, nothing is attached and the lists stay
      // empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions 0 to 25 follow the column order of the SELECT above, so no lookup by name
      // is needed.
      final int _cursorIndexOfFid = 0;
      final int _cursorIndexOfId = 1;
      final int _cursorIndexOfProductId = 2;
      final int _cursorIndexOfImageId = 3;
      final int _cursorIndexOfName = 4;
      final int _cursorIndexOfType = 5;
      final int _cursorIndexOfActionLabel = 6;
      final int _cursorIndexOfActionUrl = 7;
      final int _cursorIndexOfOrder = 8;
      final int _cursorIndexOfImage = 9;
      final int _cursorIndexOfAction = 10;
      final int _cursorIndexOfAdditional = 11;
      final int _cursorIndexOfProductSheets = 12;
      final int _cursorIndexOfKsp = 13;
      final int _cursorIndexOfEngagements = 14;
      final int _cursorIndexOfMinimalPrice = 15;
      final int _cursorIndexOfMinimalPriceText = 16;
      final int _cursorIndexOfPriceLabel = 17;
      final int _cursorIndexOfProductImages = 18;
      final int _cursorIndexOfSellingPoints = 19;
      final int _cursorIndexOfAnimation = 20;
      final int _cursorIndexOfVirtualCardSample = 21;
      final int _cursorIndexOfFacet = 22;
      final int _cursorIndexOfFacetName = 23;
      final int _cursorIndexOfSharedAlbumLink = 24;
      final int _cursorIndexOfOptionGiftAllowed = 25;
      // There is no ORDER BY, so formats join their product's list in whatever order SQLite
      // returns them.
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Each row is routed by its productId. A row whose key is missing from this batch map is
        // skipped.
        final ArrayList<Format> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Format _item_1;
          _item_1 = new Format();
          final int _tmpFid;
          _tmpFid = _cursor.getInt(_cursorIndexOfFid);
          _item_1.setFid(_tmpFid);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          final int _tmpProductId;
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
          _item_1.setProductId(_tmpProductId);
          final int _tmpImageId;
          _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
          _item_1.setImageId(_tmpImageId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item_1.setName(_tmpName);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          _item_1.setType(_tmpType);
          final String _tmpActionLabel;
          if (_cursor.isNull(_cursorIndexOfActionLabel)) {
            _tmpActionLabel = null;
          } else {
            _tmpActionLabel = _cursor.getString(_cursorIndexOfActionLabel);
          }
          _item_1.setActionLabel(_tmpActionLabel);
          final String _tmpActionUrl;
          if (_cursor.isNull(_cursorIndexOfActionUrl)) {
            _tmpActionUrl = null;
          } else {
            _tmpActionUrl = _cursor.getString(_cursorIndexOfActionUrl);
          }
          _item_1.setActionUrl(_tmpActionUrl);
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          _item_1.setOrder(_tmpOrder);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfImage);
          }
          // Converter-backed format columns are decoded exactly as in getFormat, so a Format
          // reached through a product equals one read directly.
          _item_1.setImage(__imageConverter.toImage(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAction)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAction);
          }
          _item_1.setAction(__actionConverter.toAction(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfAdditional)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfAdditional);
          }
          _item_1.setAdditional(__additionalListConverter.toAdditionalList(_tmp_2));
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfProductSheets)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfProductSheets);
          }
          _item_1.setProductSheets(__additionalListConverter.toAdditionalList(_tmp_3));
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfKsp)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfKsp);
          }
          final List<String> _tmpKsp;
          _tmpKsp = __otherConverters.toStringList(_tmp_4);
          _item_1.setKsp(_tmpKsp);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfEngagements)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfEngagements);
          }
          _item_1.setEngagements(__engagementListConverter.toEngagementList(_tmp_5));
          final double _tmpMinimalPrice;
          _tmpMinimalPrice = _cursor.getDouble(_cursorIndexOfMinimalPrice);
          _item_1.setMinimalPrice(_tmpMinimalPrice);
          final String _tmpMinimalPriceText;
          if (_cursor.isNull(_cursorIndexOfMinimalPriceText)) {
            _tmpMinimalPriceText = null;
          } else {
            _tmpMinimalPriceText = _cursor.getString(_cursorIndexOfMinimalPriceText);
          }
          _item_1.setMinimalPriceText(_tmpMinimalPriceText);
          final String _tmpPriceLabel;
          if (_cursor.isNull(_cursorIndexOfPriceLabel)) {
            _tmpPriceLabel = null;
          } else {
            _tmpPriceLabel = _cursor.getString(_cursorIndexOfPriceLabel);
          }
          _item_1.setPriceLabel(_tmpPriceLabel);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfProductImages)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfProductImages);
          }
          _item_1.setProductImages(__productImageListConverter.toProductImageList(_tmp_6));
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfSellingPoints)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfSellingPoints);
          }
          _item_1.setSellingPoints(__sellingPointListConverter.toSellingPointList(_tmp_7));
          final String _tmpAnimation;
          if (_cursor.isNull(_cursorIndexOfAnimation)) {
            _tmpAnimation = null;
          } else {
            _tmpAnimation = _cursor.getString(_cursorIndexOfAnimation);
          }
          _item_1.setAnimation(_tmpAnimation);
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfVirtualCardSample)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfVirtualCardSample);
          }
          _item_1.setVirtualCardSample(__sampleConverter.toSample(_tmp_8));
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfFacet)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfFacet);
          }
          _item_1.setFacet(__facetConverter.toFacet(_tmp_9));
          final String _tmpFacetName;
          if (_cursor.isNull(_cursorIndexOfFacetName)) {
            _tmpFacetName = null;
          } else {
            _tmpFacetName = _cursor.getString(_cursorIndexOfFacetName);
          }
          _item_1.setFacetName(_tmpFacetName);
          final String _tmpSharedAlbumLink;
          if (_cursor.isNull(_cursorIndexOfSharedAlbumLink)) {
            _tmpSharedAlbumLink = null;
          } else {
            _tmpSharedAlbumLink = _cursor.getString(_cursorIndexOfSharedAlbumLink);
          }
          _item_1.setSharedAlbumLink(_tmpSharedAlbumLink);
          final boolean _tmpOptionGiftAllowed;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfOptionGiftAllowed);
          _tmpOptionGiftAllowed = _tmp_10 != 0;
          _item_1.setOptionGiftAllowed(_tmpOptionGiftAllowed);
          // The format is appended to the list shared with the caller's map, which ends up inside
          // ProductData.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even if decoding a row throws.
      _cursor.close();
    }
  }

  // Versions counterpart of the formats loader. It fills each list with the versions whose
  // productId equals the key, using the same batching and the same in-place filling.
  private void __fetchRelationshipversionsAscomLorlavikAndroidModelsLocalProductVersion(
      final LongSparseArray<ArrayList<Version>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Splits maps of more than 999 keys into batches of 999 plus a remainder, for example 1000
    // keys into 999 and 1, each queried separately.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<Version>> _tmpInnerMap = new LongSparseArray<ArrayList<Version>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipversionsAscomLorlavikAndroidModelsLocalProductVersion(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Version>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipversionsAscomLorlavikAndroidModelsLocalProductVersion(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Six named columns whose order fixes the indexes 0 to 5 used below.
    _stringBuilder.append("SELECT `id`,`productId`,`name`,`color`,`tid`,`ptid` FROM `versions` WHERE `productId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _cursorIndexOfProductId denotes the same column as _cursorIndexOfId from parent
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "productId");
      // Without a productId column, rows cannot be matched to products, so the method returns and
      // leaves the lists empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfProductId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfColor = 3;
      final int _cursorIndexOfTid = 4;
      final int _cursorIndexOfPtid = 5;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // The batch map shares its lists with the caller, so the add below reaches the caller's
        // ProductData.
        final ArrayList<Version> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Version _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpProductId;
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          final long _tmpTid;
          _tmpTid = _cursor.getLong(_cursorIndexOfTid);
          final int _tmpPtid;
          _tmpPtid = _cursor.getInt(_cursorIndexOfPtid);
          // Unlike Format, a Version is built through its constructor from the six values read, in
          // the column order of the SELECT.
          _item_1 = new Version(_tmpId,_tmpProductId,_tmpName,_tmpColor,_tmpTid,_tmpPtid);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed in finally, so a decode failure does not leave it open.
      _cursor.close();
    }
  }
}
