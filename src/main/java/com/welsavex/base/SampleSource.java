/*
 * Source of timestamps read by index, each of which can return the items stored for it.
 */
package com.welsavex.base;

import java.util.ArrayList;

public interface SampleSource {
    long getTimestamp(int index);

    int size();

    ArrayList getItems(long timestamp);
}
