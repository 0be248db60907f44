package com.welsavex.base;

/** A service entry of the manifest. */
public final class ServiceEntry {
    public String name;
    public String permission;
}
