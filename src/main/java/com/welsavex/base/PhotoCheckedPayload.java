package com.welsavex.base;

/** List payload: only the checked state of a photo changed. */
public final class PhotoCheckedPayload {
}
