package com.welsavex.base;

import java.util.List;

/** The batch editor's image list adapter: new images are handed to it in one go. */
public interface BatchItemAdapter {

    /** Adds the items (after the current ones) and refreshes the list. */
    void submitItems(List items);
}
