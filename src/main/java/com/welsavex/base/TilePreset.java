package com.welsavex.base;

/** Tiled-texture backgrounds of the legacy editor (checked positions only). */
public class TilePreset extends TileLayer {
}
