package com.welsavex.base;

/** Change sent to the canvas tab: each flag names the part of the panel to refresh. */
public final class CanvasPayload {
    public boolean scalingChanged;
    /**
     * A new payload has every flag false and every value 0. Set each flag together with its value.
     */
    public float scaling;
    public boolean adapterRefresh;
    public boolean cornerFlag;
    public boolean opacityChanged;
    public boolean degreesChanged;
    public boolean strokeChanged;
    public boolean strokeGradientCleared;
    public boolean strokeGradientRefresh;
    public boolean filterChanged;
    public float filterValue;
    public boolean filterEnabled;
    public boolean alphaChanged;
    public boolean visibilityChanged;
    public boolean visibilityChanged2;
    public boolean stripeChanged;
}
