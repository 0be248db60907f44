package com.welsavex.base;

public interface Marker {
}
