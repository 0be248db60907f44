/*
 * Key made of a version, a name and a timestamp.
 */
package com.welsavex.base;

public final class TaskKey {
    public final long timestamp;
    public final String name;
    public final int version;

    public TaskKey(int type, String data, long timestamp) {
        this.timestamp = timestamp;
        this.name = data;
        this.version = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TaskKey)) {
            return false;
        }
        TaskKey other = (TaskKey) obj;
        // Name is left out of equality; hashCode uses the low 32 bits of timestamp, which equal
        // keys share.
        return other.timestamp == this.timestamp && other.version == this.version;
    }

    @Override
    public final int hashCode() {
        return (int) this.timestamp;
    }
}
