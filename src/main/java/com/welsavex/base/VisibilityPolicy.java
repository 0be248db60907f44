/*
 * Three policies: allow, prevent when empty, or prevent outright.
 */
package com.welsavex.base;

public enum VisibilityPolicy {
    ALLOW,

    PREVENT_WHEN_EMPTY,

    PREVENT
}
