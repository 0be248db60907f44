/*
 * Handles a dialog cancel for a zzecl owner by sending its x value to w.b, then passing a dismiss
 * event to a3 and then closing an optional zzm overlay.
 */
package com.welsavex.base;

import android.content.DialogInterface;

import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.internal.ads.zzecl;

import java.util.HashMap;

/**
 * kind is chosen at construction and selects the event name sent on cancel.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final zzecl owner;
    public final zzm overlay;

    public DialogCancelListener(zzecl owner, zzm overlay, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.overlay = overlay;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Both kinds report a dismiss; only the reported event name differs.
        switch (this.kind) {
            // Kind 0 sends "rtsdc"; every other kind, including negative values, goes to the
            // default branch and sends "dialog_click".
            case 0 -> {
                zzecl owner = this.owner;
                owner.w.b(owner.x);
                HashMap params = new HashMap();
                params.put("dialog_action", "dismiss");
                owner.a3(owner.x, "rtsdc", params);
                // The overlay may be null, in which case only the event is reported.
                if (this.overlay != null) {
                    this.overlay.zzb();
                }
            }
            default -> {
                zzecl owner = this.owner;
                owner.w.b(owner.x);
                HashMap params = new HashMap();
                params.put("dialog_action", "dismiss");
                owner.a3(owner.x, "dialog_click", params);
                if (this.overlay != null) {
                    this.overlay.zzb();
                }
            }
        }
    }
}
