/*
 * Plain mutable holder of a manifest uses-permission entry's name, max SDK and flags, with a
 * readable toString.
 */
package com.welsavex.base;

/** A uses-permission entry of the manifest. */
public final class UsesPermissionEntry {
    public String name;
    public int maxSdkVersion;
    public int usesPermissionFlags;

    @Override
    public String toString() {
        return "UsesPermission{" + name + ", maxSdk=" + maxSdkVersion + ", flags=" + usesPermissionFlags + "}";
    }
}
