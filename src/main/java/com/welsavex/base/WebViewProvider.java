package com.welsavex.base;

/** Supplies a WebView-backed renderer for a font family (none by default). */
public interface WebViewProvider {
}
