package com.welsavex.base;

public interface ValueProvider {
    Object provideValue();
}
