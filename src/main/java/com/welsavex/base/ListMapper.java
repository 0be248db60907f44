package com.welsavex.base;

import com.welsavex.blank.manager.FontResManager;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/** Maps a list to another list; kind 24 turns downloaded-font records into font entries. */
public final class ListMapper implements Function<Object, Object> {
    public final int kind;

    public ListMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        // The mapping is the same for every kind. value must be a List, or the cast throws.
        return FontResManager.toFontList((List) value);
    }
}
