/*
 * Four priority levels in declared order, IMMEDIATE first and LOW last.
 */
package com.welsavex.base;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW;

    Priority() {
    }
}
