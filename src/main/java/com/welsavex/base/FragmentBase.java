package com.welsavex.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** A fragment shown inside a page stack. */
public abstract class FragmentBase extends Fragment {
    public Activity requireHostActivity() {
        return requireActivity();
    }

    public abstract StackManager getStackManager();
}
