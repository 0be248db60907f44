/*
 * Chooses an action code from 0 to 5 for each decoded video frame and computes the time at which
 * to release it. decideFrameAction first feeds new presentation timestamps to the
 * FrameSyncHelper's frame rate estimator. It then measures how early the frame is against the
 * playback position and the clock, predicts the release time from the estimated frame rate, and
 * snaps it to the sampled vsync grid. enable and disable start and stop display listening and
 * vsync sampling. setOutputSurface, setPlaybackSpeed and setFrameRate update the helper and reset
 * parts of its state. frameReleaseMode, set by updateFrameReleaseMode and capped by
 * setOutputSurface, decides when a frame is released at once with code 0.
 */
package com.welsavex.base;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

/**
 * Decides how video frames are released and snaps their release times to the display's vsync.
 */
public final class VideoFrameScheduler {

  /**
   * Its shouldIgnoreFrame answer sends a frame to code 4.
   */
  public final FrameEvaluator callback;
  public final FrameSyncHelper syncHelper;
  public HandlerFactory clock;

  /**
   * Ranges from 0 to 3. Mode 1 gives code 0 to any frame with a surface, mode 2 does so once the
   * position reaches the output stream start, and mode 3 after a late frame more than 100 ms past
   * enable. Mode 0 does so whenever started. Any other value makes decideFrameAction throw.
   */
  public int frameReleaseMode;
  /**
   * The playback position captured by the first decideFrameAction call while started; a frame
   * evaluated at that same position gets code 5.
   */
  public long pendingStartTimeUs;
  public boolean started;
  /**
   * Elapsed realtime, in microseconds, at the last enable call.
   */
  public long startRealtimeUs;

  /**
   * Presentation time of the last frame fed to the estimator, so a frame evaluated again is not
   * counted twice.
   */
  public long lastFrameTimeUs;
  /**
   * Deadline in elapsedRealtime milliseconds, or the sentinel when unset. While it is set and
   * surfaceReady is false, the immediate-release modes are skipped and late frames get code 3
   * instead of 2.
   */
  public long joinDeadlineMs;
  public boolean surfaceReady;
  public boolean hasSurface;
  /**
   * Set when a frame is evaluated without a surface, and cleared by every setOutputSurface call.
   */
  public boolean requestedFrame;

  /**
   * Presentation-time gaps are divided by this: at 2x, a 40 ms gap is 20 ms of real time.
   */
  public float playbackSpeed;

  /**
   * Constructs an instance.
   *
   * @param appContext The application context.
   * @param callback Callback that decides whether a frame is ignored.
   */
  public VideoFrameScheduler(Context appContext, FrameEvaluator callback) {
    this.callback = callback;
    syncHelper = new FrameSyncHelper(appContext);
    frameReleaseMode = 0;
    // -9223372036854775807L marks an unset time throughout this class.
    pendingStartTimeUs = -9223372036854775807L;
    lastFrameTimeUs = -9223372036854775807L;
    joinDeadlineMs = -9223372036854775807L;
    playbackSpeed = 1.0f;
    clock = HandlerFactory.INSTANCE;
  }

  /** Called when the renderer is started. */
  public final void enable() {
    // Resets the helper's frame counters so the release-time prediction starts fresh. If a display
    // listener exists, it then sends message 2 to the vsync sampler, registers for display changes
    // on this thread's Looper, and reads the default display's refresh rate.
    started = true;
    clock.getClass();
    startRealtimeUs = MediaUtil.msToUs(SystemClock.elapsedRealtime());

    FrameSyncHelper syncHelper = this.syncHelper;
    syncHelper.started = true;
    syncHelper.frameIndex = 0L;
    syncHelper.lastAdjustedFrameIndex = -1L;
    syncHelper.pendingLastAdjustedFrameIndex = -1L;
    DisplayListenerHelper displayHelper = syncHelper.displayListener;
    if (displayHelper != null) {
      DisplayManager displayManager = displayHelper.displayManager;
      VsyncSampler vsyncSampler = syncHelper.vsyncSampler;
      vsyncSampler.getClass();
      vsyncSampler.handler.sendEmptyMessage(2);
      Looper looper = Looper.myLooper();
      // Requires a Looper on the calling thread for the display listener's handler.
      Checks.checkNotNull(looper);
      Handler mainHandler = new Handler(looper, null);
      displayManager.registerDisplayListener(displayHelper, mainHandler);
      FrameSyncHelper.updateDisplayRefreshRate(displayHelper.syncHelper, displayManager.getDisplay(0));
    }
    syncHelper.updateSurfacePlaybackFrameRate(false);
  }

