/*
 * Saves, deletes and reads Draft rows in the drafts table of a Room database. Writes go through
 * one insert adapter and two shared delete statements. Each write runs in its own transaction on
 * the shared __db, and the statement objects are built once and reused. Reads turn each cursor row
 * into a new Draft, column by column, mapping SQL NULL to Java null and 0/1 integers to nullable
 * Booleans. Two reads return LiveData that re-runs a query bound once whenever the drafts table
 * changes; getDraft reads once on the caller's thread.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlavik.android.models.local.Draft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every statement object is built once in the constructor and reused by each call, so all DAO
 * calls on one instance share the same compiled SQL.
 */
@SuppressWarnings("unchecked")
public final class DraftDao_Impl implements DraftDao {
  /**
   * The database that each method opens its transaction and runs its queries on; the LiveData
   * reads also use its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE statement once and, on each insert, binds one Draft's 17 fields
   * to it.
   */
  private final EntityInsertionAdapter<Draft> __insertionAdapterOfDraft;

  /**
   * Shared statement: acquire hands out the cached compiled DELETE and release returns it, so each
   * call must pair the two.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDrafts;

  /**
   * Same acquire/release contract as the statement above, with one parameter for did.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDraftById;

  public DraftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Builds the three statement holders; none of them touches the database until a method first
    // uses it.
    this.__insertionAdapterOfDraft = new EntityInsertionAdapter<Draft>(__db) {
      // OR REPLACE means a row whose key conflicts with the new one is deleted and the new row is
      // inserted, so saving a Draft with an existing id overwrites it instead of throwing.
      @Override
      public String createQuery() {
        // nullif(?, 0): an id of 0 lets SQLite generate the primary key
        return "INSERT OR REPLACE INTO `drafts` (`id`,`did`,`tid`,`title`,`dateCreation`,`dateUpdate`,`dateExpiration`,`imageUrl`,`persoUrl`,`addBasketUrl`,`orderUrl`,`reorderUrl`,`sharedAlbum`,`contributionsOpen`,`sharedAlbumUrl`,`contributionsCount`,`contributionsUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 17 follow the column list in createQuery exactly, so adding or reordering a
      // column means changing both places. Example: getId() returning 0 binds 0 at position 1,
      // nullif turns it into NULL and SQLite assigns a fresh id; getId() returning 12 stays 12 and
      // replaces row 12 if one exists.
      @Override
      public void bind(SupportSQLiteStatement stmt, Draft value) {
        // id, did and tid are bound directly as longs with no null branch.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDid());
        stmt.bindLong(3, value.getTid());
        // Each nullable String column gets SQL NULL when its getter returns null, so a stored row
        // keeps the difference between null and empty text.
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDateCreation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDateCreation());
        }
        if (value.getDateUpdate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateUpdate());
        }
        if (value.getDateExpiration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateExpiration());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageUrl());
        }
        if (value.getPersoUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPersoUrl());
        }
        if (value.getAddBasketUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAddBasketUrl());
        }
        if (value.getOrderUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOrderUrl());
        }
        if (value.getReorderUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReorderUrl());
        }
        // Nullable booleans are stored as 1/0 or NULL
        final Integer _tmp;
        if (value.getSharedAlbum() == null) {
          _tmp = null;
        } else {
          // Example: getSharedAlbum() returning false binds 0 at position 13, true binds 1, and
          // null binds SQL NULL.
          _tmp = value.getSharedAlbum() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        final Integer _tmp_1;
        // Same three-way mapping for contributionsOpen at position 14.
        if (value.getContributionsOpen() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getContributionsOpen() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        if (value.getSharedAlbumUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSharedAlbumUrl());
        }
        // contributionsCount is bound as a plain number with no null branch, unlike the String and
        // Boolean columns around it.
        stmt.bindLong(16, value.getContributionsCount());
        if (value.getContributionsUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getContributionsUrl());
        }
      }
    };
    // Deletes every row in drafts; there are no parameters to bind.
    this.__preparedStmtOfDeleteAllDrafts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM drafts";
        return _query;
      }
    };
    // Matches on did, not on the id primary key, so every row with that did is removed.
    this.__preparedStmtOfDeleteDraftById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM drafts WHERE did=?";
        return _query;
      }
    };
  }

  /**
   * If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
   * the insert back.
   */
  @Override
  public void insert(final Draft draft) {
    // Room throws here if this blocking call is made while a coroutine-based transaction is open
    // on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDraft.insert(draft);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * One transaction covers the whole list, so either every draft is written or, if one bind or
   * insert throws, none are. An empty list commits with no rows written.
   */
  @Override
  public void insert(final List<Draft> drafts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDraft.insert(drafts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Has no suspending-transaction check. Because Android SQLite transactions nest on one thread,
   * any DAO call the default body makes through this instance joins this transaction and commits
   * or rolls back with it.
   */
  @Override
  public void upsertDraft(final Draft draft, final String title) {
    __db.beginTransaction();
    try {
      // Delegates to the interface's default implementation inside a transaction
      DraftDao.DefaultImpls.upsertDraft(DraftDao_Impl.this, draft, title);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping as upsertDraft for a list: the default body's work for all drafts commits
   * together or not at all.
   */
  @Override
  public void upsertDrafts(final List<Draft> drafts) {
    __db.beginTransaction();
    try {
      DraftDao.DefaultImpls.upsertDrafts(DraftDao_Impl.this, drafts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction begins and released in finally after it ends,
   * so the cached statement goes back even when the delete throws.
   */
  @Override
  public void deleteAllDrafts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDrafts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDrafts.release(_stmt);
    }
  }

  /**
   * Example: did = 7 deletes every row whose did is 7, whatever their id. When no row matches,
   * nothing is deleted and no error is raised.
   */
  @Override
  public void deleteDraftById(final int did) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDraftById.acquire();
    int _argIndex = 1;
    // The single placeholder is position 1; the int did is widened to long for binding.
    _stmt.bindLong(_argIndex, did);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDraftById.release(_stmt);
    }
  }

  /**
   * The query is acquired and bound once, here on the calling thread, so did and tid stay fixed
   * for the life of the returned LiveData.
   */
  @Override
  public LiveData<Draft> getLiveDraft(final int did, final long tid) {
    final String _sql = "SELECT * FROM drafts WHERE did=? AND tid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, did);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tid);
    // "drafts" names the table whose changes make the tracker re-run call(). The true flag goes
    // with the transaction that call() opens itself.
    return __db.getInvalidationTracker().createLiveData(new String[]{"drafts"}, true, new Callable<Draft>() {
      @Override
      public Draft call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are looked up by name, so the column order of SELECT * does not matter. A
            // column missing from the table makes getColumnIndexOrThrow throw before any row is
            // read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
            final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreation");
            final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
            final int _cursorIndexOfDateExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateExpiration");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfPersoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "persoUrl");
            final int _cursorIndexOfAddBasketUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "addBasketUrl");
            final int _cursorIndexOfOrderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "orderUrl");
            final int _cursorIndexOfReorderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reorderUrl");
            final int _cursorIndexOfSharedAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedAlbum");
            final int _cursorIndexOfContributionsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "contributionsOpen");
            final int _cursorIndexOfSharedAlbumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedAlbumUrl");
            final int _cursorIndexOfContributionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contributionsCount");
            final int _cursorIndexOfContributionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contributionsUrl");
            final Draft _result;
            // Only the first row is used, so if several rows share did and tid the rest are
            // ignored. With no match _result is null and the LiveData emits null.
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpDid;
              _tmpDid = _cursor.getInt(_cursorIndexOfDid);
              final long _tmpTid;
              // tid is read as a long, matching the long parameter, while id and did are read as
              // ints.
              _tmpTid = _cursor.getLong(_cursorIndexOfTid);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpDateCreation;
              if (_cursor.isNull(_cursorIndexOfDateCreation)) {
                _tmpDateCreation = null;
              } else {
                _tmpDateCreation = _cursor.getString(_cursorIndexOfDateCreation);
              }
              final String _tmpDateUpdate;
              if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
                _tmpDateUpdate = null;
              } else {
                _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
              }
              final String _tmpDateExpiration;
              if (_cursor.isNull(_cursorIndexOfDateExpiration)) {
                _tmpDateExpiration = null;
              } else {
                _tmpDateExpiration = _cursor.getString(_cursorIndexOfDateExpiration);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpPersoUrl;
              if (_cursor.isNull(_cursorIndexOfPersoUrl)) {
                _tmpPersoUrl = null;
              } else {
                _tmpPersoUrl = _cursor.getString(_cursorIndexOfPersoUrl);
              }
              final String _tmpAddBasketUrl;
              if (_cursor.isNull(_cursorIndexOfAddBasketUrl)) {
                _tmpAddBasketUrl = null;
              } else {
                _tmpAddBasketUrl = _cursor.getString(_cursorIndexOfAddBasketUrl);
              }
              final String _tmpOrderUrl;
              if (_cursor.isNull(_cursorIndexOfOrderUrl)) {
                _tmpOrderUrl = null;
              } else {
                _tmpOrderUrl = _cursor.getString(_cursorIndexOfOrderUrl);
              }
              final String _tmpReorderUrl;
              if (_cursor.isNull(_cursorIndexOfReorderUrl)) {
                _tmpReorderUrl = null;
              } else {
                _tmpReorderUrl = _cursor.getString(_cursorIndexOfReorderUrl);
              }
              final Boolean _tmpSharedAlbum;
              final Integer _tmp;
              // NULL becomes a null Boolean and any nonzero value becomes true. Example: stored 1
              // reads as true, 0 as false, and 2 also reads as true.
              if (_cursor.isNull(_cursorIndexOfSharedAlbum)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfSharedAlbum);
              }
              if (_tmp == null) {
                _tmpSharedAlbum = null;
              } else {
                _tmpSharedAlbum = _tmp != 0;
              }
              final Boolean _tmpContributionsOpen;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfContributionsOpen)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfContributionsOpen);
              }
              if (_tmp_1 == null) {
                _tmpContributionsOpen = null;
              } else {
                _tmpContributionsOpen = _tmp_1 != 0;
              }
              final String _tmpSharedAlbumUrl;
              if (_cursor.isNull(_cursorIndexOfSharedAlbumUrl)) {
                _tmpSharedAlbumUrl = null;
              } else {
                _tmpSharedAlbumUrl = _cursor.getString(_cursorIndexOfSharedAlbumUrl);
              }
              final int _tmpContributionsCount;
              _tmpContributionsCount = _cursor.getInt(_cursorIndexOfContributionsCount);
              final String _tmpContributionsUrl;
              if (_cursor.isNull(_cursorIndexOfContributionsUrl)) {
                _tmpContributionsUrl = null;
              } else {
                _tmpContributionsUrl = _cursor.getString(_cursorIndexOfContributionsUrl);
              }
              // Constructor arguments follow the same column order as the insert's bind positions.
              _result = new Draft(_tmpId,_tmpDid,_tmpTid,_tmpTitle,_tmpDateCreation,_tmpDateUpdate,_tmpDateExpiration,_tmpImageUrl,_tmpPersoUrl,_tmpAddBasketUrl,_tmpOrderUrl,_tmpReorderUrl,_tmpSharedAlbum,_tmpContributionsOpen,_tmpSharedAlbumUrl,_tmpContributionsCount,_tmpContributionsUrl);
            } else {
              _result = null;
            }
            // Marked successful before returning so that endTransaction in the outer finally
            // commits rather than rolls back; the read itself changes nothing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closed on every path, including when a column lookup throws.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The bound query is reused by every re-run, so it cannot be released after one call. It
      // goes back to Room's pool only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous lookup by the id primary key, not by did, run on the caller's thread. Returns null
   * when no row has that id.
   */
  @Override
  public Draft getDraft(final int id) {
    final String _sql = "SELECT * FROM drafts WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The check runs after binding but before the transaction begins. If it throws, the acquired
    // statement is never released.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The query and cursor are nested inside the transaction so the outer finally ends it even
      // when the query throws.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
        final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreation");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
        final int _cursorIndexOfDateExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateExpiration");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfPersoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "persoUrl");
        final int _cursorIndexOfAddBasketUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "addBasketUrl");
        final int _cursorIndexOfOrderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "orderUrl");
        final int _cursorIndexOfReorderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reorderUrl");
        final int _cursorIndexOfSharedAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedAlbum");
        final int _cursorIndexOfContributionsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "contributionsOpen");
        final int _cursorIndexOfSharedAlbumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedAlbumUrl");
        final int _cursorIndexOfContributionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contributionsCount");
        final int _cursorIndexOfContributionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contributionsUrl");
        final Draft _result;
        // id is the primary key, so at most one row can match and moveToFirst is enough.
        if (_cursor.moveToFirst()) {
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpDid;
          _tmpDid = _cursor.getInt(_cursorIndexOfDid);
          final long _tmpTid;
          _tmpTid = _cursor.getLong(_cursorIndexOfTid);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDateCreation;
          if (_cursor.isNull(_cursorIndexOfDateCreation)) {
            _tmpDateCreation = null;
          } else {
            _tmpDateCreation = _cursor.getString(_cursorIndexOfDateCreation);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpDateExpiration;
          if (_cursor.isNull(_cursorIndexOfDateExpiration)) {
            _tmpDateExpiration = null;
          } else {
            _tmpDateExpiration = _cursor.getString(_cursorIndexOfDateExpiration);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpPersoUrl;
          if (_cursor.isNull(_cursorIndexOfPersoUrl)) {
            _tmpPersoUrl = null;
          } else {
            _tmpPersoUrl = _cursor.getString(_cursorIndexOfPersoUrl);
          }
          final String _tmpAddBasketUrl;
          if (_cursor.isNull(_cursorIndexOfAddBasketUrl)) {
            _tmpAddBasketUrl = null;
          } else {
            _tmpAddBasketUrl = _cursor.getString(_cursorIndexOfAddBasketUrl);
          }
          final String _tmpOrderUrl;
          if (_cursor.isNull(_cursorIndexOfOrderUrl)) {
            _tmpOrderUrl = null;
          } else {
            _tmpOrderUrl = _cursor.getString(_cursorIndexOfOrderUrl);
          }
          final String _tmpReorderUrl;
          if (_cursor.isNull(_cursorIndexOfReorderUrl)) {
            _tmpReorderUrl = null;
          } else {
            _tmpReorderUrl = _cursor.getString(_cursorIndexOfReorderUrl);
          }
          final Boolean _tmpSharedAlbum;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfSharedAlbum)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfSharedAlbum);
          }
          if (_tmp == null) {
            _tmpSharedAlbum = null;
          } else {
            _tmpSharedAlbum = _tmp != 0;
          }
          final Boolean _tmpContributionsOpen;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfContributionsOpen)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfContributionsOpen);
          }
          if (_tmp_1 == null) {
            _tmpContributionsOpen = null;
          } else {
            _tmpContributionsOpen = _tmp_1 != 0;
          }
          final String _tmpSharedAlbumUrl;
          if (_cursor.isNull(_cursorIndexOfSharedAlbumUrl)) {
            _tmpSharedAlbumUrl = null;
          } else {
            _tmpSharedAlbumUrl = _cursor.getString(_cursorIndexOfSharedAlbumUrl);
          }
          final int _tmpContributionsCount;
          _tmpContributionsCount = _cursor.getInt(_cursorIndexOfContributionsCount);
          final String _tmpContributionsUrl;
          if (_cursor.isNull(_cursorIndexOfContributionsUrl)) {
            _tmpContributionsUrl = null;
          } else {
            _tmpContributionsUrl = _cursor.getString(_cursorIndexOfContributionsUrl);
          }
          _result = new Draft(_tmpId,_tmpDid,_tmpTid,_tmpTitle,_tmpDateCreation,_tmpDateUpdate,_tmpDateExpiration,_tmpImageUrl,_tmpPersoUrl,_tmpAddBasketUrl,_tmpOrderUrl,_tmpReorderUrl,_tmpSharedAlbum,_tmpContributionsOpen,_tmpSharedAlbumUrl,_tmpContributionsCount,_tmpContributionsUrl);
        } else {
          _result = null;
        }
        // As in the live read, marking success only lets endTransaction commit the read-only
        // transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Released here, unlike in the LiveData reads, because this query runs exactly once.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every draft whose persoUrl is set; rows with a NULL persoUrl are never emitted.
   */
  @Override
  public LiveData<List<Draft>> getLiveDrafts() {
    final String _sql = "SELECT * FROM drafts WHERE persoUrl NOT NULL";
    // Zero arguments: the filter is written in the SQL itself, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag matches call() below, which reads the rows without opening a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"drafts"}, false, new Callable<List<Draft>>() {
      @Override
      public List<Draft> call() throws Exception {
        // Runs off the caller's thread each time the drafts table changes, building a new list
        // each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreation");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
          final int _cursorIndexOfDateExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateExpiration");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfPersoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "persoUrl");
          final int _cursorIndexOfAddBasketUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "addBasketUrl");
          final int _cursorIndexOfOrderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "orderUrl");
          final int _cursorIndexOfReorderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reorderUrl");
          final int _cursorIndexOfSharedAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedAlbum");
          final int _cursorIndexOfContributionsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "contributionsOpen");
          final int _cursorIndexOfSharedAlbumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedAlbumUrl");
          final int _cursorIndexOfContributionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contributionsCount");
          final int _cursorIndexOfContributionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contributionsUrl");
          // Sized from the row count. With no rows, the result is an empty list, never null.
          final List<Draft> _result = new ArrayList<Draft>(_cursor.getCount());
          // Starting before the first row, moveToNext visits every row once. Without ORDER BY,
          // SQLite gives no fixed row order.
          while (_cursor.moveToNext()) {
            final Draft _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpDid;
            _tmpDid = _cursor.getInt(_cursorIndexOfDid);
            final long _tmpTid;
            _tmpTid = _cursor.getLong(_cursorIndexOfTid);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDateCreation;
            if (_cursor.isNull(_cursorIndexOfDateCreation)) {
              _tmpDateCreation = null;
            } else {
              _tmpDateCreation = _cursor.getString(_cursorIndexOfDateCreation);
            }
            final String _tmpDateUpdate;
            if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
              _tmpDateUpdate = null;
            } else {
              _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
            }
            final String _tmpDateExpiration;
            if (_cursor.isNull(_cursorIndexOfDateExpiration)) {
              _tmpDateExpiration = null;
            } else {
              _tmpDateExpiration = _cursor.getString(_cursorIndexOfDateExpiration);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpPersoUrl;
            if (_cursor.isNull(_cursorIndexOfPersoUrl)) {
              _tmpPersoUrl = null;
            } else {
              _tmpPersoUrl = _cursor.getString(_cursorIndexOfPersoUrl);
            }
            final String _tmpAddBasketUrl;
            if (_cursor.isNull(_cursorIndexOfAddBasketUrl)) {
              _tmpAddBasketUrl = null;
            } else {
              _tmpAddBasketUrl = _cursor.getString(_cursorIndexOfAddBasketUrl);
            }
            final String _tmpOrderUrl;
            if (_cursor.isNull(_cursorIndexOfOrderUrl)) {
              _tmpOrderUrl = null;
            } else {
              _tmpOrderUrl = _cursor.getString(_cursorIndexOfOrderUrl);
            }
            final String _tmpReorderUrl;
            if (_cursor.isNull(_cursorIndexOfReorderUrl)) {
              _tmpReorderUrl = null;
            } else {
              _tmpReorderUrl = _cursor.getString(_cursorIndexOfReorderUrl);
            }
            final Boolean _tmpSharedAlbum;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSharedAlbum)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSharedAlbum);
            }
            if (_tmp == null) {
              _tmpSharedAlbum = null;
            } else {
              _tmpSharedAlbum = _tmp != 0;
            }
            final Boolean _tmpContributionsOpen;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContributionsOpen)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfContributionsOpen);
            }
            if (_tmp_1 == null) {
              _tmpContributionsOpen = null;
            } else {
              _tmpContributionsOpen = _tmp_1 != 0;
            }
            final String _tmpSharedAlbumUrl;
            if (_cursor.isNull(_cursorIndexOfSharedAlbumUrl)) {
              _tmpSharedAlbumUrl = null;
            } else {
              _tmpSharedAlbumUrl = _cursor.getString(_cursorIndexOfSharedAlbumUrl);
            }
            final int _tmpContributionsCount;
            _tmpContributionsCount = _cursor.getInt(_cursorIndexOfContributionsCount);
            final String _tmpContributionsUrl;
            if (_cursor.isNull(_cursorIndexOfContributionsUrl)) {
              _tmpContributionsUrl = null;
            } else {
              _tmpContributionsUrl = _cursor.getString(_cursorIndexOfContributionsUrl);
            }
            // Each row becomes its own Draft with the same null and Boolean mapping as the
            // single-row reads.
            _item = new Draft(_tmpId,_tmpDid,_tmpTid,_tmpTitle,_tmpDateCreation,_tmpDateUpdate,_tmpDateExpiration,_tmpImageUrl,_tmpPersoUrl,_tmpAddBasketUrl,_tmpOrderUrl,_tmpReorderUrl,_tmpSharedAlbum,_tmpContributionsOpen,_tmpSharedAlbumUrl,_tmpContributionsCount,_tmpContributionsUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only when this callable is garbage collected, as in
      // getLiveDraft.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column is mapped inline: booleans as 0/1 integers and the rest as plain
   * numbers or strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
