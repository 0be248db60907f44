package com.welsavex.base;

/** A decoration a list adds around its items. */
public interface ItemDecoration {
}
