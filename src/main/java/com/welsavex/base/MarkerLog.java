/*
 * Collects named, timestamped markers. On finish it logs the total span and the gap between
 * consecutive markers. After finish has run, adding a marker throws IllegalStateException, and
 * finalize calls finish for a log that was never finished.
 */
package com.welsavex.base;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;

public final class MarkerLog {


    public static final boolean LOGGING_ENABLED = Logger.ENABLED;

    public final ArrayList markers = new ArrayList();


    public boolean finished = false;


    public final synchronized void addMarker(String name, long threadId) {
        if (finished) {
            throw new IllegalStateException("Marker added to finished log");
        }

        markers.add(new Marker(threadId, SystemClock.elapsedRealtime(), name));
    }


    public final synchronized void finish(String header) {
        finished = true;

        long duration;
        if (markers.size() == 0) {
            duration = 0;
        } else {
            long first = ((Marker) markers.get(0)).timestamp;
            long last = ((Marker) markers.get(markers.size() - 1)).timestamp;
            duration = last - first;
        }
        // Nothing is logged when there are no markers or when the span is zero.
        if (duration <= 0) {
            return;
        }

        long prevTime = ((Marker) markers.get(0)).timestamp;
        Logger.log("", duration, header);
        // Markers at 100, 130 and 180 ms log a total of 80, then gaps of 0, 30 and 50, because
        // prevTime starts at the first marker.
        for (Iterator iterator = markers.iterator(); iterator.hasNext(); ) {
            Marker next = (Marker) iterator.next();
            Logger.log("", next.timestamp - prevTime, next.threadId, next.name);
            prevTime = next.timestamp;
        }
    }

    @Override
    public final void finalize() {
        if (!finished) {
            finish("Request on the loose");
            Logger.logWarning("Marker log finalized without finish() - uncaught exit point for request");
        }
    }
}
