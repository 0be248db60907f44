/*
 * Value object for a metadata frame tagged "CHAP", holding a chapter id, start and end times,
 * start and end offsets, and nested sub-frames, with equality over all of them.
 */
package com.welsavex.base;

import java.util.Arrays;
import java.util.Objects;

public final class ChapterMetadataFrame extends MetadataFrame
{
    public final String chapterId;
    public final int startTime;
    public final int endTime;
    public final long startOffset;
    public final long endOffset;
    public final MetadataFrame[] subFrames;

    public ChapterMetadataFrame(String chapterId, int startTime, int endTime, long startOffset, long endOffset, MetadataFrame[] subFrames) {
        super("CHAP");
        this.chapterId = chapterId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.subFrames = subFrames;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            final Class<?> class1 = o.getClass();
            final Class<?> obj = ChapterMetadataFrame.class;
            // An exact class match is required, so an instance of a subclass never equals this
            // one.
            if (obj == class1) {
                final ChapterMetadataFrame chapterFrame = (ChapterMetadataFrame)o;
                if (this.startTime == chapterFrame.startTime && this.endTime == chapterFrame.endTime && this.startOffset == chapterFrame.startOffset && this.endOffset == chapterFrame.endOffset && Objects.equals(this.chapterId, chapterFrame.chapterId) && Arrays.equals(this.subFrames, chapterFrame.subFrames)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 17 * 31 = 527 and folds in each field with factor 31. The offsets keep only
        // their low 32 bits. subFrames are left out, which stays consistent with equals because
        // equal frames share every hashed field.
        return (((((this.startTime + 527) * 31 + this.endTime) * 31 + (int) this.startOffset) * 31 + (int)this.endOffset) * 31) + this.chapterId.hashCode();
    }
}
