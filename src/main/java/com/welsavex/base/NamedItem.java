package com.welsavex.base;

/** Marks an object handed around by a name-keyed registry; it declares no members of its own. */
public interface NamedItem {
}
