/*
 * Wraps either a SQLiteDatabase (type 0) or a duplicate of a ByteBuffer (type 1) in the same
 * handle field. The database methods and the buffer methods each cast handle to their own type, so
 * calling one family in the other mode throws ClassCastException.
 */
package com.welsavex.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.nio.ByteBuffer;

public final class SqliteWrapper implements Closeable {

  public static final String[] EMPTY_ARGS = new String[0];

  public final int type;
  public final Object handle;

  public SqliteWrapper(SQLiteDatabase delegate) {
    this.type = 0;
    this.handle = delegate;
  }

  public SqliteWrapper(ByteBuffer byteBuffer) {
    this.type = 1;
    // duplicate shares the bytes but keeps its own position, so reading here leaves the caller's
    // buffer position unchanged.
    this.handle = byteBuffer.duplicate();
  }

  private final void releaseResources() {
  }

  public final void execSql(String sql) {
    ((SQLiteDatabase) handle).execSQL(sql);
  }

  public final void execSqlWithArgs(String sql, Object[] selectionArgs) {
    ((SQLiteDatabase) handle).execSQL(sql, selectionArgs);
  }

  public final void beginTransaction2() {
    ((SQLiteDatabase) handle).beginTransaction();
  }

  public final StatementWrapper compileStatement2(String sql) {
    return new StatementWrapper(((SQLiteDatabase) handle).compileStatement(sql));
  }

  public final Cursor rawQuery(SqlQuery query) {
    ResultWrapper result = new ResultWrapper(query);
    // No bind arguments are passed here, and the cursor factory is built around the query object.
    return ((SQLiteDatabase) handle)
        .rawQueryWithFactory(new CursorFactoryAdapter(result), query.getSql(), EMPTY_ARGS, null);
  }

  public final void endTransaction2() {
    ((SQLiteDatabase) handle).endTransaction();
  }

  public final boolean inTransaction2() {
    return ((SQLiteDatabase) handle).inTransaction();
  }

  public final boolean isWriteAheadEnabled() {
    return ((SQLiteDatabase) handle).isWriteAheadLoggingEnabled();
  }

  public final void beginNonExclusiveTransaction() {
    ((SQLiteDatabase) handle).beginTransactionNonExclusive();
  }

  public final Cursor rawQueryWithSql(String sql) {
    return rawQuery(new Logger2(sql, 2));
  }

  public final void markTransactionSuccessful() {
    ((SQLiteDatabase) handle).setTransactionSuccessful();
  }

  @Override
  public final void close() {
    switch (type) {
      // Only the database mode has something to close; buffer mode returns without action.
      case 0:
        ((SQLiteDatabase) handle).close();
        return;
      default:
          return;
    }
  }

  public int readBuffer(ByteBuffer jweByteBuffer) {
    ByteBuffer byteBuffer = (ByteBuffer) this.handle;
    // End of data is reported as -1 only when the target still has room. For example, 10 bytes
    // left and 4 free in the target copies 4 bytes and returns 4, while a full target returns 0.
    if (byteBuffer.remaining() == 0 && jweByteBuffer.remaining() > 0) {
      return -1;
    }
    int length = Math.min(jweByteBuffer.remaining(), byteBuffer.remaining());
    byte[] tempArray = new byte[length];
    byteBuffer.get(tempArray);
    jweByteBuffer.put(tempArray);
    return length;
  }

  public long getPosition() {
    // This is the position within the duplicated buffer, which began at the source buffer's
    // position.
    return ((ByteBuffer) handle).position();
  }
}
