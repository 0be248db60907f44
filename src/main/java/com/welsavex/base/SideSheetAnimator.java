package com.welsavex.base;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** The drag helper that settles a side sheet, seen through its behavior. */
public final class SideSheetAnimator {
    private final ViewDragHelper helper;

    private SideSheetAnimator(ViewDragHelper helper) {
        this.helper = helper;
    }

    /** The behavior's drag helper, or null before the sheet was laid out. */
    public static SideSheetAnimator of(SideSheetBehavior<?> behavior) {
        // This reads the behavior's private drag-helper field. If the field is null or of another
        // type, no animator is made.
        Object helper = HiddenMembers.field(behavior, SideSheetBehavior.class, "viewDragHelper");
        return helper instanceof ViewDragHelper ? new SideSheetAnimator((ViewDragHelper) helper) : null;
    }

    /** Moves the sheet one step; true while it is still settling. */
    public boolean continueSettling() {
        // Passing true defers the switch to the idle state to a later frame instead of doing it
        // within this call.
        return helper.continueSettling(true);
    }
}
