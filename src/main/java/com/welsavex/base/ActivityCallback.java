package com.welsavex.base;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.blank.activity.LogActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Activity callbacks. Kind 2 (kind, LogActivity) receives the list of log files and shows them,
 * name and text, in the log screen's list. The (result, helper) form is a Runnable that hands a
 * result known before launch to the helper (a {@link Consumer}) on the main thread.
 */
public final class ActivityCallback implements io.reactivex.rxjava3.functions.Consumer<Object>, Runnable {
    /** Most characters of one log file shown. */
    public static final int MAX_LOG_CHARS = 64 * 1024;

    public final int kind;
    public final Object target;
    public final Object payload;

    public ActivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.payload = null;
    }

    public ActivityCallback(ActivityResultContract.SynchronousResult<?> result, Object helper) {
        this.kind = 1;
        this.target = helper;
        this.payload = result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        Object value = ((ActivityResultContract.SynchronousResult<?>) payload).getValue();
        ((Consumer<Object>) target).accept(value);
    }

    @Override
    public void accept(Object value) {
        LogActivity activity = (LogActivity) target;
        List<File> files = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item instanceof File) {
                    files.add((File) item);
                }
            }
        }
        activity.logView.setAdapter(new LogFileAdapter(files));
    }

    /** Shows each log file as its name over its text. */
    static final class LogFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<File> files;

        LogFileAdapter(List<File> files) {
            this.files = files;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            int padding = DimenUtils.dp(16f);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView name = new TextView(parent.getContext());
            name.setTypeface(Typeface.DEFAULT_BOLD);
            TextView text = new TextView(parent.getContext());
            text.setTypeface(Typeface.MONOSPACE);
            text.setTextIsSelectable(true);
            item.addView(name);
            item.addView(text);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            File file = files.get(position);
            LinearLayout item = (LinearLayout) holder.itemView;
            ((TextView) item.getChildAt(0)).setText(file.getName());
            ((TextView) item.getChildAt(1)).setText(readText(file));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        static String readText(File file) {
            try {
                byte[] bytes = Files.readAllBytes(file.toPath());
                String text = new String(bytes, StandardCharsets.UTF_8);
                return text.length() > MAX_LOG_CHARS ? text.substring(text.length() - MAX_LOG_CHARS) : text;
            } catch (IOException e) {
                return String.valueOf(e.getMessage());
            }
        }
    }
}
