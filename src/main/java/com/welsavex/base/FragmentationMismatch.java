package com.welsavex.base;

/** The file's fragmentation differed from the one asked for. */
public enum FragmentationMismatch implements ParseResult {
    FILE_FRAGMENTED,
    FILE_NOT_FRAGMENTED
}
