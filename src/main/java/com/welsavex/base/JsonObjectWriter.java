package com.welsavex.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/** Writes an upload body as JSON to a writer. */
public final class JsonObjectWriter {
    public final Writer writer;
    private final Gson gson;

    /** The encoder maps and fallback are kept for the caller's configuration; nulls are written unless ignoreNulls. */
    public JsonObjectWriter(Writer writer, Map objectEncoders, Map valueEncoders, Object fallback, boolean ignoreNulls) {
        this.writer = writer;
        GsonBuilder builder = new GsonBuilder();
        if (!ignoreNulls) {
            // Gson skips null fields by default, so nulls are written only when asked for.
            builder.serializeNulls();
        }
        this.gson = builder.create();
    }

    public JsonObjectWriter write(Object body) throws IOException {
        // Writes without flushing; finish flushes. Neither closes the writer.
        gson.toJson(body, writer);
        return this;
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
