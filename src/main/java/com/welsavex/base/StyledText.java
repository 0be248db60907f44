package com.welsavex.base;

/** Text that carries its own styling spans. */
public interface StyledText extends CharSequence {
}
