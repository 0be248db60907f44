package com.welsavex.base;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.welsavex.blank.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs a query on the downloaded-font table and hands back its rows as FontEntity rows (kind 0: all fonts). */
public final class FontQuery implements Callable<List> {
    public final DownloadDatabaseCache dao;
    public final int kind;
    public final RoomSQLiteQuery query;

    public FontQuery(DownloadDatabaseCache dao, int kind, RoomSQLiteQuery query) {
        this.dao = dao;
        this.kind = kind;
        this.query = query;
    }

    @Override
    public List call() {
        ArrayList<FontEntity> records = new ArrayList<>();
        try (Cursor cursor = AppDatabase.getInstance().query(query)) {
            int id = cursor.getColumnIndexOrThrow("id");
            int name = cursor.getColumnIndexOrThrow("name");
            int json = cursor.getColumnIndexOrThrow("nameValuesJson");
            int md5 = cursor.getColumnIndexOrThrow("md5");
            int pro = cursor.getColumnIndexOrThrow("isProFeature");
            while (cursor.moveToNext()) {
                FontEntity record = new FontEntity();
                record.id = cursor.getInt(id);
                record.name = cursor.isNull(name) ? "" : cursor.getString(name);
                record.nameValueJson = cursor.isNull(json) ? null : cursor.getString(json);
                record.ttfMd5 = cursor.isNull(md5) ? null : cursor.getString(md5);
                record.isProFeature = cursor.getInt(pro) != 0;
                records.add(record);
            }
        } finally {
            query.release();
        }
        return records;
    }
}
