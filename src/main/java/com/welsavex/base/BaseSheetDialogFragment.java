package com.welsavex.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Bottom-sheet dialog base: subclasses build their view in onCreateView(inflater, container). */
public abstract class BaseSheetDialogFragment extends BottomSheetDialogFragment {

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    /**
     * Final, so subclasses build their view only through the two-argument form; savedInstanceState
     * is not passed on.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /** Uses the plain bottom-sheet style of the app theme. */
    public void setupStyle() {
        // Theme 0 leaves the dialog theme to the app theme.
        setStyle(STYLE_NORMAL, 0);
    }
}
