/*
 * Supplies a Drawable.ConstantState whose behaviour depends on kind. With kind 0 the source is
 * another ConstantState: theme support and changing configurations are forwarded to it, and each
 * new drawable is one made by the source, wrapped in a DelegatingDrawable. With any other kind,
 * new drawables are ConstantStateDrawable objects bound to this state, and no changing
 * configurations are reported.
 */
package com.welsavex.base;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {
    public final int kind;
    public final Object source;

    public DrawableStateWrapper(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public boolean canApplyTheme() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.source).canApplyTheme();
            default:
                return super.canApplyTheme();
        }
    }

    @Override
    public final int getChangingConfigurations() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.source).getChangingConfigurations();
            default:
                return 0;
        }
    }

    @Override
    public Drawable newDrawable() {
        switch (this.kind) {
            case 0:
                DelegatingDrawable drawable = new DelegatingDrawable(null, 0);
                drawable.delegate = ((Drawable.ConstantState) this.source).newDrawable();
                // Points the inner drawable's callback at the wrapper's callback field, so
                // invalidation requests from the delegate reach that callback.
                drawable.delegate.setCallback(drawable.callback);
                return drawable;
            default:
                return new ConstantStateDrawable(this);
        }
    }

    @Override
    public Drawable newDrawable(Resources res) {
        switch (this.kind) {
            case 0:
                DelegatingDrawable drawable = new DelegatingDrawable(null, 0);
                drawable.delegate = ((Drawable.ConstantState) this.source).newDrawable(res);
                drawable.delegate.setCallback(drawable.callback);
                return drawable;
            default:
                return new ConstantStateDrawable(this);
        }
    }

    @Override
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        switch (this.kind) {
            case 0:
                DelegatingDrawable drawable = new DelegatingDrawable(null, 0);
                drawable.delegate = ((Drawable.ConstantState) this.source).newDrawable(res, theme);
                drawable.delegate.setCallback(drawable.callback);
                return drawable;
            default:
                // Other kinds use the framework default, which ignores the theme and calls
                // newDrawable(res), giving a ConstantStateDrawable.
                return super.newDrawable(res, theme);
        }
    }
}
