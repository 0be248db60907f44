/*
 * A Runnable that reads quotes.json from the app's files directory, parses it with Gson as a JSON
 * array of strings, and stores one randomly chosen string in the given QuoteFilter's currentQuote.
 * A missing file, a path that is not a file, a failed read or empty content leave currentQuote
 * unchanged. An empty array sets currentQuote to null. It reads the file synchronously, so it
 * should run off the main thread.
 */
package com.welsavex.base.widget.border;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welsavex.base.AppUtils2;
import com.welsavex.base.FileUtils2;
import com.welsavex.base.JsonUtils;
import com.welsavex.base.QuoteFilter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Random;

public final class QuoteLoader implements Runnable {

    /**
     * The object whose currentQuote field receives the pick. The loader only writes to it and
     * never reads from it.
     */
    private final QuoteFilter manager;

    public QuoteLoader(QuoteFilter manager) {
        this.manager = manager;
    }

    @Override public final void run() {
        File file = new File(AppUtils2.getApplication().getFilesDir(), "quotes.json");
        if (file.exists()) {
            if (FileUtils2.isFile(file)) {
                String json = null;
                try {
                    // The same size serves as the stream's buffer and as the copy chunk, so each
                    // read returns at most 512 KiB.
                    int read = BUFFER_SIZE;
                    InputStream inputStream = new BufferedInputStream(new FileInputStream(file), read);
                    byte[] bytes = null;
                    ByteArrayOutputStream outputStream = null;
                    try {
                        outputStream = new ByteArrayOutputStream();
                        int length;
                        byte[] buffer = new byte[read];
                        // Copies until read returns -1. Each pass writes only length bytes, so a
                        // short final chunk adds no padding.
                        while ((length = inputStream.read(buffer, 0, read)) != -1) {
                            outputStream.write(buffer, 0, length);
                        }
                        bytes = outputStream.toByteArray();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (bytes != null) {
                        // new String(bytes) decodes with the platform default charset, which is
                        // UTF-8 on Android.
                        json = new String(bytes);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(json)) {
                    // The anonymous TypeToken subclass keeps the List<String> generic type at
                    // runtime, so Gson builds a list of strings.
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    List<String> quotes = ((List<String>) JsonUtils.getInstance().fromJson(json, TypeToken.get(type)));
                    int size = quotes.size();
                    String quote = null;
                    // A single element is taken directly. Two or more go through Random; for
                    // example, 4 quotes give an index from 0 to 3.
                    if (size == 1) {
                        quote = quotes.get(0);
                    } else if (size != 0) {
                        Random random = new Random();
                        int index = random.nextInt(size);
                        quote = quotes.get(index);
                    }
                    manager.currentQuote = quote;
                }
            }
        }
    }

    /**
     * 512 * 1024 = 524288 bytes.
     */
    private static final int BUFFER_SIZE = 512 * 1024;
}
