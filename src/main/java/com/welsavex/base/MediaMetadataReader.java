/*
 * Reads metadata from a MediaMetadataRetriever, and track data from a MediaExtractor, into untyped
 * targets.
 */
package com.welsavex.base;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaMetadataReader {

    void readMetadata(MediaMetadataRetriever reader, Object builder);

    void readTracks(MediaExtractor channel, Object stream) throws IOException;

}