  /** Called when the renderer is stopped. */
  public final void disable() {
    started = false;
    // Clears the join deadline, then reverses enable: unregisters the display listener, sends
    // message 3 to the vsync sampler, and clears the surface frame rate.
    joinDeadlineMs = -9223372036854775807L;

    FrameSyncHelper syncHelper = this.syncHelper;

    syncHelper.started = false;
    DisplayListenerHelper displayHelper = syncHelper.displayListener;
    if (displayHelper != null) {
      displayHelper.displayManager.unregisterDisplayListener(displayHelper);
      VsyncSampler vsyncSampler = syncHelper.vsyncSampler;
      vsyncSampler.getClass();
      vsyncSampler.handler.sendEmptyMessage(3);
    }
    syncHelper.clearSurfaceFrameRate();
  }

  /**
   * Computes how early the frame is, adjusts its release time to the vsync grid and returns an
   * action code from 0 to 5 for the frame.
   *
   * @param framePresentationTimeUs The frame's presentation timestamp.
   * @param positionUs The current playback position, in microseconds.
   * @param elapsedRealtimeUs {@link SystemClock#elapsedRealtime()} in microseconds at which the
   *     position was sampled.
   * @param outputStreamStartPositionUs The position of the start of the current output stream, in
   *     microseconds.
   * @param adjustedReleaseTimeNs Receives the early time and the adjusted release time.
   */
  public final int decideFrameAction(long framePresentationTimeUs, long positionUs,
    long elapsedRealtimeUs, long outputStreamStartPositionUs, boolean isLastFrame,
    boolean forceRelease, FrameReleaseInfo adjustedReleaseTimeNs) {
    // Both outputs start unset; releaseTimeNs stays unset on every path that returns before the
    // vsync step.
    adjustedReleaseTimeNs.earlyUs = -9223372036854775807L;
    adjustedReleaseTimeNs.releaseTimeNs = -9223372036854775807L;
    // The first call after start records the position; later calls at that same position count as
    // not yet moving.
    if (started && pendingStartTimeUs == -9223372036854775807L) {
      pendingStartTimeUs = positionUs;
    }

    if (lastFrameTimeUs != framePresentationTimeUs) {
      // The timestamp of the frame has changed.
      FrameSyncHelper syncHelper = this.syncHelper;
      // A new frame commits the release time stored for the previous frame as the reference point
      // for prediction.
      long pendingFrameIndex = syncHelper.pendingLastAdjustedFrameIndex;
      if (pendingFrameIndex != -1L) {
        syncHelper.lastAdjustedFrameIndex = pendingFrameIndex;
        syncHelper.lastAdjustedReleaseTimeNs = syncHelper.pendingLastAdjustedReleaseTimeNs;
      }
      syncHelper.frameIndex += 1L;
      FrameRateEstimator estimator = syncHelper.frameRateEstimator;
      long framePresentationTimeNs = framePresentationTimeUs * 1000L;
      // The current matcher takes every frame. If it is not synced, a candidate matcher is started
      // from the previous timestamp, or restarted when its latest frame was flagged as an outlier.
      // The candidate replaces the current matcher once it syncs.
      estimator.currentMatcher.onNextFrame(framePresentationTimeNs);
      if (estimator.currentMatcher.isSynced()) {
        estimator.candidateActive = false;
      } else if (estimator.lastFramePresentationTimeNs != -9223372036854775807L) {
        if (estimator.candidateActive) {
          FrameMatcher candidate = estimator.candidateMatcher;
          long frameCount = candidate.frameCount;
          // recentFrameOutlierFlags is a 15-slot ring, and (frameCount - 1) % 15 is the slot of
          // the latest frame, e.g. frame 17 uses slot 1.
          if (frameCount != 0L && candidate.recentFrameOutlierFlags[(int) ((frameCount + -1L) % 15L)]) {
            estimator.candidateMatcher.reset();
            estimator.candidateMatcher.onNextFrame(estimator.lastFramePresentationTimeNs);
          }
        } else {
          estimator.candidateMatcher.reset();
          estimator.candidateMatcher.onNextFrame(estimator.lastFramePresentationTimeNs);
        }
        estimator.candidateActive = true;
        estimator.candidateMatcher.onNextFrame(framePresentationTimeNs);
      }
      if (estimator.candidateActive && estimator.candidateMatcher.isSynced()) {
        // The candidate has locked on: swap it in as the current matcher.
        FrameMatcher previous = estimator.currentMatcher;
        estimator.currentMatcher = estimator.candidateMatcher;
        estimator.candidateMatcher = previous;
        estimator.candidateActive = false;
      }
      estimator.lastFramePresentationTimeNs = framePresentationTimeNs;
      // Counts consecutive frames for which the current matcher is not synced.
      estimator.framesWithoutSyncCount = estimator.currentMatcher.isSynced() ? 0 : estimator.framesWithoutSyncCount + 1;
      syncHelper.updateSurfaceMediaFrameRate();
      lastFrameTimeUs = framePresentationTimeUs;
    }

    // Media time is divided by speed: a frame 40,000 us ahead at 2x is 20,000 us early.
    long earlyUs = (long) ((framePresentationTimeUs - positionUs) / (double) playbackSpeed);
    if (started) {
      clock.getClass();
      // While started, the real time elapsed since the position was sampled is subtracted: sampled
      // 5 ms ago, 20,000 becomes 15,000.
      earlyUs -= MediaUtil.msToUs(SystemClock.elapsedRealtime()) - elapsedRealtimeUs;
    }
    adjustedReleaseTimeNs.earlyUs = earlyUs;

    // A last frame that is not forced always gets code 3.
    if (isLastFrame && !forceRelease) {
      return 3;
    }

    // Without a surface, the callback is asked with the skip flag true. An ignored frame gets 4, a
    // started frame less than 30 ms early gets 3, and any other frame gets 5.
    if (!hasSurface) {
      requestedFrame = true;
      if (!callback.shouldIgnoreFrame(earlyUs, positionUs, forceRelease, true)) {
        if (started && adjustedReleaseTimeNs.earlyUs < 30000L) {
          return 3;
        }
        return 5;
      }
      return 4;
    }

    // The immediate-release modes apply only when no join deadline is pending or the surface is
    // ready.
    if (joinDeadlineMs == -9223372036854775807L || surfaceReady) {
      int mode = frameReleaseMode;
      if (mode != 0) {
        if (mode == 1) {
          return 0;
        }
        // Any mode outside 0 to 3 throws IllegalStateException.
        if (mode != 2) {
          if (mode != 3) {
            throw new IllegalStateException();
          }
          clock.getClass();
          // Mode 3 gives code 0 only once more than 100 ms have passed since enable, the position
          // has moved off the start, and the frame is over 30 ms late.
          long sinceStartUs = MediaUtil.msToUs(SystemClock.elapsedRealtime()) - startRealtimeUs;
          if (started) {
            long startPositionUs = pendingStartTimeUs;
            if (startPositionUs != -9223372036854775807L && startPositionUs != positionUs
              && earlyUs < -30000L && sinceStartUs > 100000L) {
              return 0;
            }
          }
        } else if (positionUs >= outputStreamStartPositionUs) {
          return 0;
        }
      } else if (started) {
        return 0;
      }
    }

    // Not started, or still at the start position: code 5, with no release time computed.
    if (!started || positionUs == pendingStartTimeUs) {
      return 5;
    }

    clock.getClass();
    long nanoTime = System.nanoTime();
    FrameSyncHelper syncHelper = this.syncHelper;
    // The first estimate is now plus earlyUs converted to nanoseconds.
    long releaseTimeNs = adjustedReleaseTimeNs.earlyUs * 1000L + nanoTime;
    // With a committed reference and a synced matcher, the release time is predicted as the
    // reference time plus the frames since then times the mean frame duration, divided by speed.
    // E.g. 3 frames at 33,366,666 ns and 1x gives the reference plus 100,099,998 ns.
    if (syncHelper.lastAdjustedFrameIndex != -1L) {
      FrameRateEstimator estimator = syncHelper.frameRateEstimator;
      if (estimator.currentMatcher.isSynced()) {
        long frameDurationNs;
        if (estimator.currentMatcher.isSynced()) {
          FrameMatcher matcher = estimator.currentMatcher;
          long matchingFrameCount = matcher.matchingFrameCount;
          // Mean duration over matching frames, or 0 when none are counted.
          frameDurationNs = matchingFrameCount == 0L ? 0L : matcher.matchingFrameDurationSumNs / matchingFrameCount;
        } else {
          frameDurationNs = -9223372036854775807L;
        }
        long candidateReleaseTimeNs = syncHelper.lastAdjustedReleaseTimeNs
          + (long) ((syncHelper.frameIndex - syncHelper.lastAdjustedFrameIndex) * frameDurationNs / syncHelper.playbackSpeed);
        if (Math.abs(releaseTimeNs - candidateReleaseTimeNs) > 20000000L) {
          // Too far from the expected frame time: drop the frame rate based estimate.
          syncHelper.frameIndex = 0L;
          syncHelper.lastAdjustedFrameIndex = -1L;
          syncHelper.pendingLastAdjustedFrameIndex = -1L;
        } else {
          // Within 20 ms (20,000,000 ns), the prediction replaces the clock-based estimate.
          releaseTimeNs = candidateReleaseTimeNs;
        }
      }
    }
    // Kept as pending and committed as the reference only when a new timestamp arrives, so
    // repeated calls for the same frame don't move the reference.
    syncHelper.pendingLastAdjustedFrameIndex = syncHelper.frameIndex;
    syncHelper.pendingLastAdjustedReleaseTimeNs = releaseTimeNs;
    VsyncSampler vsyncSampler = syncHelper.vsyncSampler;
    if (vsyncSampler != null && syncHelper.vsyncDurationNs != -9223372036854775807L) {
      long sampledVsyncTimeNs = vsyncSampler.sampledVsyncTimeNs;
      if (sampledVsyncTimeNs != -9223372036854775807L) {
        // Snap the release time to the closest vsync.
        long vsyncDurationNs = syncHelper.vsyncDurationNs;
        // Counts whole vsync periods from the sampled vsync. Division truncates toward zero, so
        // for times before the sample the result can land after releaseTimeNs, and the branch
        // below handles both cases. E.g. a vsync at 0, a period of 16,666,667 and a release at
        // 40,000,000 give 33,333,334.
        long snappedAfterNs = (releaseTimeNs - sampledVsyncTimeNs) / vsyncDurationNs * vsyncDurationNs + sampledVsyncTimeNs;
        long snappedBeforeNs;
        if (releaseTimeNs <= snappedAfterNs) {
          snappedBeforeNs = snappedAfterNs - vsyncDurationNs;
        } else {
          snappedBeforeNs = snappedAfterNs;
          snappedAfterNs = vsyncDurationNs + snappedAfterNs;
        }
        // Takes the nearer neighbour, with ties going to the earlier one: 33,333,334, since
        // 6,666,666 ns back beats 10,000,001 ns forward. vsyncOffsetNs is then subtracted.
        releaseTimeNs = (snappedAfterNs - releaseTimeNs >= releaseTimeNs - snappedBeforeNs ? snappedBeforeNs : snappedAfterNs)
          - syncHelper.vsyncOffsetNs;
      }
    }
    adjustedReleaseTimeNs.releaseTimeNs = releaseTimeNs;
    // earlyUs is recomputed from the snapped time, so the checks below see the vsync-adjusted
    // value.
    long adjustedEarlyUs = adjustedReleaseTimeNs.earlyUs = (releaseTimeNs - nanoTime) / 1000L;
    boolean treatDroppedBuffersAsSkipped = joinDeadlineMs != -9223372036854775807L && !surfaceReady;
    if (!callback.shouldIgnoreFrame(adjustedEarlyUs, positionUs, forceRelease, treatDroppedBuffersAsSkipped)) {
      long frameEarlyUs = adjustedReleaseTimeNs.earlyUs;
      // More than 30 ms late and not forced gives 3 or 2, more than 50 ms early gives 5, and
      // anything else gives 1.
      if (frameEarlyUs < -30000L && !forceRelease) {
        if (treatDroppedBuffersAsSkipped) {
          return 3;
        }
        return 2;
      }
      if (frameEarlyUs > 50000L) {
        return 5;
      }
      return 1;
    }
    return 4;
  }

