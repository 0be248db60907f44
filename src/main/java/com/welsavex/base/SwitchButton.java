package com.welsavex.base;

import android.content.Context;

import com.google.android.material.switchmaterial.SwitchMaterial;

/** On/off switch of the panels and settings rows, built in code (Material's SwitchMaterial). */
public class SwitchButton extends SwitchMaterial {

    public SwitchButton(Context context) {
        super(context);
    }

    /** The style argument is unused; the switch takes the theme's switch style. */
    public SwitchButton(Context context, int style) {
        super(context);
    }
}
