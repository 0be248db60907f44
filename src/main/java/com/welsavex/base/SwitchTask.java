package com.welsavex.base;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.welsavex.base.coupon.AppConfig;
import com.welsavex.blank.WhiteBorderApp;
import com.welsavex.blank.manager.FontResManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SwitchTask implements ItemConsumer, Transformer, ValueFormatter, Action, ItemPredicate,
        AxisFormatter, Task {
    /**
     * Shared instances for kinds 10 to 14. None of these kinds matches a branch below, so each
     * takes every method's default path.
     */
    public static final SwitchTask task10 = new SwitchTask(10);
    public static final SwitchTask task11 = new SwitchTask(11);
    public static final SwitchTask task12 = new SwitchTask(12);
    public static final SwitchTask task13 = new SwitchTask(13);
    public static final SwitchTask task14 = new SwitchTask(14);
    public final int kind;

    public SwitchTask(int i) {
        this.kind = i;
    }

    /**
     * The second argument is ignored; only the kind is kept.
     */
    public SwitchTask(int i, Object obj) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        // An empty list returns before anything is written, so the stored update time is also left
        // unchanged.
        if (list.isEmpty()) {
            return;
        }
        String json = JsonUtils.getInstance().toJson(list);
        // Empty JSON likewise stops here without touching the file or the timestamp.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        File filesDir = AppUtils.getApp().getFilesDir();
        if (!filesDir.exists() && !filesDir.mkdirs()) {
            return;
        }
        File file = new File(filesDir, "quotes.json");
        if (json != null) {
            int bufferSize = FileUtils.bufferSize;
            boolean created;
            // An existing path counts only if it is a regular file. Otherwise the parent directory
            // is created as needed before the file is created.
            if (file.exists()) {
                created = file.isFile();
            } else {
                File parentFile = file.getParentFile();
                if (parentFile != null
                        && (parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs())) {
                    try {
                        created = file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        created = false;
                    }
                } else {
                    created = false;
                }
            }
            if (!created) {
                Log.e("FileIOUtils", "create file <" + file + "> failed.");
            } else {
                BufferedWriter writer = null;
                try {
                    // append is false, so each save replaces the previous contents.
                    writer = new BufferedWriter(new FileWriter(file, false));
                    writer.write(json);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the file handle even when write throws.
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Reached whenever the list and JSON were non-empty and the files directory exists, even
        // if creating or writing the file failed.
        PreferenceStore store = PreferenceStore.getInstance("");
        long currentTimeMillis = System.currentTimeMillis();
        store.prefs.edit().putLong("quote_update_time", currentTimeMillis).apply();
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 1 treats the input as a Cursor and reports whether it has any rows. Every other
        // kind casts it to Long and goes on to request quotes.
        int i = this.kind;
        if (i != 1) {
            Long l = (Long) obj;
            AppConfig config = (AppConfig) ConfigHolder.INSTANCE.config;
            // A missing config counts as enabled, so quotes are fetched until a loaded config sets
            // disabledQuotes.
            if (config == null || !config.disabledQuotes) {
                return QuoteApi.Client.get().getQuotes("https://quotesondesign.com/wp-json/wp/v2/posts/?orderby=rand");
            }
            Objects.requireNonNull(Collections.EMPTY_LIST, "item is null");
            return new NullOrEmptySupplier(1);
        }
        return Boolean.valueOf(((Cursor) obj).getCount() > 0);
    }

    @Override
    public final String formatFloat(float f) {
        // Example: 0.25 becomes 2.5 for kind 6 and 25 for kind 8 before formatting. Kind 7 uses
        // DecimalFormats, and other kinds format the raw value.
        switch (this.kind) {
            case 6:
                return MiscUtils.formatNumber(f * 10.0f);
            case 7:
                return DecimalFormats.format(f);
            case 8:
                return MiscUtils.formatNumber(f * 100.0f);
            default:
                return MiscUtils.formatNumber(f);
        }
    }

    @Override
    public final void run() {
        // Kind 4 removes the stored icon preference, deletes the icon directory's files that pass
        // KindFileFilter(1), and logs the result.
        if (this.kind == 4) {
            PreferenceStore.getInstance("").remove("text_decor_icon_file");
            Logger.log("deleteFilesInDir: %s", FileUtils.deleteFilesInDir(AppDirs.getIconDir(), new KindFileFilter(1)));
            return;
        }
        int state = WhiteBorderApp.state;
        FontEntry[] fonts = FontResManager.builtinFonts;
        FontResManager manager = FontManagers.manager;
        DownloadEngine engine = (DownloadEngine) DownloadService.INSTANCE.engine;
        // Every other kind queues an EngineTask carrying the font store callback, posted while
        // holding the engine's lock.
        DownloadCallbackHolder callback = manager.fontStore;
        synchronized (engine.lock) {
            ((TaskDispatcher) engine.dispatcher).post(new EngineTask(engine, 0, callback));
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Unboxes the input, so a null value throws NullPointerException.
        return ((Boolean) obj).booleanValue();
    }
}
