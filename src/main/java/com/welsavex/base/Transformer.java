package com.welsavex.base;

public interface Transformer {
    Object apply(Object obj);
}
