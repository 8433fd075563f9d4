/*
 * Stores HomeItem objects in the home_items table and reads them back through Room. Writes go
 * through one insert-or-replace statement that binds each item to seventeen columns; the converter
 * fields turn textDecoration, bannerTitle and the nested content list into strings on the way in
 * and back into objects on the way out. insert, deleteAll and the upsert each run inside a
 * transaction on the shared RoomDatabase. getHomeItem and getHomeItems query once and release
 * their cursor and pooled query before returning, while getLiveHomeItems hands back a LiveData
 * that requeries whenever home_items changes. A converted value comes back unchanged only if each
 * converter's from and to methods undo each other.
 */
package com.lorlavik.android.data.local;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlavik.android.models.local.converters.BannerTitleConverter;
import com.lorlavik.android.models.local.converters.DecorationConverter;
import com.lorlavik.android.models.local.converters.HomeItemsListConverter;
import com.lorlavik.android.models.local.home.BannerTitle;
import com.lorlavik.android.models.local.home.Decoration;
import com.lorlavik.android.models.local.home.HomeItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the home_items table. sid is the row id SQLite gives an item stored with
 * sid 0; the inserts return it, and getHomeItem and getHomeItems look items up by it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeDao_Impl implements HomeDao {
  // Database that every statement, cursor and transaction here runs against; set once in the
  // constructor and shared by all methods.
  private final RoomDatabase __db;

  // Holds the compiled insert-or-replace statement and binds one HomeItem to it per row; both
  // insert overloads go through it.
  private final EntityInsertionAdapter<HomeItem> __insertionAdapterOfHomeItem;

  // Compiled DELETE kept for reuse; deleteAll borrows it with acquire and must hand it back with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One instance serves the bind step and all three read paths, so writes and reads use the same
  // string form of a Decoration.
  private final DecorationConverter __decorationConverter = new DecorationConverter();

  // Shared by bind and every reader so the bannerTitle column is written and parsed the same way.
  private final BannerTitleConverter __bannerTitleConverter = new BannerTitleConverter();

  // Turns the nested content list to and from the single content column; shared by bind and every
  // reader.
  private final HomeItemsListConverter __homeItemsListConverter = new HomeItemsListConverter();

  // Only builds the insert adapter and the delete statement; no SQL runs until one of the DAO
  // methods is called.
  public HomeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0): an item with sid 0 gets a new sid; any other sid replaces that row.
    this.__insertionAdapterOfHomeItem = new EntityInsertionAdapter<HomeItem>(__db) {
      @Override
      public String createQuery() {
        // The seventeen placeholders line up with the bind indexes below, sid at 1 and order at
        // 17, so a new column needs a matching entry in both places. OR REPLACE means a row whose
        // key already exists is overwritten instead of causing a constraint error.
        return "INSERT OR REPLACE INTO `home_items` (`sid`,`id`,`type`,`title`,`message`,`image`,`ctaText`,`link`,`promoCode`,`textDecoration`,`bannerTitle`,`linkColor`,`backgroundColor`,`width`,`height`,`content`,`order`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HomeItem entity) {
        // getSid is bound as a plain long, so sid is never bound as NULL here; only nullif in the
        // query turns a 0 into NULL.
        statement.bindLong(1, entity.getSid());
        statement.bindLong(2, entity.getId());
        // bindString does not accept null, so each nullable text field is checked first and stored
        // as SQL NULL when absent; the readers reverse this with isNull.
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMessage());
        }
        if (entity.getImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImage());
        }
        if (entity.getCtaText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCtaText());
        }
        if (entity.getLink() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLink());
        }
        if (entity.getPromoCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPromoCode());
        }
        // The converter's output decides NULL: if fromDecoration returns null, the column is
        // stored as NULL whatever the Decoration was.
        final String _tmp = __decorationConverter.fromDecoration(entity.getTextDecoration());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp);
        }
        // Same pattern as textDecoration: a null string from the converter becomes a NULL column.
        final String _tmp_1 = __bannerTitleConverter.fromBannerTitle(entity.getBannerTitle());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_1);
        }
        if (entity.getLinkColor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLinkColor());
        }
        if (entity.getBackgroundColor() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBackgroundColor());
        }
        // width and height are boxed Integers, so an absent size is stored as NULL instead of 0; a
        // present value is widened to long by bindLong.
        if (entity.getWidth() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getWidth());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getHeight());
        }
        // The whole nested list becomes one string in this row; the nested items get no rows of
        // their own and carry no sid in this table.
        final String _tmp_2 = __homeItemsListConverter.fromHomeItemsList(entity.getContent());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_2);
        }
        // order is bound directly without a null check; getLiveHomeItems sorts on this column.
        statement.bindLong(17, entity.getOrder());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row goes; the rows disappear only when deleteAll's transaction
        // commits.
        final String _query = "DELETE FROM home_items";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction, so a failure on any item leaves none of them stored.
  // Returns the row ids in input order, e.g. items with sid 0, 0 and 7 written to an empty table
  // give 1, 2 and 7.
  @Override
  public List<Long> insert(final List<HomeItem> homeItems) {
    // Throws if called from inside a suspending Room transaction; this method opens its own
    // blocking one instead.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfHomeItem.insertAndReturnIdsList(homeItems);
      // Without this mark, endTransaction rolls back every row written in the batch.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure; if insertion threw, the transaction ends unmarked, the
      // batch is rolled back and the exception reaches the caller.
      __db.endTransaction();
    }
  }

  // Returns the sid the row ended up with: a new row id when the item's sid was 0, otherwise the
  // sid it was given, replacing any row already stored under it.
  @Override
  public long insert(final HomeItem homeItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfHomeItem.insertAndReturnId(homeItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The work is done by the interface's default body, given this DAO so its own calls come back to
  // the methods here. The outer transaction makes all of those nested writes commit or roll back
  // together.
  @Override
  public void upsertHomeItems(final List<HomeItem> homeItems) {
    __db.beginTransaction();
    try {
      HomeDao.DefaultImpls.upsertHomeItems(HomeDao_Impl.this, homeItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block, so the shared statement
    // is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that this call returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Matches the argument against sid, not the id column, and returns null when no row matches. For
  // example getHomeItem(0) finds nothing among rows written by this class, because nullif never
  // lets a sid of 0 be stored.
  @Override
  public HomeItem getHomeItem(final long id) {
    final String _sql = "SELECT * FROM home_items where sid = ? LIMIT 1";
    // Takes a query object from Room's pool sized for one argument; the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and returns a live cursor, which the finally block closes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before any row is read; a missing column throws
      // at once instead of filling the wrong field.
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaText");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promoCode");
      final int _cursorIndexOfTextDecoration = CursorUtil.getColumnIndexOrThrow(_cursor, "textDecoration");
      final int _cursorIndexOfBannerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerTitle");
      final int _cursorIndexOfLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "linkColor");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final HomeItem _result;
      // LIMIT 1 and moveToFirst together read at most one row; an empty cursor takes the else
      // branch and yields null.
      if (_cursor.moveToFirst()) {
        final long _tmpSid;
        _tmpSid = _cursor.getLong(_cursorIndexOfSid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpType;
        // A NULL column becomes a null field, the inverse of the NULL binding in bind.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpCtaText;
        if (_cursor.isNull(_cursorIndexOfCtaText)) {
          _tmpCtaText = null;
        } else {
          _tmpCtaText = _cursor.getString(_cursorIndexOfCtaText);
        }
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpPromoCode;
        if (_cursor.isNull(_cursorIndexOfPromoCode)) {
          _tmpPromoCode = null;
        } else {
          _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTextDecoration)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTextDecoration);
        }
        final Decoration _tmpTextDecoration;
        // The converter is called even for a NULL column, so toDecoration receives null and
        // decides what an absent decoration becomes.
        _tmpTextDecoration = __decorationConverter.toDecoration(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBannerTitle)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfBannerTitle);
        }
        final BannerTitle _tmpBannerTitle;
        // As with textDecoration, toBannerTitle receives null when the column is NULL.
        _tmpBannerTitle = __bannerTitleConverter.toBannerTitle(_tmp_1);
        final String _tmpLinkColor;
        if (_cursor.isNull(_cursorIndexOfLinkColor)) {
          _tmpLinkColor = null;
        } else {
          _tmpLinkColor = _cursor.getString(_cursorIndexOfLinkColor);
        }
        final String _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        // Boxed so a NULL width comes back as null rather than 0.
        final Integer _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        }
        final Integer _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfContent);
        }
        final List<HomeItem> _tmpContent;
        // Rebuilds the nested list from its stored string; a NULL column passes null to the
        // converter.
        _tmpContent = __homeItemsListConverter.toHomeItemsList(_tmp_2);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        // sid is copied onto the new item, so writing this same object back through insert
        // replaces its row instead of adding a new one.
        _result = new HomeItem();
        _result.setSid(_tmpSid);
        _result.setId(_tmpId);
        _result.setType(_tmpType);
        _result.setTitle(_tmpTitle);
        _result.setMessage(_tmpMessage);
        _result.setImage(_tmpImage);
        _result.setCtaText(_tmpCtaText);
        _result.setLink(_tmpLink);
        _result.setPromoCode(_tmpPromoCode);
        _result.setTextDecoration(_tmpTextDecoration);
        _result.setBannerTitle(_tmpBannerTitle);
        _result.setLinkColor(_tmpLinkColor);
        _result.setBackgroundColor(_tmpBackgroundColor);
        _result.setWidth(_tmpWidth);
        _result.setHeight(_tmpHeight);
        _result.setContent(_tmpContent);
        _result.setOrder(_tmpOrder);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns matching rows in the order SQLite scans them, not the order of ids; ids with no row
  // are skipped, and a repeated id still yields its row once. An empty list builds IN(), which
  // SQLite accepts and which matches nothing, so the result is empty.
  @Override
  public List<HomeItem> getHomeItems(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM home_items where sid IN(");
    final int _inputSize = ids.size();
    // Writes as many placeholders as there are ids, e.g. ids 4, 9 and 12 produce IN(?,?,?) bound
    // to those three values.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query must hold exactly one argument per placeholder, so its size is the list
    // size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id binds NULL, which no sid equals, so it adds nothing to the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaText");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promoCode");
      final int _cursorIndexOfTextDecoration = CursorUtil.getColumnIndexOrThrow(_cursor, "textDecoration");
      final int _cursorIndexOfBannerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerTitle");
      final int _cursorIndexOfLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "linkColor");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      // Sized to the row count so the list does not grow while rows are added.
      final List<HomeItem> _result = new ArrayList<HomeItem>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once and stops
      // after the last.
      while (_cursor.moveToNext()) {
        final HomeItem _item;
        final long _tmpSid;
        _tmpSid = _cursor.getLong(_cursorIndexOfSid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpCtaText;
        if (_cursor.isNull(_cursorIndexOfCtaText)) {
          _tmpCtaText = null;
        } else {
          _tmpCtaText = _cursor.getString(_cursorIndexOfCtaText);
        }
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpPromoCode;
        if (_cursor.isNull(_cursorIndexOfPromoCode)) {
          _tmpPromoCode = null;
        } else {
          _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTextDecoration)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTextDecoration);
        }
        final Decoration _tmpTextDecoration;
        _tmpTextDecoration = __decorationConverter.toDecoration(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBannerTitle)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfBannerTitle);
        }
        final BannerTitle _tmpBannerTitle;
        _tmpBannerTitle = __bannerTitleConverter.toBannerTitle(_tmp_1);
        final String _tmpLinkColor;
        if (_cursor.isNull(_cursorIndexOfLinkColor)) {
          _tmpLinkColor = null;
        } else {
          _tmpLinkColor = _cursor.getString(_cursorIndexOfLinkColor);
        }
        final String _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        final Integer _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        }
        final Integer _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfContent);
        }
        final List<HomeItem> _tmpContent;
        _tmpContent = __homeItemsListConverter.toHomeItemsList(_tmp_2);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item = new HomeItem();
        _item.setSid(_tmpSid);
        _item.setId(_tmpId);
        _item.setType(_tmpType);
        _item.setTitle(_tmpTitle);
        _item.setMessage(_tmpMessage);
        _item.setImage(_tmpImage);
        _item.setCtaText(_tmpCtaText);
        _item.setLink(_tmpLink);
        _item.setPromoCode(_tmpPromoCode);
        _item.setTextDecoration(_tmpTextDecoration);
        _item.setBannerTitle(_tmpBannerTitle);
        _item.setLinkColor(_tmpLinkColor);
        _item.setBackgroundColor(_tmpBackgroundColor);
        _item.setWidth(_tmpWidth);
        _item.setHeight(_tmpHeight);
        _item.setContent(_tmpContent);
        _item.setOrder(_tmpOrder);
        // Each row yields a new HomeItem, so callers never share objects between results.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows sorted by the order column ascending; order is backquoted because it is an
  // SQL keyword. The query object is taken once here and reused by every rerun of the callable
  // below.
  @Override
  public LiveData<List<HomeItem>> getLiveHomeItems() {
    final String _sql = "SELECT * FROM home_items ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns after every write to home_items; each read runs in its own transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"home_items"}, true, new Callable<List<HomeItem>>() {
      @Override
      public List<HomeItem> call() throws Exception {
        // Holding the read in one transaction keeps a write from landing partway through the pass
        // over the cursor.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfCtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaText");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promoCode");
            final int _cursorIndexOfTextDecoration = CursorUtil.getColumnIndexOrThrow(_cursor, "textDecoration");
            final int _cursorIndexOfBannerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerTitle");
            final int _cursorIndexOfLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "linkColor");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final List<HomeItem> _result = new ArrayList<HomeItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final HomeItem _item;
              final long _tmpSid;
              _tmpSid = _cursor.getLong(_cursorIndexOfSid);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
              }
              final String _tmpCtaText;
              if (_cursor.isNull(_cursorIndexOfCtaText)) {
                _tmpCtaText = null;
              } else {
                _tmpCtaText = _cursor.getString(_cursorIndexOfCtaText);
              }
              final String _tmpLink;
              if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
              }
              final String _tmpPromoCode;
              if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                _tmpPromoCode = null;
              } else {
                _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
              }
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTextDecoration)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTextDecoration);
              }
              final Decoration _tmpTextDecoration;
              _tmpTextDecoration = __decorationConverter.toDecoration(_tmp);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfBannerTitle)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfBannerTitle);
              }
              final BannerTitle _tmpBannerTitle;
              _tmpBannerTitle = __bannerTitleConverter.toBannerTitle(_tmp_1);
              final String _tmpLinkColor;
              if (_cursor.isNull(_cursorIndexOfLinkColor)) {
                _tmpLinkColor = null;
              } else {
                _tmpLinkColor = _cursor.getString(_cursorIndexOfLinkColor);
              }
              final String _tmpBackgroundColor;
              if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                _tmpBackgroundColor = null;
              } else {
                _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
              }
              final Integer _tmpWidth;
              if (_cursor.isNull(_cursorIndexOfWidth)) {
                _tmpWidth = null;
              } else {
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              }
              final Integer _tmpHeight;
              if (_cursor.isNull(_cursorIndexOfHeight)) {
                _tmpHeight = null;
              } else {
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              }
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfContent);
              }
              final List<HomeItem> _tmpContent;
              _tmpContent = __homeItemsListConverter.toHomeItemsList(_tmp_2);
              final int _tmpOrder;
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
              _item = new HomeItem();
              _item.setSid(_tmpSid);
              _item.setId(_tmpId);
              _item.setType(_tmpType);
              _item.setTitle(_tmpTitle);
              _item.setMessage(_tmpMessage);
              _item.setImage(_tmpImage);
              _item.setCtaText(_tmpCtaText);
              _item.setLink(_tmpLink);
              _item.setPromoCode(_tmpPromoCode);
              _item.setTextDecoration(_tmpTextDecoration);
              _item.setBannerTitle(_tmpBannerTitle);
              _item.setLinkColor(_tmpLinkColor);
              _item.setBackgroundColor(_tmpBackgroundColor);
              _item.setWidth(_tmpWidth);
              _item.setHeight(_tmpHeight);
              _item.setContent(_tmpContent);
              _item.setOrder(_tmpOrder);
              _result.add(_item);
            }
            // Marked successful only after every row is mapped; if mapping throws, the transaction
            // ends unmarked and the exception leaves call.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed after each run, but the query is kept because the next rerun
            // binds and runs it again.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled query goes back only when this callable is garbage collected, since every rerun
      // until then still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Every converter is made here by its no-arg constructor, so none has to be supplied from
   * outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
