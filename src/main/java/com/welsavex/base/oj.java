package com.welsavex.base;

import com.blankj.utilcode.util.SizeUtils;

/** dp to pixels of the legacy editor, handed on to blankj SizeUtils. */
public final class oj {
    private oj() {
    }

    public static int a(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
