/*
 * Runs one of several background jobs through Callable.call, picking the job from taskType and
 * casting payload to the input type that job expects. The jobs load an Ab config from stored JSON,
 * write a Parcelable's bytes to app storage, build edit items from image Uris, export edited
 * images, record a downloaded font in the database, and report the image disk cache size as text.
 * Each branch returns a different result type, so a caller must know which type to cast the result
 * to.
 */
package com.welsavex.base;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.gson.reflect.TypeToken;
import com.welsavex.blank.activity.BgColorPrefsActivity;
import com.welsavex.blank.activity.SettingsActivity;
import com.welsavex.blank.db.AppDatabase;
import com.welsavex.blank.model.font.DownloadFontItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Results by taskType: 0 gives an Ab, 1 and 3 give Unit.INSTANCE, 2 gives a DownloadWrapper, 4
 * gives a Boolean, and any other value falls to the default branch and gives a String. A payload
 * of another type than the branch casts to fails with ClassCastException.
 */
public final class BackgroundJob implements Callable {
    public final int taskType;
    public final Object payload;

    public BackgroundJob(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    public BackgroundJob(Object owner, int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final Object call() throws IOException {
        switch (taskType) {
            case 0:
                {
                    CouponJsonCodec codec = (CouponJsonCodec) payload;
                    com.welsavex.base.coupon.Ab ab;

                    // A missing "data" entry yields a fresh default Ab rather than an error; a
                    // present string is parsed with the codec's mapper.
                    String json = PreferenceStore.getInstance("ab_config").getString("data");
                    if (json == null) {
                        ab = new com.welsavex.base.coupon.Ab();
                    } else {
                        JsonMapper mapper = codec.getMapper();
                        Class type = com.welsavex.base.coupon.Ab.class;
                        Object parsed = mapper.fromJson(json, TypeToken.get(com.welsavex.base.coupon.Ab.class));
                        if (type == int.class) {
                            type = Integer.class;
                        } else if (type == float.class) {
                            type = Float.class;
                        } else if (type == byte.class) {
                            type = Byte.class;
                        } else if (type == double.class) {
                            type = Double.class;
                        } else if (type == long.class) {
                            type = Long.class;
                        } else if (type == char.class) {
                            type = Character.class;
                        } else if (type == boolean.class) {
                            type = Boolean.class;
                        } else if (type == short.class) {
                            type = Short.class;
                        } else if (type == void.class) {
                            type = Void.class;
                        }

                        // Casting through the Class object makes a parsed value of any other type
                        // fail here with ClassCastException.
                        ab = (com.welsavex.base.coupon.Ab) type.cast(parsed);
                    }

                    return ab;
                }
            case 1:
                {
                    Parcelable state = (Parcelable) payload;
                    Context context = AppUtils2.getApplication();
                    long consume = System.currentTimeMillis();
                    // The file name is always "1", so each save replaces the earlier file at
                    // files/parcel/1, because FileOutputStream truncates it.
                    String tag = "1";
                    File parcelDir = null;
                    File dir = context.getFilesDir();
                    // If the files dir is null or the parcel folder can't be created, file stays
                    // null and the job returns Unit without writing anything.
                    if (dir != null) {
                        File parcels = new File(dir, "parcel");
                        if (parcels.exists() || parcels.mkdirs()) {
                            parcelDir = parcels;
                        }
                    }

                    File file = null;
                    if (parcelDir != null) {
                        file = new File(parcelDir, tag);
                    }

                    if (file != null) {
                        // The Parcel is recycled once its bytes are taken and must not be used
                        // after that.
                        Parcel parcel = Parcel.obtain();
                        state.writeToParcel(parcel, 0);
                        byte[] byteArray = parcel.marshall();
                        parcel.recycle();
                        FontCallback.check(byteArray);

                        FileOutputStream outputStream = new FileOutputStream(file);
                        try {
                            outputStream.write(byteArray);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                ColorResolver.closeFinally(outputStream, e);
                            }
                        }

                        outputStream.close();

                        ErrorLogger logger = ErrorLogger.instance;
                        // Logs elapsed milliseconds since the job began: a start at 1000 and an
                        // end at 1042 logs 42.
                        logger.debug("saveParcelableToFile: consume time = %d", System.currentTimeMillis() - consume);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    List uris = (List) payload;
                    ArrayList items = new ArrayList();

                    // One bad Uri does not stop the batch: its exception is logged, it is left out
                    // and counted. For three Uris where the second fails, the result holds two
                    // items and failures is 1.
                    int failures = 0;
                    Iterator<Uri> iterator = uris.iterator();

                    while (iterator.hasNext()) {
                        Uri source = iterator.next();
                        EditItem item;
                        try {
                            Uri uri = FileUtils.resolve(source);
                            EditorSettings settings = new EditorSettings();
                            settings.inputUri = uri;
                            settings.filter = ImageLayoutItem.current();
                            settings.selectStripe(BgColorPrefsActivity.getSavedBgColor());
                            ImageAttr bitmapHolder = FileUtils3.readAttributes(uri);
                            // Attributes are set only when readAttributes gives non-null;
                            // otherwise the settings keep their default bitmapHolder.
                            if (bitmapHolder != null) {
                                settings.bitmapHolder = bitmapHolder;
                            }

                            EditJob job = new EditJob(settings);

                            long id = UUID.randomUUID().getMostSignificantBits();

                            item = new EditItem(id, uri, job, (SavedImage) null, false, 56);
                        } catch (Exception ex) {
                            ErrorLogger.instance.error(ex);
                            item = null;
                        }

                        if (item != null) {
                            items.add(item);
                        } else {
                            ++failures;
                        }
                    }

                    return new DownloadWrapper(items, failures);
                }
            case 3:
                {
                    ImageSaveDelegate delegate = (ImageSaveDelegate) payload;

                    // Every item is tried even after a failure; the count is checked only after
                    // the loop.
                    int failures = 0;
                    Iterator iterator = delegate.editorState.items.iterator();

                    while (iterator.hasNext()) {
                        EditItem item = (EditItem) iterator.next();

                        try {
                            EditJob job;
                            // An item with a saved image is copied to the gallery from its uri;
                            // otherwise its bitmap is rendered from the job settings and saved,
                            // with lossy compression read from the "lossy_compression" preference,
                            // false when unset. Items with neither a saved uri nor job settings
                            // are skipped and not counted as failures.
                            if (item.savedImage != null) {
                                SavedImage savedImage = item.savedImage;
                                if (savedImage != null) {
                                    Uri uri = savedImage.uri;
                                    if (uri != null) {
                                        delegate.saveToGallery(uri);
                                    }
                                }
                            } else {
                                job = item.editJob;
                                if (job != null) {
                                    EditorSettings settings = job.settings;
                                    if (settings != null) {
                                        Application application = delegate.activity.getApplication();
                                        AppContextProvider.saveEditedBitmap(settings, ImageUtils.generateImageBitmapSafe(settings), application, false, PreferenceStore.getInstance("").prefs.getBoolean("lossy_compression", false));
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            failures++;
                            ((AppLogger) AppContainer.instance.logger).logError(ex);
                        }
                    }

                    if (failures > 0) {
                        // Any failure turns the whole batch into a RuntimeException carrying the
                        // count, e.g. "BatchImageEditor: exportError = 2"; nothing here undoes the
                        // items already saved.
                        throw new RuntimeException("BatchImageEditor: exportError = " + failures);
                    } else {
                        return Unit.INSTANCE;
                    }
                }
            case 4:
                {
                    DownloadInfo task = (DownloadInfo) payload;

                    boolean added = false;
                    // Only downloads of group 1 (TTF files) are handled; every other group returns false.
                    if (1 == task.group) {
                        // Finds the first cached font whose TTF download id equals the job id; a
                        // null or empty cache, or no match, returns false.
                        List fonts = (List) TraceSection.getCachedList();
                        if (fonts != null && !fonts.isEmpty()) {
                            Iterator iterator = fonts.iterator();
                            DownloadFontItem item;
                            do {
                                if (!iterator.hasNext()) {
                                    return added;
                                }
                                item = (DownloadFontItem) iterator.next();
                            } while (item.getDownloadTtfId() != task.id);

                            DownloadDatabaseCache fontDao = AppDatabase.getInstance().getFontDao();
                            int id = item.id;
                            // Checks whether a font row with this id already exists; the cursor
                            // and query are released in finally even if reading throws.
                            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select 1 from `font` where id = ?", 1);
                            query.bindLong(1, id);
                            RoomDatabase database = (RoomDatabase) fontDao.database;
                            database.assertNotSuspendingTransaction();
                            Cursor cursor = database.query(query);

                            boolean exists;
                            try {
                                exists = cursor.moveToFirst() && cursor.getInt(0) != 0;
                            } finally {
                                cursor.close();
                                query.release();
                            }

                            // A font already stored is not inserted again, and the job returns
                            // false.
                            if (!exists) {
                                String path = item.getTtfRequest().path;
                                File ttfFile = !FileUtils2.isBlank(path) ? new File(path) : null;

                                // The row is written only when the downloaded file's MD5 equals
                                // the expected ttfMd5; a mismatch leaves the table unchanged and
                                // returns false.
                                if (TextUtils.equals(FileUtils.getFileMd5(ttfFile), item.ttfMd5)) {
                                    FontEntity entity = new FontEntity();
                                    entity.id = item.id;
                                    entity.name = item.name;
                                    entity.nameValueJson = item.getNameValueJson();
                                    entity.ttfMd5 = item.ttfMd5;
                                    entity.ttfFileName = item.getTtfFileName();
                                    entity.addTime = System.currentTimeMillis();
                                    entity.isProFeature = item.isProFeature;
                                    DownloadDatabaseCache insertDao = AppDatabase.getInstance().getFontDao();
                                    RoomDatabase insertDatabase = (RoomDatabase) insertDao.database;
                                    insertDatabase.assertNotSuspendingTransaction();
                                    // If insert throws, endTransaction runs without
                                    // setTransactionSuccessful, so the insert is rolled back.
                                    insertDatabase.beginTransaction();

                                    try {
                                        ((EntityInsertionAdapter) insertDao.inserter).insert(entity);
                                        insertDatabase.setTransactionSuccessful();
                                    } finally {
                                        insertDatabase.endTransaction();
                                    }
                                    added = true;
                                }
                            }
                        }
                    }

                    return added;
                }
            default:
                {
                    // The payload is a SettingsActivity, used here only as a Context to reach the
                    // app cache dir.
                    Context context = (SettingsActivity) payload;

                    File file = null;

                    File cacheDir = context.getApplicationContext().getCacheDir();
                    if (cacheDir != null) {
                        File diskCache = new File(cacheDir, "image_manager_disk_cache");
                        // The disk cache folder is created if absent. If the cache dir is null, an
                        // error is logged only when the Glide tag allows error logging, and the
                        // result stays an empty string.
                        if (diskCache.isDirectory() || diskCache.mkdirs()) {
                            file = diskCache;
                        }
                    } else if (Log.isLoggable("Glide", Log.ERROR)) {
                        Log.e("Glide", "default disk cache dir is null");
                    }

                    String result = "";
                    if (file != null) {
                        String formatted;

                        long size;
                        if (file.isDirectory()) {
                            size = FileCleaner.getDirSize(file);
                        } else if (file.exists() && file.isFile()) {
                            size = file.length();
                        } else {
                            // -1 marks a path that is neither a directory nor an existing file,
                            // which makes the branch below throw.
                            size = -1L;
                        }

                        if (size >= 0L) {
                            // Uses the largest unit the size reaches, rounded to a whole number by
                            // %.0f: 500 gives "500B", 1536 gives 1.5 and so "2KB", 3145728 gives
                            // "3MB".
                            if (size < 1024L) {
                                formatted = String.format("%.0fB", Double.valueOf(size));
                            } else if (size < 1048576L) {
                                formatted = String.format("%.0fKB", Double.valueOf(size / 1024.0));
                            } else if (size < 1073741824L) {
                                formatted = String.format("%.0fMB", Double.valueOf(size / 1048576.0));
                            } else {
                                formatted = String.format("%.0fGB", Double.valueOf(size / 1073741824.0));
                            }

                            result = formatted;
                        } else {
                            throw new IllegalArgumentException("byteSize shouldn't be less than zero!");
                        }
                    }

                    return result;
                }
        }
    }

}
