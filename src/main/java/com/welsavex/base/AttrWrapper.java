package com.welsavex.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/** Styled attributes with colour lookups that resolve theme-aware resources. */
public final class AttrWrapper {
    public final Context context;
    public final Object typedArray;

    public AttrWrapper(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public ColorStateList getColorStateList(int index) {
        TypedArray array = (TypedArray) typedArray;
        if (array.hasValue(index)) {
            int resId = array.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList list = ContextHelper.getColorStateList(context, resId);
                if (list != null) {
                    return list;
                }
            }
        }
        return array.getColorStateList(index);
    }

    public void recycle() {
        ((TypedArray) typedArray).recycle();
    }
}
