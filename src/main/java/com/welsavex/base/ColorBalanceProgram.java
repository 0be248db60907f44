/*
 * GL filter that adds colour-balance uniforms. initLocations looks up their locations in the
 * linked program, and uploadUniforms pushes the three shift vectors and the luminosity flag to
 * those locations, so initLocations must run before uploadUniforms.
 */
package com.welsavex.base;

import android.opengl.GLES20;

public final class ColorBalanceProgram extends GlFilter {

    public int shadowsShiftLocation;
    public int midtonesShiftLocation;
    public int highlightsShiftLocation;
    public int preserveLuminosityLocation;

    public float[] shadowsShift, midtonesShift, highlightsShift;
    public boolean preserveLuminosity;

    @Override
    public final void initLocations() {
        // The superclass locations are resolved first, and program must already hold a linked
        // shader.
        super.initLocations();
        shadowsShiftLocation = GLES20.glGetUniformLocation(program, "shadowsShift");
        midtonesShiftLocation = GLES20.glGetUniformLocation(program, "midtonesShift");
        highlightsShiftLocation = GLES20.glGetUniformLocation(program, "highlightsShift");
        preserveLuminosityLocation =
                GLES20.glGetUniformLocation(program, "preserveLuminosity");
    }

    @Override
    public final void uploadUniforms() {
        setFloatVec3(midtonesShiftLocation, midtonesShift);
        setFloatVec3(shadowsShiftLocation, shadowsShift);
        setFloatVec3(highlightsShiftLocation, highlightsShift);
        // The boolean is sent as int 1 or 0 and is queued through runOnDraw rather than set at
        // once.
        runOnDraw(new UniformSetter(this, preserveLuminosityLocation, preserveLuminosity ? 1 : 0, 0));
    }

    public ColorBalanceProgram(String vertexShaderSource,
                               String fragmentShaderSource) {
        super(vertexShaderSource, fragmentShaderSource);
    }
}
