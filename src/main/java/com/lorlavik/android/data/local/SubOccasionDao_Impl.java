/*
 * Stores and reads sub-occasion rows in a Room database, turning each SubOccasion into eleven
 * columns and back. Writes go through one shared insertion adapter or a compiled DELETE, each
 * inside a transaction that keeps its changes only when setTransactionSuccessful runs before
 * endTransaction. Reads bind a pooled query, find columns by name and rebuild objects through
 * setters. The filter list is stored as one string by a shared converter, and the nullable Boolean
 * is stored as 0 or 1. The two upsert methods and updateSubOccasion run the interface's own
 * default bodies inside a transaction, so any calls those bodies make back into this DAO join it.
 * One read returns LiveData that queries again when the table changes.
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

import androidx.room.RoomDatabaseKt;
import com.lorlavik.android.models.local.Filter;
import com.lorlavik.android.models.local.SubOccasion;
import com.lorlavik.android.models.local.converters.FilterListConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the sub_occasions table, keyed by uid. The reads return only rows of the
 * 'fr' locale.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubOccasionDao_Impl implements SubOccasionDao {
  // Database whose transaction calls wrap every write here and whose query methods serve every
  // read.
  private final RoomDatabase __db;

  // Built once and reused for every insert; it supplies the INSERT OR REPLACE below and calls bind
  // once per entity.
  private final EntityInsertionAdapter<SubOccasion> __insertionAdapterOfSubOccasion;

  // One compiled DELETE reused across calls; each acquire must be matched by a release, which
  // deleteAll does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One converter serves both directions, fromFilterList on write and toFilterList on each row
  // read, so the stored text is whatever format this pair agrees on.
  private final FilterListConverter __filterListConverter = new FilterListConverter();

  // Builds the insert adapter and the delete statement once; their SQL is compiled only when they
  // are first acquired.
  public SubOccasionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // uid is written as given: a row with the same uid is replaced.
    this.__insertionAdapterOfSubOccasion = new EntityInsertionAdapter<SubOccasion>(__db) {
      @Override
      public String createQuery() {
        // The eleven placeholders are filled by bind in this column order, e.g. parameter 6 is
        // order and 10 is new, so adding a column means changing both this list and bind.
        return "INSERT OR REPLACE INTO `sub_occasions` (`uid`,`id`,`occasionId`,`url`,`name`,`order`,`emarsysCategoryPath`,`filters`,`selectedTag`,`new`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SubOccasion entity) {
        // uid, id, occasionId and order are primitives and are bound as they are; the reference
        // fields below are checked for null and bound as SQL NULL.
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
        // The whole filter list becomes one text column; if the converter yields null, the column
        // is stored as NULL.
        final String _tmp = __filterListConverter.fromFilterList(entity.getFilters());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        if (entity.getSelectedTag() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSelectedTag());
        }
        // The nullable Boolean becomes 1 for true, 0 for false and NULL for null, e.g. getNew()
        // false binds 0.
        final Integer _tmp_1;
        if (entity.getNew() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getNew() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        if (entity.getLocale() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLocale());
        }
      }
    };
    // Removes every row of every locale, not only the 'fr' rows the reads return.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sub_occasions";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<SubOccasion> subOccasions) {
    // Room's guard against making this blocking call from inside a suspending transaction that is
    // not running on this thread.
    __db.assertNotSuspendingTransaction();
    // All rows share one transaction: if any bind or insert throws, endTransaction runs without
    // setTransactionSuccessful and none of the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubOccasion.insert(subOccasions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSubOccasion(final SubOccasion subOccasion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same commit rule as insert, for a single row; an existing row with the same uid is
      // replaced, not duplicated.
      __insertionAdapterOfSubOccasion.insert(subOccasion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspends until the default body has run inside one transaction, on Room's transaction thread.
  @Override
  public Object upsertSubOccasions(final List<SubOccasion> subOccasions, final int occasionId,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SubOccasionDao.DefaultImpls.upsertSubOccasions(SubOccasionDao_Impl.this, subOccasions, occasionId, __cont), $completion);
  }

  @Override
  public SubOccasion upsertSubOccasionTagged(final int subOccasionId) {
    // The default body runs inside this transaction, so any DAO calls it makes nest into it and
    // are committed or rolled back together.
    __db.beginTransaction();
    try {
      SubOccasion _result = SubOccasionDao.DefaultImpls.upsertSubOccasionTagged(SubOccasionDao_Impl.this, subOccasionId);
      __db.setTransactionSuccessful();
      // The return inside try still passes through finally, so the transaction has ended before
      // the caller gets the row.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSubOccasion(final SubOccasion subOccasion) {
    // Same pattern as upsertSubOccasionTagged without a result: if the default body throws,
    // setTransactionSuccessful is skipped and its writes roll back.
    __db.beginTransaction();
    try {
      SubOccasionDao.DefaultImpls.updateSubOccasion(SubOccasionDao_Impl.this, subOccasion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and given back in finally after it
    // ends, so a failed delete still releases it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows that this returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteFromUids(final List<Long> uids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM sub_occasions WHERE uid IN (");
    // With zero uids the SQL reads IN (), which in SQLite matches no row, so nothing is deleted.
    final int _inputSize = uids.size();
    // One placeholder per value, e.g. three values give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled again on each call because the placeholder count changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : uids) {
      // A null entry binds NULL, which IN never matches, so that entry deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countSubOccasions(final int occasionId) {
    // COUNT returns one row even when nothing matches, so the usual result for an empty occasion
    // is 0 read from that row; the else branch covers only a cursor with no rows.
    final String _sql = "SELECT COUNT(1) FROM sub_occasions WHERE occasionId = ? AND locale = 'fr'";
    // Takes a pooled query sized for one argument; release in finally returns it to the pool after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, occasionId);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as it is rather than an in-memory copy, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getLocalSubOccasionsUids(final int occasionId) {
    // The uids come back in whatever order SQLite returns them, since the query has no ORDER BY.
    final String _sql = "SELECT uid FROM sub_occasions WHERE locale = 'fr' AND occasionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, occasionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized from the row count; an occasion with no 'fr' rows yields an empty list, never
      // null.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // A NULL uid becomes a null list element rather than 0.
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

  @Override
  public SubOccasion getSubOccasion(final int id) {
    // There is no ORDER BY and only the first row is read, so if several 'fr' rows share this id,
    // the query does not fix which one is returned.
    final String _sql = "SELECT * FROM sub_occasions WHERE locale = 'fr' AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading, so the column order of SELECT
      // * does not matter; a missing column throws here.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOccasionId = CursorUtil.getColumnIndexOrThrow(_cursor, "occasionId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfEmarsysCategoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "emarsysCategoryPath");
      final int _cursorIndexOfFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filters");
      final int _cursorIndexOfSelectedTag = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedTag");
      final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "new");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final SubOccasion _result;
      // moveToFirst is false when no 'fr' row has this id, which leads to the null result below.
      if (_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpOccasionId;
        _tmpOccasionId = _cursor.getInt(_cursorIndexOfOccasionId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpEmarsysCategoryPath;
        if (_cursor.isNull(_cursorIndexOfEmarsysCategoryPath)) {
          _tmpEmarsysCategoryPath = null;
        } else {
          _tmpEmarsysCategoryPath = _cursor.getString(_cursorIndexOfEmarsysCategoryPath);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFilters)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFilters);
        }
        final List<Filter> _tmpFilters;
        // The converter receives null when the column is NULL, and whatever it returns is set on
        // the object as is.
        _tmpFilters = __filterListConverter.toFilterList(_tmp);
        final Integer _tmpSelectedTag;
        if (_cursor.isNull(_cursorIndexOfSelectedTag)) {
          _tmpSelectedTag = null;
        } else {
          _tmpSelectedTag = _cursor.getInt(_cursorIndexOfSelectedTag);
        }
        final Boolean _tmpNew;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNew)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfNew);
        }
        if (_tmp_1 == null) {
          _tmpNew = null;
        } else {
          // Any nonzero stored value reads back as true, e.g. 2 gives true, so the 1 or 0 written
          // by bind round-trips.
          _tmpNew = _tmp_1 != 0;
        }
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        // The object is made by its no-arg constructor and filled through setters, so every column
        // is assigned even when its value is null.
        _result = new SubOccasion();
        _result.setUid(_tmpUid);
        _result.setId(_tmpId);
        _result.setOccasionId(_tmpOccasionId);
        _result.setUrl(_tmpUrl);
        _result.setName(_tmpName);
        _result.setOrder(_tmpOrder);
        _result.setEmarsysCategoryPath(_tmpEmarsysCategoryPath);
        _result.setFilters(_tmpFilters);
        _result.setSelectedTag(_tmpSelectedTag);
        _result.setNew(_tmpNew);
        _result.setLocale(_tmpLocale);
      } else {
        // No matching row gives null, not an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SubOccasion>> getLiveSubOccasions(final int occasionId) {
    // The statement is bound once here and reused on every rerun, so the occasionId stays fixed
    // for the life of this LiveData.
    final String _sql = "SELECT * FROM sub_occasions WHERE locale = 'fr' AND occasionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, occasionId);
    // Reruns after every write to sub_occasions.
    return __db.getInvalidationTracker().createLiveData(new String[] {"sub_occasions"}, false, new Callable<List<SubOccasion>>() {
      @Override
      public List<SubOccasion> call() throws Exception {
        // Runs on each rerun outside a transaction, since createLiveData was given false; the
        // statement is not released here because later reruns still need it.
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
          final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "new");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          // getCount only sizes the list; rows are added as the cursor advances, and no rows give
          // an empty list.
          final List<SubOccasion> _result = new ArrayList<SubOccasion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubOccasion _item;
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpOccasionId;
            _tmpOccasionId = _cursor.getInt(_cursorIndexOfOccasionId);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpEmarsysCategoryPath;
            if (_cursor.isNull(_cursorIndexOfEmarsysCategoryPath)) {
              _tmpEmarsysCategoryPath = null;
            } else {
              _tmpEmarsysCategoryPath = _cursor.getString(_cursorIndexOfEmarsysCategoryPath);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFilters)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFilters);
            }
            final List<Filter> _tmpFilters;
            _tmpFilters = __filterListConverter.toFilterList(_tmp);
            final Integer _tmpSelectedTag;
            if (_cursor.isNull(_cursorIndexOfSelectedTag)) {
              _tmpSelectedTag = null;
            } else {
              _tmpSelectedTag = _cursor.getInt(_cursorIndexOfSelectedTag);
            }
            final Boolean _tmpNew;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNew)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfNew);
            }
            if (_tmp_1 == null) {
              _tmpNew = null;
            } else {
              _tmpNew = _tmp_1 != 0;
            }
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            _item = new SubOccasion();
            _item.setUid(_tmpUid);
            _item.setId(_tmpId);
            _item.setOccasionId(_tmpOccasionId);
            _item.setUrl(_tmpUrl);
            _item.setName(_tmpName);
            _item.setOrder(_tmpOrder);
            _item.setEmarsysCategoryPath(_tmpEmarsysCategoryPath);
            _item.setFilters(_tmpFilters);
            _item.setSelectedTag(_tmpSelectedTag);
            _item.setNew(_tmpNew);
            _item.setLocale(_tmpLocale);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when this callable is garbage collected, which is
        // once the LiveData no longer references it.
        _statement.release();
      }
    });
  }

  @Override
  public List<SubOccasion> getSubOccasions(final int occasionId) {
    // Same query and row mapping as getLiveSubOccasions, run once on the caller's thread; an empty
    // result gives an empty list, never null.
    final String _sql = "SELECT * FROM sub_occasions WHERE locale = 'fr' AND occasionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, occasionId);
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
      final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "new");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final List<SubOccasion> _result = new ArrayList<SubOccasion>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SubOccasion _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpOccasionId;
        _tmpOccasionId = _cursor.getInt(_cursorIndexOfOccasionId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpEmarsysCategoryPath;
        if (_cursor.isNull(_cursorIndexOfEmarsysCategoryPath)) {
          _tmpEmarsysCategoryPath = null;
        } else {
          _tmpEmarsysCategoryPath = _cursor.getString(_cursorIndexOfEmarsysCategoryPath);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFilters)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFilters);
        }
        final List<Filter> _tmpFilters;
        _tmpFilters = __filterListConverter.toFilterList(_tmp);
        final Integer _tmpSelectedTag;
        if (_cursor.isNull(_cursorIndexOfSelectedTag)) {
          _tmpSelectedTag = null;
        } else {
          _tmpSelectedTag = _cursor.getInt(_cursorIndexOfSelectedTag);
        }
        final Boolean _tmpNew;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNew)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfNew);
        }
        if (_tmp_1 == null) {
          _tmpNew = null;
        } else {
          _tmpNew = _tmp_1 != 0;
        }
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        _item = new SubOccasion();
        _item.setUid(_tmpUid);
        _item.setId(_tmpId);
        _item.setOccasionId(_tmpOccasionId);
        _item.setUrl(_tmpUrl);
        _item.setName(_tmpName);
        _item.setOrder(_tmpOrder);
        _item.setEmarsysCategoryPath(_tmpEmarsysCategoryPath);
        _item.setFilters(_tmpFilters);
        _item.setSelectedTag(_tmpSelectedTag);
        _item.setNew(_tmpNew);
        _item.setLocale(_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement is released, in the same order as the other
      // reads.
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
