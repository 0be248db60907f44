/*
 * Handles a tap on a dialog list row by passing the dialog and the tapped position to params.q,
 * then dismisses the dialog unless params.s is set.
 */
package com.welsavex.base;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final z1 params;
    public final C1 controller;

    public DialogItemClickListener(z1 params, C1 controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int which, long id) {
        z1 params = this.params;
        DialogInterface.OnClickListener listener = params.q;
        listener.onClick(this.controller.b, which);
        // When s is true the dialog stays open after the callback.
        if (!params.s) {
            this.controller.b.dismiss();
        }
    }
}
