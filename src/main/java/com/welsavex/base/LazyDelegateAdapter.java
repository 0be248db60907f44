/*
 * Wraps a JSON value adapter that is resolved on first use. read and write each either
 * short-circuit on their flag or find a delegate adapter. They do this by walking the mapper's
 * factory list past one given factory and taking the first later factory that returns an adapter
 * for the type token. Both methods store the found adapter in the same delegate field, so
 * whichever runs first does the search and later calls in either direction reuse it.
 */
package com.welsavex.base;

import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.List;

public final class LazyDelegateAdapter extends ValueAdapter {
    public final DelegatingFactory skipPast;
    public final boolean nullSafeRead;
    public final boolean nullSafeWrite;
    /**
     * Null until the first read or write that gets past its flag; after that it is reused without
     * searching again.
     */
    public ValueAdapter delegate;
    public final JsonMapper gson;
    public final TypeToken typeToken;
    public LazyDelegateAdapter(DelegatingFactory skipPast, boolean nullSafeRead, boolean nullSafeWrite, JsonMapper gson, TypeToken typeToken) {
        this.skipPast = skipPast;
        this.nullSafeRead = nullSafeRead;
        this.nullSafeWrite = nullSafeWrite;
        this.gson = gson;
        this.typeToken = typeToken;
    }

    @Override
    public final Object read(JsonTokenReader jsonReader) {
        // When set, the incoming value is consumed and dropped, and no delegate is ever looked up
        // for reads.
        if (this.nullSafeRead) {
            jsonReader.skipValue();
            return null;
        }
        ValueAdapter adapter = this.delegate;
        if (adapter == null) {
            JsonMapper mapper = this.gson;
            List factories = mapper.factories;
            Object skipped = this.skipPast;
            // If the factory to skip past is not registered, the search starts after the mapper's
            // fallbackFactory instead; if that is also absent, no factory is ever tried and the
            // loop ends in the exception.
            if (!factories.contains(skipped)) {
                skipped = mapper.fallbackFactory;
            }
            // Use the first factory after the skipped one that can handle the type.
            Iterator iterator = factories.iterator();
            // Factories up to and including the skipped one are passed over. Example: with the
            // list [A, S, B, C] and S skipped, B is tried first; if B returns null, C is tried,
            // and C's adapter is cached.
            boolean skipPastFound = false;
            while (true) {
                if (!iterator.hasNext()) {
                    // Reached when every factory after the skipped one returned null, or when the
                    // skipped one was the last in the list.
                    throw new IllegalArgumentException("GSON cannot serialize " + this.typeToken);
                }
                ValueAdapterFactory factory = (ValueAdapterFactory) iterator.next();
                if (!skipPastFound) {
                    if (factory == skipped) {
                        skipPastFound = true;
                    }
                    continue;
                }
                adapter = factory.create(mapper, this.typeToken);
                if (adapter != null) {
                    this.delegate = adapter;
                    break;
                }
            }
        }
        return adapter.read(jsonReader);
    }

    @Override
    public final void write(JsonTokenWriter jsonWriter, Object obj) {
        // When set, the object is ignored and a JSON null is written instead.
        if (this.nullSafeWrite) {
            jsonWriter.nullValue();
            return;
        }
        ValueAdapter adapter = this.delegate;
        if (adapter == null) {
            JsonMapper mapper = this.gson;
            List factories = mapper.factories;
            Object skipped = this.skipPast;
            if (!factories.contains(skipped)) {
                skipped = mapper.fallbackFactory;
            }
            // Use the first factory after the skipped one that can handle the type.
            Iterator iterator = factories.iterator();
            boolean skipPastFound = false;
            while (true) {
                if (!iterator.hasNext()) {
                    throw new IllegalArgumentException("GSON cannot serialize " + this.typeToken);
                }
                ValueAdapterFactory factory = (ValueAdapterFactory) iterator.next();
                if (!skipPastFound) {
                    if (factory == skipped) {
                        skipPastFound = true;
                    }
                    continue;
                }
                adapter = factory.create(mapper, this.typeToken);
                if (adapter != null) {
                    this.delegate = adapter;
                    break;
                }
            }
        }
        adapter.write(jsonWriter, obj);
    }
}
