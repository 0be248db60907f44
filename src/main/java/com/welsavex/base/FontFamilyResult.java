package com.welsavex.base;

/** A parsed font-family resource: either provider files or a list of font items. */
public interface FontFamilyResult {
}
