/*
 * GL filter that applies an exposure uniform to its shader program.
 */
package com.welsavex.base;

import android.opengl.GLES20;

public final class ExposureFilter extends GlFilter {
    public int exposureLocation;
    public float exposure;

    public ExposureFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override // com.welsavex.base.GlFilter
    public final void onInit() {
        // Runs the base setup first, because the uniform lookup below needs a linked program id.
        super.onInit();
        this.exposureLocation = GLES20.glGetUniformLocation(this.programId, "exposure");
    }

    @Override // com.welsavex.base.GlFilter
    public final void onInitialized() {
        float value = this.exposure;
        this.exposure = value;
        setFloat(this.exposureLocation, value);
    }
}
