/*
 * Maps GalleryImage objects to gallery_image rows and back for StudioDao, all through one shared
 * Room database handle. Writes go through the insertion adapter or two reusable delete statements,
 * each inside begin, mark-successful and end, so an exception before the mark rolls the change
 * back. Reads bind a pooled query, walk the cursor and rebuild each GalleryImage column by column,
 * turning SQL NULL into Java null; one DateConverter turns server_id_at text into a Date and back.
 * Two methods run StudioDao.DefaultImpls bodies inside one transaction, and every statement,
 * pooled query and cursor acquired here is released or closed in a finally block.
 */
package com.lorlavik.android.data.local;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlavik.android.models.local.converters.DateConverter;
import com.lorlavik.android.models.local.product.studio.GalleryImage;
import java.util.Date;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the gallery_image table. Dates go through DateConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StudioDao_Impl implements StudioDao {
  // Database handle that supplies transactions, statements and cursors to every method here.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text together with the binding of one GalleryImage, so insert only
  // has to hand over the entity and read back the row id.
  private final EntityInsertionAdapter<GalleryImage> __insertionAdapterOfGalleryImage;

  // A SharedSQLiteStatement compiles its SQL once and hands the same statement out again after
  // release, so each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGalleryImages;

  // Same reuse rule as the statement above; its single placeholder is the row id, bound fresh on
  // every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGalleryImage;

  // One instance serves both directions, so a Date written by bind is read back through toDate of
  // the same converter.
  private final DateConverter __dateConverter = new DateConverter();

  public StudioDao_Impl(RoomDatabase __db) {
    // Kept first because the adapter and both shared statements below are built on this handle.
    this.__db = __db;
    // nullif(?, 0): an image with id 0 gets a new id; any other id replaces that row.
    this.__insertionAdapterOfGalleryImage = new EntityInsertionAdapter<GalleryImage>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholders line up one to one with the bind indices below, for
        // example session_id is ?11, server_id_at ?12 and extension ?13; adding or moving a column
        // means changing both places together.
        return "INSERT OR REPLACE INTO `gallery_image` (`id`,`uuid`,`url`,`height`,`width`,`url_thumb`,`height_thumb`,`width_thumb`,`server_id`,`user_id`,`session_id`,`server_id_at`,`extension`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GalleryImage entity) {
        // The id is read back as a primitive int, so it is never null and needs no null branch; a
        // value of 0 is what the nullif above turns into NULL.
        statement.bindLong(1, entity.getId());
        // Each nullable property gets bindNull when absent, because a placeholder left unbound on
        // a reused statement is not a value this code sets on purpose.
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(4);
        } else {
          // The Float is unboxed and widened to double for a REAL column; reading it back with
          // getFloat narrows it again, and a value such as 1080.5 survives the round trip
          // unchanged.
          statement.bindDouble(4, entity.getHeight());
        }
        if (entity.getWidth() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getWidth());
        }
        if (entity.getUrlThumb() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUrlThumb());
        }
        if (entity.getHeightThumb() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getHeightThumb());
        }
        if (entity.getWidthThumb() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getWidthThumb());
        }
        if (entity.getServerId() == null) {
          statement.bindNull(9);
        } else {
          // The Long server id is bound whole here, while lookups by server id take an int and so
          // cannot reach values above Integer.MAX_VALUE.
          statement.bindLong(9, entity.getServerId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getUserId());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSessionId());
        }
        // The converter runs before the null check, so a null Date reaches fromDate and only a
        // null result from it leads to bindNull.
        final String _tmp = __dateConverter.fromDate(entity.getServerIdAt());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
        if (entity.getExtension() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getExtension());
        }
      }
    };
    // Removes every row, with no WHERE clause; the count of deleted rows is what
    // deleteAllGalleryImages returns.
    this.__preparedStmtOfDeleteAllGalleryImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM gallery_image";
        return _query;
      }
    };
    // Matches on the local primary key id, not on server_id.
    this.__preparedStmtOfDeleteGalleryImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM gallery_image WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final GalleryImage image) {
    // Room throws here if the call comes from inside a suspending transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row: an image with id 0 gets the next free id, while one
      // with id 7 replaces row 7 and returns 7.
      final long _result = __insertionAdapterOfGalleryImage.insertAndReturnId(image);
      // Only marked transactions commit at endTransaction; if the insert throws, this line is
      // skipped and the write is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertGalleryImage(final GalleryImage image) {
    // The default body receives this instance, so any DAO calls it makes on it join this outer
    // transaction and commit or roll back as one unit.
    __db.beginTransaction();
    try {
      StudioDao.DefaultImpls.upsertGalleryImage(StudioDao_Impl.this, image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteServerIdToGalleryImage() {
    // Same wrapping as upsertGalleryImage: whatever the default body does through this instance
    // commits only if it returns without throwing.
    __db.beginTransaction();
    try {
      StudioDao.DefaultImpls.deleteServerIdToGalleryImage(StudioDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllGalleryImages() {
    // Acquire happens before the transaction opens, while release waits until after it ends, so
    // the statement is not handed out again while in use.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGalleryImages.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows the DELETE removed, which is 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Runs even when executeUpdateDelete throws, so the shared statement always goes back for
      // reuse.
      __preparedStmtOfDeleteAllGalleryImages.release(_stmt);
    }
  }

  @Override
  public int deleteGalleryImage(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGalleryImage.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction begins; the statement is private to this caller from
    // acquire until release.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Yields 1 when a row with that id existed and 0 otherwise, since id is the table key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGalleryImage.release(_stmt);
    }
  }

  @Override
  public GalleryImage getGalleryImage(final int id) {
    // SQLite matches table names without regard to case, so GALLERY_IMAGE names the same table as
    // gallery_image.
    final String _sql = "SELECT * FROM GALLERY_IMAGE WHERE id = ?";
    // Takes a pooled query object sized for one argument; release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as SQLite returns it, and null means the query has no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name and throw if a column is missing, so a renamed
      // column fails here instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "url_thumb");
      final int _cursorIndexOfHeightThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "height_thumb");
      final int _cursorIndexOfWidthThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "width_thumb");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfServerIdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id_at");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final GalleryImage _result;
      // At most one row is used; when no row has this id the method returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Float _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        }
        final Float _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
        }
        final String _tmpUrlThumb;
        if (_cursor.isNull(_cursorIndexOfUrlThumb)) {
          _tmpUrlThumb = null;
        } else {
          _tmpUrlThumb = _cursor.getString(_cursorIndexOfUrlThumb);
        }
        final Float _tmpHeightThumb;
        if (_cursor.isNull(_cursorIndexOfHeightThumb)) {
          _tmpHeightThumb = null;
        } else {
          _tmpHeightThumb = _cursor.getFloat(_cursorIndexOfHeightThumb);
        }
        final Float _tmpWidthThumb;
        if (_cursor.isNull(_cursorIndexOfWidthThumb)) {
          _tmpWidthThumb = null;
        } else {
          _tmpWidthThumb = _cursor.getFloat(_cursorIndexOfWidthThumb);
        }
        final Long _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        }
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        // The stored date text is read first and converted separately, since the column holds
        // whatever fromDate wrote.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServerIdAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServerIdAt);
        }
        final Date _tmpServerIdAt;
        // A NULL column reaches toDate as null, so the resulting Date is whatever the converter
        // gives for null.
        _tmpServerIdAt = __dateConverter.toDate(_tmp);
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        // Constructor arguments follow the same column order as the INSERT, id first and extension
        // last.
        _result = new GalleryImage(_tmpId,_tmpUuid,_tmpUrl,_tmpHeight,_tmpWidth,_tmpUrlThumb,_tmpHeightThumb,_tmpWidthThumb,_tmpServerId,_tmpUserId,_tmpSessionId,_tmpServerIdAt,_tmpExtension);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes before the query object returns to the pool, on both the found and
      // not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GalleryImage getGalleryImageByServerId(final int serverId) {
    // server_id is not the table key, so several rows could match; without ORDER BY, which
    // matching row comes first is up to SQLite.
    final String _sql = "SELECT * FROM GALLERY_IMAGE WHERE server_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long for binding, matching the Long server_id column written
    // by the insert.
    _statement.bindLong(_argIndex, serverId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "url_thumb");
      final int _cursorIndexOfHeightThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "height_thumb");
      final int _cursorIndexOfWidthThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "width_thumb");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfServerIdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id_at");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final GalleryImage _result;
      // Only the first matching row becomes the result, and any further matches are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Float _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        }
        final Float _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
        }
        final String _tmpUrlThumb;
        if (_cursor.isNull(_cursorIndexOfUrlThumb)) {
          _tmpUrlThumb = null;
        } else {
          _tmpUrlThumb = _cursor.getString(_cursorIndexOfUrlThumb);
        }
        final Float _tmpHeightThumb;
        if (_cursor.isNull(_cursorIndexOfHeightThumb)) {
          _tmpHeightThumb = null;
        } else {
          _tmpHeightThumb = _cursor.getFloat(_cursorIndexOfHeightThumb);
        }
        final Float _tmpWidthThumb;
        if (_cursor.isNull(_cursorIndexOfWidthThumb)) {
          _tmpWidthThumb = null;
        } else {
          _tmpWidthThumb = _cursor.getFloat(_cursorIndexOfWidthThumb);
        }
        final Long _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        }
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServerIdAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServerIdAt);
        }
        final Date _tmpServerIdAt;
        _tmpServerIdAt = __dateConverter.toDate(_tmp);
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        _result = new GalleryImage(_tmpId,_tmpUuid,_tmpUrl,_tmpHeight,_tmpWidth,_tmpUrlThumb,_tmpHeightThumb,_tmpWidthThumb,_tmpServerId,_tmpUserId,_tmpSessionId,_tmpServerIdAt,_tmpExtension);
      } else {
        // No row with this server id gives null, the same contract as getGalleryImage.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GalleryImage> getGalleryImages() {
    final String _sql = "SELECT * FROM GALLERY_IMAGE";
    // Zero argument slots, since the query has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "url_thumb");
      final int _cursorIndexOfHeightThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "height_thumb");
      final int _cursorIndexOfWidthThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "width_thumb");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfServerIdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id_at");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      // Pre-sizing to the row count avoids regrowing the list; an empty table yields an empty
      // list, never null.
      final List<GalleryImage> _result = new ArrayList<GalleryImage>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is visited once; without ORDER BY the
      // list order is whatever SQLite returns.
      while (_cursor.moveToNext()) {
        final GalleryImage _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Float _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        }
        final Float _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
        }
        final String _tmpUrlThumb;
        if (_cursor.isNull(_cursorIndexOfUrlThumb)) {
          _tmpUrlThumb = null;
        } else {
          _tmpUrlThumb = _cursor.getString(_cursorIndexOfUrlThumb);
        }
        final Float _tmpHeightThumb;
        if (_cursor.isNull(_cursorIndexOfHeightThumb)) {
          _tmpHeightThumb = null;
        } else {
          _tmpHeightThumb = _cursor.getFloat(_cursorIndexOfHeightThumb);
        }
        final Float _tmpWidthThumb;
        if (_cursor.isNull(_cursorIndexOfWidthThumb)) {
          _tmpWidthThumb = null;
        } else {
          _tmpWidthThumb = _cursor.getFloat(_cursorIndexOfWidthThumb);
        }
        final Long _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        }
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServerIdAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServerIdAt);
        }
        final Date _tmpServerIdAt;
        _tmpServerIdAt = __dateConverter.toDate(_tmp);
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        // Each row becomes a new GalleryImage, so no instance is shared between list entries.
        _item = new GalleryImage(_tmpId,_tmpUuid,_tmpUrl,_tmpHeight,_tmpWidth,_tmpUrlThumb,_tmpHeightThumb,_tmpWidthThumb,_tmpServerId,_tmpUserId,_tmpSessionId,_tmpServerIdAt,_tmpExtension);
        _result.add(_item);
      }
      // The list is complete before the finally block closes the cursor, so its items do not
      // depend on the open cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every converter is made here by its no-arg constructor, so none has to be supplied from
   * outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    // The empty list tells Room that no converter object has to be passed in from outside for this
    // class.
    return Collections.emptyList();
  }
}
