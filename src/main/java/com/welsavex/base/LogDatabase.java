package com.welsavex.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * The event log store: pending events per transport context, counts of dropped events and the
 * time metrics were last uploaded.
 */
public class LogDatabase extends SQLiteOpenHelper implements LogEventState, LogClock {
    /**
     * Kept for callers; this class only reads it once, in the constructor.
     */
    public final Clock clock;
    public final State state = new State();

    /** Upload bookkeeping of the store. */
    public static final class State {
        public long lastUploadMs;
    }

    public LogDatabase(Context context, String name, Clock clock) {
        // Schema version 1. onUpgrade is empty, so raising this number leaves the existing tables
        // as they are.
        super(context, name, null, 1);
        this.clock = clock;
        // Upload time starts at construction, so a new store counts its metrics from now.
        this.state.lastUploadMs = clock.getTime();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, payload BLOB)");
        // One row per (log_source, reason) pair, so a repeat of a pair has to update its count
        // instead of inserting a second row.
        db.execSQL("CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Runs job in one transaction and returns its result. */
    public Object query(WorkJob job) {
        SQLiteDatabase database = getDatabase();
        // setTransactionSuccessful runs only when job returns. If job throws, it is skipped and
        // endTransaction rolls the work back.
        database.beginTransaction();
        try {
            Object result = job.queryDatabase();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Sums the dropped-event rows (log_source, reason, count) per log source and closes the
     * cursor. The reader argument names who asked and is not used.
     */
    public static Object readDroppedEvents(Cursor cursor, Object reader) {
        DroppedEventCounter counter = new DroppedEventCounter();
        try {
            while (cursor.moveToNext()) {
                // Column 0 is log_source and column 2 the count. The reason in column 1 is not
                // read, so one source's counts for different reasons add up.
                counter.add(cursor.getString(0), cursor.getLong(2));
            }
        } finally {
            // Closed even when a read throws.
            cursor.close();
        }
        return counter;
    }
}
