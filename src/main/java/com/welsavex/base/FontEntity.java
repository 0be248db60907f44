package com.welsavex.base;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A downloaded font: one row of the Room table `Font` (schema of AppDatabase version 7). */
@Entity(tableName = "Font")
public class FontEntity {
    @PrimaryKey
    public int id;
    public String name;
    /** Translated names as a JSON map keyed by language code. */
    @ColumnInfo(name = "nameValuesJson")
    public String nameValueJson;
    /** MD5 of the TTF file, also its file name. */
    @ColumnInfo(name = "md5")
    public String ttfMd5;
    @ColumnInfo(name = "fileName")
    public String ttfFileName;
    @ColumnInfo(name = "createdTime")
    public long addTime;
    public boolean isProFeature;

    @NonNull
    @Override
    public String toString() {
        return "FontEntity{id=" + id + ", name=" + name + ", md5=" + ttfMd5 + "}";
    }
}
