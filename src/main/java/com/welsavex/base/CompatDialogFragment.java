package com.welsavex.base;

/** Dialog fragment base of the text-edit dialog; the same hook as AppDialogFragment. */
public abstract class CompatDialogFragment extends AppDialogFragment {
}
