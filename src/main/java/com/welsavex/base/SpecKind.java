package com.welsavex.base;

/** What a frame spec lays out: the photo alone, or the photo with text or with an image. */
public enum SpecKind {
    PHOTO,
    TEXT,
    IMAGE
}