  /**
   * Sets the frame rate of the media.
   *
   *  @param frameRate The frame rate in frames per second.
   */
  public final void setFrameRate(float frameRate) {
    FrameSyncHelper syncHelper = this.syncHelper;
    syncHelper.formatFrameRate = frameRate;
    // Clears both matchers and the last timestamp, so frame rate matching restarts.
    FrameRateEstimator estimator = syncHelper.frameRateEstimator;
    estimator.currentMatcher.reset();
    estimator.candidateMatcher.reset();
    estimator.candidateActive = false;
    estimator.lastFramePresentationTimeNs = -9223372036854775807L;
    estimator.framesWithoutSyncCount = 0;
    syncHelper.updateSurfaceMediaFrameRate();
  }

  /**
   * Sets the current output surface.
   *
   * @param surface The surface to which output will be rendered.
   */
  public final void setOutputSurface(Surface surface) {
    // With a null surface, frames take the no-surface path; a different surface first has its
    // predecessor's frame rate cleared.
    hasSurface = surface != null;
    requestedFrame = false;
    FrameSyncHelper syncHelper = this.syncHelper;
    if (syncHelper.surface != surface) {
      syncHelper.clearSurfaceFrameRate();
      syncHelper.surface = surface;
      syncHelper.updateSurfacePlaybackFrameRate(true);
    }
    // Caps the mode at 1: modes 2 and 3 fall to 1, and 0 stays 0.
    frameReleaseMode = Math.min(frameReleaseMode, 1);
  }

