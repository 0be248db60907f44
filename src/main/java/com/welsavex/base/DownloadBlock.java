package com.welsavex.base;

/** One byte range of a download fetched on its own (Fetch2's DownloadBlock). */
public final class DownloadBlock {
    public final int downloadId;
    public final int blockPosition;
    public final long startByte;
    public final long endByte;
    public long downloadedBytes;

    public DownloadBlock(int downloadId, int blockPosition, long startByte, long endByte) {
        this.downloadId = downloadId;
        this.blockPosition = blockPosition;
        this.startByte = startByte;
        this.endByte = endByte;
    }

    /** Percent of the block done (0..100). */
    public int getProgress() {
        // E.g. a range of 0 to 1000 with 250 bytes done gives 25.
        long size = endByte - startByte;
        // An empty or inverted range gives 0; progress is capped at 100 if more bytes arrive.
        return size <= 0 ? 0 : (int) Math.min(100, downloadedBytes * 100 / size);
    }
}
