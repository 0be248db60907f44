/*
 * Mutable box for a single Payload, null until it is assigned.
 */
package com.welsavex.base;

public final class PayloadHolder {
    public Payload value;
}
