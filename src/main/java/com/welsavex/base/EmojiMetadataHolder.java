package com.welsavex.base;

import android.graphics.Typeface;

import androidx.emoji2.text.MetadataRepo;

import java.io.IOException;
import java.nio.ByteBuffer;

/** An emoji font and its metadata, ready to build the emoji repository. */
public final class EmojiMetadataHolder {
    public final Typeface typeface;
    public final Object metadata;

    public EmojiMetadataHolder(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }

    /** The emoji repository for this font. */
    public MetadataRepo toRepo() throws IOException {
        // metadata must be a ByteBuffer; anything else fails here, not at construction.
        return MetadataRepo.create(typeface, (ByteBuffer) metadata);
    }
}