  /**
   * Sets the playback speed.
   *
   * @param playbackSpeed The playback speed.
   */
  public final void setPlaybackSpeed(float playbackSpeed) {
    Checks.checkArgument(playbackSpeed > 0);
    // The same speed is a no-op; a new speed restarts frame indexing, because predictions divide
    // by speed.
    if (playbackSpeed == this.playbackSpeed) {
      return;
    }
    this.playbackSpeed = playbackSpeed;
    FrameSyncHelper syncHelper = this.syncHelper;
    syncHelper.playbackSpeed = playbackSpeed;
    syncHelper.frameIndex = 0L;
    syncHelper.lastAdjustedFrameIndex = -1L;
    syncHelper.pendingLastAdjustedFrameIndex = -1L;
    syncHelper.updateSurfacePlaybackFrameRate(false);
  }

  /**
   * Updates the frame release mode: reason 0 sets mode 1, reason 1 sets mode 0, and any other
   * reason lowers the mode to at most 2.
   */
  public final void updateFrameReleaseMode(int reason) {
    if (reason != 0) {
      if (reason != 1) {
        // min keeps 0, 1 and 2 as they are and turns 3 into 2.
        frameReleaseMode = Math.min(frameReleaseMode, 2);
        return;
      }
      frameReleaseMode = 0;
      return;
    }
    frameReleaseMode = 1;
  }

  /**
   * Returns whether the renderer should keep waiting, clearing the join deadline once it has passed.
   *
   * @param joinSafe Whether it's safe for the join to block.
   */
  public final boolean shouldJoinDeadline(boolean joinSafe) {
    // With joinSafe, mode 3 or a frame evaluated without a surface clears the deadline, yet still
    // returns true.
    if (joinSafe && (frameReleaseMode == 3 || (!hasSurface && requestedFrame))) {
      joinDeadlineMs = -9223372036854775807L;
      return true;
    }
    if (joinDeadlineMs == -9223372036854775807L) {
      return false;
    }
    clock.getClass();
    // The deadline is compared in milliseconds against SystemClock.elapsedRealtime.
    if (SystemClock.elapsedRealtime() < joinDeadlineMs) {
      return true;
    }
    joinDeadlineMs = -9223372036854775807L;
    return false;
  }
}
