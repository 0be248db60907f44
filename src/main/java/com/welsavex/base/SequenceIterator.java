package com.welsavex.base;

import java.util.ListIterator;

/** A read-only list iterator over an immutable sequence. */
public interface SequenceIterator extends ListIterator {
}
