/*
 * A GL filter that maps a color temperature to a shader offset and sets the tint to zero, sending
 * both uniforms again before every draw.
 */
package com.welsavex.base;

import android.opengl.GLES20;

public final class WhiteBalanceFilter extends GlFilter {
    public float temperature;
    public int temperatureLocation;
    public int tintLocation;

    @Override public final void onInit() {
        super.onInit();
        temperatureLocation = GLES20.glGetUniformLocation(this.programId, "temperature");
        tintLocation = GLES20.glGetUniformLocation(this.programId, "tint");
    }

    @Override public final void onPreDraw() {
        setTemperature(temperature);
        setFloat(tintLocation, (float)(0.0F / 100.0d));
    }

    public final void setTemperature(float value) {
        temperature = value;
        // 5000 maps to 0. Below it the slope is 0.0004, so 4000 gives -0.4. Above it the slope is
        // 0.00006, so 6500 gives 0.09.
        float newTemperature = (float) ((temperature < 5000.0f ? 0.0004d : 6.0E-5d) * (temperature - 5000.0d));
        setFloat(temperatureLocation, newTemperature);
    }

    public WhiteBalanceFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
