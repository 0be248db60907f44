package com.welsavex.base;

import android.view.View;

/** Receives the clicks of the launcher's template list (see PhotoGridAdapter). */
public interface TemplateListHost {

    /** The default entry's photo was tapped. */
    void onItemClicked(View view);

    /** A template card was tapped. */
    void onItemClicked(View view, long templateId);

    /** "Edit photo" on the default entry. */
    void onFastEditClicked(View view);

    /** "Batch edit" on the default entry. */
    void onMakeAsTemplateClicked(View view);
}
