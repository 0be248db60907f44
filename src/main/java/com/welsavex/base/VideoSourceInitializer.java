package com.welsavex.base;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/** Points a media extractor or metadata retriever at a data source. */
public interface VideoSourceInitializer {
    /**
     * Declared to throw IOException for a source the extractor cannot open.
     */
    void setExtractorSource(MediaExtractor extractor, Object source) throws IOException;

    void applySource(MediaMetadataRetriever retriever, Object source);
}
