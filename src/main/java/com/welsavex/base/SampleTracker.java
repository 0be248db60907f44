/*
 * Tracks byte positions, timing and frame flags for the sample being read, and writes a sample's
 * metadata to its output once both a time and a nonzero byte span are known.
 */
package com.welsavex.base;

public final class SampleTracker {

  public final SampleOutput output;

  public long startTime;

  public long timeUs;
  public long bytePosition;
  public long lastBytePosition;
  public boolean pendingKeyFrame;
  public boolean awaitingSlice;
  public boolean firstSlice;
  public boolean firstPrefix;
  public boolean readingSample;
  public boolean readingPrefix;
  public boolean keyFrame;

  public int frameCount;

  public SampleTracker(SampleOutput output) {
    this.output = output;
  }

  public final void outputSample(int offset) {
    long timeUs = this.timeUs;
    // -9223372036854775807L marks an unset time
    if (timeUs != -9223372036854775807L) {
      long position = bytePosition;
      long lastPosition = lastBytePosition;
      if (position != lastPosition) {
        // The size is the bytes between the two positions, e.g. 1200 − 1000 = 200, and the flag is
        // 1 for a key frame, else 0.
        output.writeSampleMetadata(
            timeUs,
            (keyFrame ? 1 : 0),
            (int) (position - lastPosition), offset, null);
      }
    }
  }
}
