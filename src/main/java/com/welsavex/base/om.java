package com.welsavex.base;

import com.blankj.utilcode.util.ToastUtils;

/** Toasts of the legacy editor, handed on to blankj ToastUtils: a = short, b = long. */
public final class om {
    private om() {
    }

    public static void a(int resId) {
        ToastUtils.showShort(resId);
    }

    public static void a(String text) {
        ToastUtils.showShort(text == null ? "" : text);
    }

    public static void b(int resId) {
        ToastUtils.showLong(resId);
    }
}
