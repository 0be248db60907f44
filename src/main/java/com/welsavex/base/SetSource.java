package com.welsavex.base;

import java.util.Set;

/** The second set of a set view. */
public interface SetSource extends Set {
}
