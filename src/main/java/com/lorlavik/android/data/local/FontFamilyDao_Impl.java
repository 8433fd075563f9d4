/*
 * Maps TextFontFamily objects to and from rows of the font_families table through Room. The
 * constructor builds one INSERT OR REPLACE adapter whose bind step writes each absent string as
 * NULL and packs the fileFormat list into one string with OtherConverters. Both insert overloads
 * run that adapter inside a transaction. Both lookups select by the fontFilename column and
 * rebuild the object column by column; the LiveData version reuses its bound query on every rerun
 * until the callable is finalized.
 */
package com.lorlavik.android.data.local;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlavik.android.models.local.TextFontFamily;
import com.lorlavik.android.models.local.converters.OtherConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the font_families table. TextFontFamily.fileName is stored in the
 * fontFilename column, the key of the table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FontFamilyDao_Impl implements FontFamilyDao {
  // Database shared by the adapter and all queries of this DAO.
  private final RoomDatabase __db;

  // Compiled once and reused by both insert overloads; binds the seven columns in the order listed
  // in its INSERT.
  private final EntityInsertionAdapter<TextFontFamily> __insertionAdapterOfTextFontFamily;

  // Converts the fileFormat string list to one column value on write and back to a list on read.
  private final OtherConverters __otherConverters = new OtherConverters();

  public FontFamilyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A family whose file name is already stored replaces that row.
    this.__insertionAdapterOfTextFontFamily = new EntityInsertionAdapter<TextFontFamily>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `font_families` (`id`,`name`,`folderName`,`minimumSize`,`format`,`fontFilename`,`fileFormat`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TextFontFamily entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getFolderName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFolderName());
        }
        statement.bindLong(4, entity.getMinimumSize());
        if (entity.getFormat() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFormat());
        }
        // fileName goes into the fontFilename column, the one both lookups here filter on.
        if (entity.getFileName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFileName());
        }
        // The list is packed into one text value; a null converter result is stored as NULL.
        final String _tmp = __otherConverters.fromStringList(entity.getFileFormat());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
      }
    };
  }

  @Override
  public void insert(final List<TextFontFamily> fontFamilies) {
    // Fails fast if the caller holds a suspending transaction, which this blocking transaction
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Whole batch in one transaction: an exception skips setTransactionSuccessful, so
      // endTransaction rolls back every row of the call.
      __insertionAdapterOfTextFontFamily.insert(fontFamilies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TextFontFamily fontFamily) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same commit-or-rollback pattern, applied to one family.
      __insertionAdapterOfTextFontFamily.insert(fontFamily);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TextFontFamily getFontFamilyByName(final String name) {
    // The argument is matched against fontFilename, whatever the parameter is called; LIMIT 1
    // returns at most one row.
    final String _sql = "SELECT * FROM font_families where fontFilename = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved once; a column missing from the result throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfMinimumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumSize");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfFontFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "fontFilename");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFormat");
      final TextFontFamily _result;
      // No row for the file name yields null rather than an exception.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        final int _tmpMinimumSize;
        _tmpMinimumSize = _cursor.getInt(_cursorIndexOfMinimumSize);
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFontFilename)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFontFilename);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFileFormat)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFileFormat);
        }
        final List<String> _tmpFileFormat;
        // The stored text is turned back into the list by the same converter used when binding.
        _tmpFileFormat = __otherConverters.toStringList(_tmp);
        // Unlike TextFont, every column including id goes through the constructor, so no setter
        // follows.
        _result = new TextFontFamily(_tmpId,_tmpName,_tmpFolderName,_tmpMinimumSize,_tmpFormat,_tmpFileName,_tmpFileFormat);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and pooled query are released even if building the object throws.
      _statement.release();
    }
  }

  @Override
  public LiveData<TextFontFamily> getLiveFontFamilyByName(final String fileName) {
    final String _sql = "SELECT * FROM font_families where fontFilename = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, fileName);
    // Reruns after every write to font_families.
    return __db.getInvalidationTracker().createLiveData(new String[] {"font_families"}, false, new Callable<TextFontFamily>() {
      @Override
      public TextFontFamily call() throws Exception {
        // Each recompute opens and closes its own cursor over the same bound statement; null is
        // emitted while no family has the file name.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
          final int _cursorIndexOfMinimumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumSize");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfFontFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "fontFilename");
          final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFormat");
          final TextFontFamily _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFolderName;
            if (_cursor.isNull(_cursorIndexOfFolderName)) {
              _tmpFolderName = null;
            } else {
              _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
            }
            final int _tmpMinimumSize;
            _tmpMinimumSize = _cursor.getInt(_cursorIndexOfMinimumSize);
            final String _tmpFormat;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _tmpFormat = null;
            } else {
              _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFontFilename)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFontFilename);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFileFormat)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFileFormat);
            }
            final List<String> _tmpFileFormat;
            _tmpFileFormat = __otherConverters.toStringList(_tmp);
            _result = new TextFontFamily(_tmpId,_tmpName,_tmpFolderName,_tmpMinimumSize,_tmpFormat,_tmpFileName,_tmpFileFormat);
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
        // Returns the bound statement to the pool only when the callable is collected, since every
        // rerun needs it until then.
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
