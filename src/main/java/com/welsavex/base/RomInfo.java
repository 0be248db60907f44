/*
 * Name and version pair tagged with an integer type. create checks both strings and builds a type
 * 3 instance, and call passes the pair to a NameVersionListener.
 */
package com.welsavex.base;

import android.text.TextUtils;

public final class RomInfo implements ListenerCall {
    public final int type;
    public String name;
    public String version;

    public RomInfo(int type) {
        this.type = type;
    }

    public RomInfo(int type, String name, String version) {
        this.type = type;
        this.name = name;
        this.version = version;
    }

    public static RomInfo create(String name, String version) {
        // TextUtils.isEmpty treats null and a zero-length string alike, so either one fails. The
        // name is checked before the version.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Name is null or empty");
        } else if (TextUtils.isEmpty(version)) {
            throw new IllegalArgumentException("Version is null or empty");
        } else {
            return new RomInfo(3, name, version);
        }
    }

    @Override
    public String toString() {
        // Only type 1 prints the name and version. Every other type, including the 3 that create
        // uses, falls back to Object's default string.
        switch (this.type) {
            case 1:
                return "RomInfo{name=" + this.name + ", version=" + this.version + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void call(Object obj) {
        ((NameVersionListener) obj).onNameVersion(this.name, this.version);
    }

}
