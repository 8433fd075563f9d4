/*
 * Maps TextFont objects to and from rows of the fonts table through Room. Writes go through one
 * INSERT OR REPLACE adapter built in the constructor. Its bind step turns the two booleans into 1
 * or 0 and the family list into one string. Each read rebuilds a TextFont column by column, then
 * sets rank separately because the constructor does not take it. Every blocking write runs inside
 * its own transaction, and the LiveData lookup keeps its bound query alive across reruns until its
 * callable is finalized.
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

import com.lorlavik.android.models.local.TextFont;
import com.lorlavik.android.models.local.TextFontFamily;
import com.lorlavik.android.models.local.converters.FontFamilyConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the fonts table, keyed by the font id. TextFont.visible is stored in the
 * available column, and the font families go through FontFamilyConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FontDao_Impl implements FontDao {
  // Database that every statement and cursor here runs against; the adapter, the shared delete
  // statement and all queries use it.
  private final RoomDatabase __db;

  // Compiles the insert once and binds each TextFont to the eight placeholders in column order;
  // both insert overloads reuse it.
  private final EntityInsertionAdapter<TextFont> __insertionAdapterOfTextFont;

  // Single DELETE statement reused across calls; each acquire must be paired with a release so the
  // next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFonts;

  // One converter instance serves both directions: list to string when binding, string to list
  // when reading rows.
  private final FontFamilyConverter __fontFamilyConverter = new FontFamilyConverter();

  public FontDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A font with an id already stored replaces that row.
    this.__insertionAdapterOfTextFont = new EntityInsertionAdapter<TextFont>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `fonts` (`id`,`name`,`available`,`toolbarFontSize`,`minimumSize`,`isToolBarTwoLines`,`fontFamily`,`rank`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TextFont entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // Booleans are stored as integers, so true becomes 1 and false 0; reads treat any nonzero
        // value as true.
        final int _tmp = entity.getVisible() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getToolbarFontSize());
        statement.bindLong(5, entity.getMinimumSize());
        final int _tmp_1 = entity.isToolBarTwoLines() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        // The whole family list is packed into one text value; when the converter yields null the
        // column is set to NULL.
        final String _tmp_2 = __fontFamilyConverter.fromFontFamilyList(entity.get_fontFamily());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        // Rank is bound last, matching its place as the eighth column of the INSERT.
        statement.bindLong(8, entity.getRank());
      }
    };
    this.__preparedStmtOfDeleteAllFonts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fonts";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<TextFont> fonts) {
    // Fails fast when the caller is inside a suspending (coroutine) transaction, which this
    // blocking transaction cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction: if any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole batch; an empty list commits nothing.
      __insertionAdapterOfTextFont.insert(fonts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TextFont font) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern as the list overload, so a failed single insert leaves the table unchanged.
      __insertionAdapterOfTextFont.insert(font);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertFonts(final List<TextFont> fonts) {
    __db.beginTransaction();
    try {
      // The interface's default body runs inside this transaction, so any write it makes through
      // this DAO commits together with the others or is rolled back if it throws.
      FontDao.DefaultImpls.upsertFonts(FontDao_Impl.this, fonts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFonts() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally after
    // endTransaction, so it is released even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFonts.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the affected-row count this returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFonts.release(_stmt);
    }
  }

  @Override
  public List<TextFont> getFontsVisible() {
    // available holds 1 or 0, so using the bare column as the condition keeps rows whose value is
    // nonzero; with no ORDER BY, the order is whatever SQLite returns.
    final String _sql = "SELECT * FROM fonts WHERE available";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a column missing from the result
      // throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfToolbarFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "toolbarFontSize");
      final int _cursorIndexOfMinimumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumSize");
      final int _cursorIndexOfIsToolBarTwoLines = CursorUtil.getColumnIndexOrThrow(_cursor, "isToolBarTwoLines");
      final int _cursorIndexOfFontFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "fontFamily");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      // Sized to the row count; when no font is visible the loop never runs and an empty list, not
      // null, is returned.
      final List<TextFont> _result = new ArrayList<TextFont>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TextFont _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpVisible;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAvailable);
        // Any nonzero stored value reads back as visible, e.g. 1 gives true and 0 gives false.
        _tmpVisible = _tmp != 0;
        final int _tmpToolbarFontSize;
        _tmpToolbarFontSize = _cursor.getInt(_cursorIndexOfToolbarFontSize);
        final int _tmpMinimumSize;
        _tmpMinimumSize = _cursor.getInt(_cursorIndexOfMinimumSize);
        final boolean _tmpIsToolBarTwoLines;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsToolBarTwoLines);
        _tmpIsToolBarTwoLines = _tmp_1 != 0;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFontFamily)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFontFamily);
        }
        final List<TextFontFamily> _tmpFontFamily;
        // The stored text is turned back into the family list by the same converter used when
        // binding.
        _tmpFontFamily = __fontFamilyConverter.toFontFamilyList(_tmp_2);
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        _item = new TextFont(_tmpId,_tmpName,_tmpVisible,_tmpToolbarFontSize,_tmpMinimumSize,_tmpIsToolBarTwoLines,_tmpFontFamily);
        // Rank is applied after construction because the TextFont constructor does not accept it.
        _item.setRank(_tmpRank);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are released in finally even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TextFont getFontByName(final String name) {
    // IN with a single placeholder matches exactly the given name. Sorting by rank makes
    // moveToFirst pick the lowest rank when several rows share the name, e.g. rows with ranks 3
    // and 1 return the rank-1 row.
    final String _sql = "SELECT * FROM fonts where name IN (?) ORDER BY rank ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfToolbarFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "toolbarFontSize");
      final int _cursorIndexOfMinimumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumSize");
      final int _cursorIndexOfIsToolBarTwoLines = CursorUtil.getColumnIndexOrThrow(_cursor, "isToolBarTwoLines");
      final int _cursorIndexOfFontFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "fontFamily");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final TextFont _result;
      // Only the first row is read; no match leaves the result null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpVisible;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAvailable);
        _tmpVisible = _tmp != 0;
        final int _tmpToolbarFontSize;
        _tmpToolbarFontSize = _cursor.getInt(_cursorIndexOfToolbarFontSize);
        final int _tmpMinimumSize;
        _tmpMinimumSize = _cursor.getInt(_cursorIndexOfMinimumSize);
        final boolean _tmpIsToolBarTwoLines;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsToolBarTwoLines);
        _tmpIsToolBarTwoLines = _tmp_1 != 0;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFontFamily)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFontFamily);
        }
        final List<TextFontFamily> _tmpFontFamily;
        _tmpFontFamily = __fontFamilyConverter.toFontFamilyList(_tmp_2);
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        _result = new TextFont(_tmpId,_tmpName,_tmpVisible,_tmpToolbarFontSize,_tmpMinimumSize,_tmpIsToolBarTwoLines,_tmpFontFamily);
        _result.setRank(_tmpRank);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<TextFont> getLiveFontByName(final String name) {
    // Same lookup as getFontByName, but LIMIT 1 lets SQLite stop after the lowest-rank row.
    final String _sql = "SELECT * FROM fonts where name IN (?) ORDER BY rank ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    // Reruns after every write to fonts; emits null while no font has the name.
    return __db.getInvalidationTracker().createLiveData(new String[] {"fonts"}, false, new Callable<TextFont>() {
      @Override
      public TextFont call() throws Exception {
        // Runs on each recompute; the cursor is closed every time, while the bound statement is
        // reused.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfToolbarFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "toolbarFontSize");
          final int _cursorIndexOfMinimumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumSize");
          final int _cursorIndexOfIsToolBarTwoLines = CursorUtil.getColumnIndexOrThrow(_cursor, "isToolBarTwoLines");
          final int _cursorIndexOfFontFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "fontFamily");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final TextFont _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpVisible;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAvailable);
            _tmpVisible = _tmp != 0;
            final int _tmpToolbarFontSize;
            _tmpToolbarFontSize = _cursor.getInt(_cursorIndexOfToolbarFontSize);
            final int _tmpMinimumSize;
            _tmpMinimumSize = _cursor.getInt(_cursorIndexOfMinimumSize);
            final boolean _tmpIsToolBarTwoLines;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsToolBarTwoLines);
            _tmpIsToolBarTwoLines = _tmp_1 != 0;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFontFamily)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFontFamily);
            }
            final List<TextFontFamily> _tmpFontFamily;
            _tmpFontFamily = __fontFamilyConverter.toFontFamilyList(_tmp_2);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            _result = new TextFont(_tmpId,_tmpName,_tmpVisible,_tmpToolbarFontSize,_tmpMinimumSize,_tmpIsToolBarTwoLines,_tmpFontFamily);
            _result.setRank(_tmpRank);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement outlives any single query because every rerun needs it, so it goes
        // back to the pool only when this callable is garbage collected.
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
