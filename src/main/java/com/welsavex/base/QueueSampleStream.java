/*
 * Exposes one track of a shared SampleQueues as a sample stream, where every call first checks the
 * shared read-suppression state and then works on queues[track]. skipData moves the queue's read
 * position toward a target time. readData reports a format change, a sample with its metadata and
 * bytes, end of stream, or nothing. maybeThrowError surfaces DRM or loader errors. Both reads call
 * prepareTrackRead before touching the queue and onNothingRead when they make no progress, and
 * queue fields are only accessed under the queue's monitor.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzsa;

import java.io.IOException;

public final class QueueSampleStream implements SampleStream {
    public final int track;
    public final SampleQueues sampleQueues;

    public QueueSampleStream(SampleQueues sampleQueues, int track) {
        this.sampleQueues = sampleQueues;
        this.track = track;
    }

    @Override
    public final int skipData(long positionUs) {
        SampleQueues sampleQueues = this.sampleQueues;
        int track = this.track;
        // Suppressed reads skip nothing and return before any per-track bookkeeping.
        if (sampleQueues.isReadSuppressed()) {
            return 0;
        }
        sampleQueues.prepareTrackRead(track);
        SampleQueue sampleQueue = sampleQueues.queues[track];
        boolean loadingFinished = sampleQueues.loadingFinished;
        int skipCount = -1;
        synchronized (sampleQueue) {
            int relativeIndex = sampleQueue.getRelativeIndex(sampleQueue.readPosition);
            int readPosition = sampleQueue.readPosition;
            int length = sampleQueue.length;
            // A skip needs an unread sample at or before the target time; if the next sample is at
            // 1000 µs, a target of 500 µs skips nothing.
            if ((readPosition != length) && positionUs >= sampleQueue.timesUs[relativeIndex]) {
                // Past the largest queued timestamp with loading finished, all unread samples are
                // dropped: read position 3 of length 10 gives a skipCount of 7.
                if (positionUs > sampleQueue.largestQueuedTimestampUs && loadingFinished) {
                    skipCount = length - readPosition;
                } else {
                    // Otherwise the unread range is searched for a sample at or before positionUs;
                    // a -1 result is treated as no skip below.
                    skipCount = sampleQueue.findSampleBefore(relativeIndex, length - readPosition, positionUs, true);
                }
            }
        }
        int skipped = skipCount;
        if (skipped == -1) {
            skipped = 0;
        }
        synchronized (sampleQueue) {
            // The bound is re-checked under a second lock before the read position advances.
            Checks.checkState(skipped >= 0 && sampleQueue.readPosition + skipped <= sampleQueue.length);
            sampleQueue.readPosition += skipped;
        }
        if (skipped == 0) {
            sampleQueues.onNothingRead(track);
        }
        return skipped;
    }

    @Override
    public final int readData(DecoderInputBuffer decoderInputBuffer, FormatHolder formatHolder, int readFlags) {
        SampleQueues sampleQueues = this.sampleQueues;
        int track = this.track;
        if (sampleQueues.isReadSuppressed()) {
            return -3;
        }
        sampleQueues.prepareTrackRead(track);
        SampleQueue sampleQueue = sampleQueues.queues[track];
        boolean loadingFinished = sampleQueues.loadingFinished;
        // Bit 2 forces a format report; below, bit 1 peeks without consuming and bit 4 omits
        // sample data.
        boolean formatRequired = (readFlags & 2) != 0;
        HttpResponse2 extras = sampleQueue.extrasHolder;
        // -5: format reported, -4: sample or end of stream read, -3: nothing read
        int result = -5;
        synchronized (sampleQueue) {
            // Reset on every call, so it is true only when this call hits the DRM branch.
            formatHolder.waitingForKeys = false;
            int readPosition = sampleQueue.readPosition;
            if (readPosition != sampleQueue.length) {
                // Metadata is keyed by absolute index, i.e. absoluteFirstIndex plus readPosition.
                TrackFormat format = ((SampleMetadata) sampleQueue.sharedMetadata.get(sampleQueue.absoluteFirstIndex + readPosition)).format;
                // A changed format, or one explicitly requested, is reported instead of the sample
                // and leaves readPosition unchanged.
                if (!formatRequired && format == sampleQueue.downstreamFormat) {
                    int position = sampleQueue.readPosition;
                    int relativeIndex = sampleQueue.getRelativeIndex(position);
                    // With a DRM session present, nothing is read and the holder is marked as
                    // waiting for keys.
                    if (sampleQueue.drmSession != null) {
                        formatHolder.waitingForKeys = true;
                        result = -3;
                    } else {
                        formatHolder.flags = sampleQueue.flags[relativeIndex];
                        // Only the final queued sample, when no more are coming, gets the extra
                        // flag bit.
                        if (position == sampleQueue.length - 1 && (loadingFinished || sampleQueue.lastSampleQueued)) {
                            formatHolder.flags |= 536870912;
                        }
                        formatHolder.timeUs = sampleQueue.timesUs[relativeIndex];
                        extras.size = sampleQueue.sizes[relativeIndex];
                        extras.offset = sampleQueue.offsets[relativeIndex];
                        extras.cryptoData = sampleQueue.cryptoDatas[relativeIndex];
                        result = -4;
                    }
                } else {
                    sampleQueue.onFormatResult(format, decoderInputBuffer);
                }
            } else if (loadingFinished || sampleQueue.lastSampleQueued) {
                formatHolder.flags = 4;
                formatHolder.timeUs = Long.MIN_VALUE;
                result = -4;
            } else {
                TrackFormat upstreamFormat = sampleQueue.upstreamFormat;
                // Even with nothing buffered, a pending upstream format is reported if it differs
                // from downstream or is requested.
                if (upstreamFormat != null && (formatRequired || upstreamFormat != sampleQueue.downstreamFormat)) {
                    sampleQueue.onFormatResult(upstreamFormat, decoderInputBuffer);
                } else {
                    result = -3;
                }
            }
        }
        if (result == -4) {
            // End of stream carries no data and never advances the read position.
            if (!formatHolder.hasFlag(4)) {
                boolean peek = (readFlags & 1) != 0;
                boolean omitSampleData = (readFlags & 4) != 0;
                if (!omitSampleData) {
                    // A peek neither stores the returned node nor bumps readPosition, so the next
                    // call reads the same sample again.
                    if (peek) {
                        SampleDataQueue dataQueue = sampleQueue.sampleDataQueue;
                        ParsableBuffer scratch = dataQueue.scratch;
                        SampleDataQueue.readSample(dataQueue.readNode, formatHolder, extras, scratch);
                    } else {
                        SampleDataQueue dataQueue = sampleQueue.sampleDataQueue;
                        dataQueue.readNode = SampleDataQueue.readSample(dataQueue.readNode, formatHolder, extras, dataQueue.scratch);
                        sampleQueue.readPosition++;
                    }
                } else if (!peek) {
                    sampleQueue.readPosition++;
                }
            }
        }
        if (result == -3) {
            sampleQueues.onNothingRead(track);
        }
        return result;
    }

    @Override
    public final void maybeThrowError() {
        SampleQueues sampleQueues = this.sampleQueues;
        RequestState requestState = sampleQueues.requestState;
        DrmSessionState drmSession = sampleQueues.queues[this.track].drmSession;
        if (drmSession != null) {
            // A DRM session on this track takes priority: its stored error is thrown before any
            // loader error is checked.
            throw sneakyThrow((zzsa) drmSession.error);
        }
        int dataType = sampleQueues.dataType;
        // Data type 7 tolerates more loader failures: an error is thrown only once errorCount
        // exceeds 6, otherwise 3, so an errorCount of 4 throws for other types but not for type 7.
        int minRetryCount = dataType == 7 ? 6 : 3;
        IOException fatalError = (IOException) requestState.fatalError;
        // A fatal loader error is thrown regardless of the retry count.
        if (fatalError != null) {
            throw sneakyThrow(fatalError);
        }
        LoadTask currentTask = (LoadTask) requestState.currentTask;
        if (currentTask != null) {
            IOException currentError = currentTask.currentError;
            if (currentError != null && currentTask.errorCount > minRetryCount) {
                throw sneakyThrow(currentError);
            }
        }
    }

    @Override
    public final boolean isReady() {
        SampleQueues sampleQueues = this.sampleQueues;
        // Ready only when reads are not suppressed and this track's queue reports ready given the
        // shared loadingFinished flag.
        return !sampleQueues.isReadSuppressed() && sampleQueues.queues[this.track].isReady(sampleQueues.loadingFinished);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
