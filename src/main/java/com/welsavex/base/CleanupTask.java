/*
 * Runs one of four housekeeping jobs, chosen by kind, against target, which each branch casts to
 * the type it expects. The jobs are trimming a DiskCache and rebuilding its journal, pinging an
 * Http2Session, pruning idle pooled connections, or executing a ScheduledAction. Only the pool
 * branch computes its return value, a nanosecond delay; the other branches return -1L.
 */
package com.welsavex.base;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class CleanupTask extends QueuedTask {
    /**
     * Values 0, 1 and 2 select the cache, session and pool branches, and any other value runs
     * target as a ScheduledAction; a target of the wrong type fails with ClassCastException in
     * runOnce.
     */
    public final int kind;
    public final Object target;

    public CleanupTask(Object target, String name, int kind) {
        super(name, true);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Has the same effect as the other constructor; only the argument order differs.
     */
    public CleanupTask(String name, Object target, int kind) {
        super(name, true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final long runOnce() {
        switch (this.kind) {
            case 0: {
                DiskCache cache = (DiskCache) this.target;
                // Trimming and rebuilding happen under the cache lock and are skipped for an
                // uninitialized or closed cache.
                synchronized (cache) {
                    if (cache.initialized && !cache.closed) {
                        try {
                            cache.trimToSize();
                        } catch (IOException e) {
                            // A trim failure only sets a flag, so the journal step below still
                            // runs.
                            cache.trimFailed = true;
                        }
                        try {
                            if (cache.journalRebuildRequired()) {
                                cache.rebuildJournal();
                                cache.redundantOpCount = 0;
                            }
                        } catch (IOException e) {
                            cache.rebuildFailed = true;
                            // After a failed rebuild, later journal writes go to a writer over a
                            // new DiscardSink instead of the writer that failed.
                            DiscardSink sink = new DiscardSink();
                            cache.journalWriter = new BufferedWriterSink(sink);
                        }
                    }
                }
                return -1L;
            }
            case 1: {
                Http2Session session = (Http2Session) this.target;
                try {
                    session.writer.ping(2, 0, false);
                } catch (IOException e) {
                    session.failConnection(e);
                }
                return -1L;
            }
            case 2: {
                PooledConnections pool = (PooledConnections) this.target;
                long now = System.nanoTime();
                int idleCount = 0;
                long longestIdle = Long.MIN_VALUE;
                PooledConnection longestIdleConnection = null;
                int inUseCount = 0;
                for (PooledConnection connection : (ConcurrentLinkedQueue<PooledConnection>) pool.connections) {
                    synchronized (connection) {
                        // Each connection is checked under its own lock: a positive count means in
                        // use, and any other connection is idle and competes for the longest idle
                        // time.
                        if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                            inUseCount++;
                        } else {
                            idleCount++;
                            long idleDuration = now - connection.idleAtNs;
                            if (idleDuration > longestIdle) {
                                longestIdleConnection = connection;
                                longestIdle = idleDuration;
                            }
                        }
                    }
                }
                long delay = pool.keepAliveNs;
                // For example, with keepAliveNs at 300 s and two idle connections, the longest
                // idle for 100 s, the delay is 200 s. With no connections at all it is -1L, and
                // with only busy connections it is the full keep-alive. More than five idle
                // connections, or one idle for the full keep-alive, causes an eviction.
                if (longestIdle < delay && idleCount <= 5) {
                    if (idleCount > 0) {
                        delay -= longestIdle;
                    } else if (inUseCount <= 0) {
                        delay = -1L;
                    }
                } else {
                    // Evict the connection that has been idle the longest.
                    NullChecks.requireNotNull(longestIdleConnection);
                    synchronized (longestIdleConnection) {
                        boolean empty = longestIdleConnection.calls.isEmpty();
                        delay = 0L;
                        if (!empty) {
                            return delay;
                        }
                        // The sum equals now only while idleAtNs is unchanged since the scan; a
                        // connection that was reused is kept, and the 0 delay asks for an
                        // immediate rescan.
                        if (longestIdleConnection.idleAtNs + longestIdle != now) {
                            return delay;
                        }
                        longestIdleConnection.noNewExchanges = true;
                        ((ConcurrentLinkedQueue) pool.connections).remove(longestIdleConnection);
                    }
                    // The socket is closed outside the connection lock, and a pool left empty
                    // cancels its cleanup queue.
                    Socket socket = longestIdleConnection.socket;
                    NullChecks.requireNotNull(socket);
                    IoUtils.closeQuietly(socket);
                    if (((ConcurrentLinkedQueue) pool.connections).isEmpty()) {
                        ((CleanupQueue) pool.cleanupQueue).cancelAll();
                    }
                }
                return delay;
            }
            default: {
                ((ScheduledAction) this.target).execute();
                return -1L;
            }
        }
    }
}
