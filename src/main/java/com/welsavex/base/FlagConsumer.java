package com.welsavex.base;

/** Receives a boolean flag. */
public interface FlagConsumer {
    /**
     * The flag's meaning is set by whoever passes the consumer.
     */
    void onFlag(boolean flag);
}
