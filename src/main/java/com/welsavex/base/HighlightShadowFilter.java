/*
 * GL filter that passes two floats, highlights and shadows, to shader uniforms of the same names.
 * initLocations looks up both locations after the superclass setup, and applyValues uploads the
 * current field values, so the lookup must run before values are applied.
 */
package com.welsavex.base;

import android.opengl.GLES20;

public final class HighlightShadowFilter extends GlFilter {
    public int highlightsLocation;
    public int shadowsLocation;
    public float highlights;
    public float shadows;

    public HighlightShadowFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public final void initLocations() {
        super.initLocations();

        highlightsLocation = GLES20.glGetUniformLocation(program, "highlights");
        shadowsLocation = GLES20.glGetUniformLocation(program, "shadows");
    }

    @Override
    public final void applyValues() {
        setFloat(highlightsLocation, highlights);
        setFloat(shadowsLocation, shadows);
    }
}
