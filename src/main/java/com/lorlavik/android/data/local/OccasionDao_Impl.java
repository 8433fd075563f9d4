/*
 * Keeps Occasion objects in the occasions table and reads them back through Room. One
 * insert-or-replace statement binds each Occasion to twelve columns, storing visibleInCatalog as 1
 * or 0, and the readers map rows back by column name, turning any non-zero visibleInCatalog into
 * true. insert, deleteAll, deleteFromIds and the upsert each run in a transaction on the shared
 * RoomDatabase; getLocalOccasionsIds and getLiveOccasion query once and release their resources,
 * while getLiveOccasions returns a LiveData that requeries on every change. The key is bound
 * exactly as the caller gives it, so the caller's id decides which stored row a write replaces.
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

import com.lorlavik.android.models.local.Occasion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the occasions table, keyed by the occasion id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OccasionDao_Impl implements OccasionDao {
  // Database every statement, cursor and transaction here runs against; set once in the
  // constructor.
  private final RoomDatabase __db;

  // Compiled insert-or-replace statement plus the binding of one Occasion per row; insert and the
  // upsert's nested calls use it.
  private final EntityInsertionAdapter<Occasion> __insertionAdapterOfOccasion;

  // Reusable compiled DELETE; deleteAll must pair each acquire with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the insert adapter and the delete statement only; no SQL runs until a DAO method is
  // called.
  public OccasionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // An occasion with an id already stored replaces that row.
    this.__insertionAdapterOfOccasion = new EntityInsertionAdapter<Occasion>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders line up with bind indexes 1 to 12. The id is bound as given with no
        // nullif, so an occasion with id 0 is stored under 0 and a second one with id 0 replaces
        // it.
        return "INSERT OR REPLACE INTO `occasions` (`id`,`name`,`url`,`image`,`textColor`,`backgroundColor`,`fontSize`,`fontFamily`,`order`,`emarsysCategoryPath`,`analyticsName`,`visibleInCatalog`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Occasion entity) {
        // id, fontSize and order come from primitive getters and are bound without null checks, so
        // those columns always get a value from this adapter.
        statement.bindLong(1, entity.getId());
        // bindString does not take null, so each nullable text field is checked first and stored
        // as SQL NULL when absent.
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
        // The boolean is stored as an integer, true as 1 and false as 0, since SQLite has no
        // boolean type.
        final int _tmp = entity.getVisibleInCatalog() ? 1 : 0;
        statement.bindLong(12, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM occasions";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction, so a failure on any row leaves none stored; unlike
  // the home items insert, no row ids are returned.
  @Override
  public void insert(final List<Occasion> occasions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are bound and executed in list order, so if two occasions share an id the later one
      // is the one kept.
      __insertionAdapterOfOccasion.insert(occasions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The interface's default body does the work, given this DAO so its calls come back to the
  // methods here; the outer transaction makes those nested writes commit or roll back together.
  @Override
  public void upsertOccasions(final List<Occasion> occasions) {
    __db.beginTransaction();
    try {
      OccasionDao.DefaultImpls.upsertOccasions(OccasionDao_Impl.this, occasions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block so the shared statement is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes each row whose id is in the list; ids with no row are ignored. An empty list builds
  // IN(), which SQLite accepts and which matches no row, so nothing is deleted.
  @Override
  public void deleteFromIds(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM occasions where id IN(");
    final int _inputSize = ids.size();
    // One placeholder per value, e.g. three values give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled afresh on every call because the SQL text changes with the number of ids.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id binds NULL, which equals no id, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows that this call returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No ORDER BY, so rows arrive in SQLite's scan order; a caller that needs display order has to
  // sort on the order field. The query object is taken once and reused by every rerun.
  @Override
  public LiveData<List<Occasion>> getLiveOccasions() {
    final String _sql = "SELECT * from occasions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns after every write to occasions.
    return __db.getInvalidationTracker().createLiveData(new String[] {"occasions"}, false, new Callable<List<Occasion>>() {
      @Override
      public List<Occasion> call() throws Exception {
        // Reads without opening a transaction, unlike the home items feed, because this LiveData
        // was created with inTransaction set to false.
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
          // Sized to the row count so the list does not grow while rows are added.
          final List<Occasion> _result = new ArrayList<Occasion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Occasion _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpTextColor;
            if (_cursor.isNull(_cursorIndexOfTextColor)) {
              _tmpTextColor = null;
            } else {
              _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
            }
            final String _tmpBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
              _tmpBackgroundColor = null;
            } else {
              _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            }
            final int _tmpFontSize;
            // fontSize is read as a plain int, with no null check.
            _tmpFontSize = _cursor.getInt(_cursorIndexOfFontSize);
            final String _tmpFontFamily;
            if (_cursor.isNull(_cursorIndexOfFontFamily)) {
              _tmpFontFamily = null;
            } else {
              _tmpFontFamily = _cursor.getString(_cursorIndexOfFontFamily);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpEmarsysCategoryPath;
            if (_cursor.isNull(_cursorIndexOfEmarsysCategoryPath)) {
              _tmpEmarsysCategoryPath = null;
            } else {
              _tmpEmarsysCategoryPath = _cursor.getString(_cursorIndexOfEmarsysCategoryPath);
            }
            final String _tmpAnalyticsName;
            if (_cursor.isNull(_cursorIndexOfAnalyticsName)) {
              _tmpAnalyticsName = null;
            } else {
              _tmpAnalyticsName = _cursor.getString(_cursorIndexOfAnalyticsName);
            }
            final boolean _tmpVisibleInCatalog;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisibleInCatalog);
            // Any non-zero stored value reads as true, e.g. 1 or 2 give true and 0 gives false.
            _tmpVisibleInCatalog = _tmp != 0;
            _item = new Occasion();
            _item.setId(_tmpId);
            _item.setName(_tmpName);
            _item.setUrl(_tmpUrl);
            _item.setImage(_tmpImage);
            _item.setTextColor(_tmpTextColor);
            _item.setBackgroundColor(_tmpBackgroundColor);
            _item.setFontSize(_tmpFontSize);
            _item.setFontFamily(_tmpFontFamily);
            _item.setOrder(_tmpOrder);
            _item.setEmarsysCategoryPath(_tmpEmarsysCategoryPath);
            _item.setAnalyticsName(_tmpAnalyticsName);
            _item.setVisibleInCatalog(_tmpVisibleInCatalog);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays alive for the next rerun.
          _cursor.close();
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

  // Returns one entry per stored row in scan order, an empty list for an empty table; the ids come
  // back as boxed Long values.
  @Override
  public List<Long> getLocalOccasionsIds() {
    final String _sql = "SELECT id from occasions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // Only id is selected, so it sits at column 0; a NULL id would be added as a null entry,
        // not skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs once on the calling thread and returns a plain Occasion rather than a LiveData; the
  // result is null when no row has this id.
  @Override
  public Occasion getLiveOccasion(final int occasionId) {
    final String _sql = "SELECT * FROM occasions where id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding, so negative ids are passed through unchanged.
    _statement.bindLong(_argIndex, occasionId);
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
      // The SQL has no LIMIT, but only the first row is read; an empty cursor takes the else
      // branch and yields null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpTextColor;
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _tmpTextColor = null;
        } else {
          _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
        }
        final String _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        final int _tmpFontSize;
        _tmpFontSize = _cursor.getInt(_cursorIndexOfFontSize);
        final String _tmpFontFamily;
        if (_cursor.isNull(_cursorIndexOfFontFamily)) {
          _tmpFontFamily = null;
        } else {
          _tmpFontFamily = _cursor.getString(_cursorIndexOfFontFamily);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpEmarsysCategoryPath;
        if (_cursor.isNull(_cursorIndexOfEmarsysCategoryPath)) {
          _tmpEmarsysCategoryPath = null;
        } else {
          _tmpEmarsysCategoryPath = _cursor.getString(_cursorIndexOfEmarsysCategoryPath);
        }
        final String _tmpAnalyticsName;
        if (_cursor.isNull(_cursorIndexOfAnalyticsName)) {
          _tmpAnalyticsName = null;
        } else {
          _tmpAnalyticsName = _cursor.getString(_cursorIndexOfAnalyticsName);
        }
        final boolean _tmpVisibleInCatalog;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVisibleInCatalog);
        // Same rule as the live feed: non-zero reads as true.
        _tmpVisibleInCatalog = _tmp != 0;
        _result = new Occasion();
        _result.setId(_tmpId);
        _result.setName(_tmpName);
        _result.setUrl(_tmpUrl);
        _result.setImage(_tmpImage);
        _result.setTextColor(_tmpTextColor);
        _result.setBackgroundColor(_tmpBackgroundColor);
        _result.setFontSize(_tmpFontSize);
        _result.setFontFamily(_tmpFontFamily);
        _result.setOrder(_tmpOrder);
        _result.setEmarsysCategoryPath(_tmpEmarsysCategoryPath);
        _result.setAnalyticsName(_tmpAnalyticsName);
        _result.setVisibleInCatalog(_tmpVisibleInCatalog);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every converter is made here by its no-arg constructor, so none has to be supplied from
   * outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
