package com.welsavex.base;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {
    public final ArrayList operations = new ArrayList();
    public final ArrayList shadowOperations = new ArrayList();
    public float startX;
    public float startY;
    public float endY;
    public float endX;
    public float currentShadowAngle;
    public float endShadowAngle;

    public PathBuilder() {
        // Starts at the origin with shadow angle 270 and zero sweep, so endShadowAngle is also
        // 270.
        reset(0.0f, 0.0f, 270.0f, 0.0f);
    }

    public final void applyToPath(Matrix matrix, Path path) {
        ArrayList arrayList = this.operations;
        int size = arrayList.size();
        // Operations are applied in insertion order with the same matrix; shadowOperations are not
        // replayed here.
        for (int i = 0; i < size; i++) {
            ((PathOperation) arrayList.get(i)).applyToPath(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        LineOperation line = new LineOperation();
        line.x = x;
        line.y = y;
        this.operations.add(line);
        // The shadow starts from the previous end point, so it must be built before endX and endY
        // are updated below.
        LineShadowOperation shadow = new LineShadowOperation(line, this.endX, this.endY);
        float shadowStartAngle = shadow.getAngle() + 270.0f;
        float shadowEndAngle = shadow.getAngle() + 270.0f;
        // Rotating first places any corner arc at the old end point, ahead of the new segment's
        // shadow in the list.
        rotateTo(shadowStartAngle);
        this.shadowOperations.add(shadow);
        this.currentShadowAngle = shadowEndAngle;
        this.endX = x;
        this.endY = y;
    }

    public final void reset(float x, float y, float shadowAngle, float shadowSweep) {
        this.startX = x;
        this.startY = y;
        this.endX = x;
        this.endY = y;
        this.currentShadowAngle = shadowAngle;
        // Example: angle 270 with sweep 180 gives 450 % 360 = 90.
        this.endShadowAngle = (shadowAngle + shadowSweep) % 360.0f;
        ArrayList arrayList = this.operations;
        arrayList.clear();
        ArrayList arrayList2 = this.shadowOperations;
        arrayList2.clear();
    }

    public final void rotateTo(float angle) {
        float current = this.currentShadowAngle;
        if (current != angle) {
            // Example: from current 270, a target of 0 gives (0 - 270 + 360) % 360 = 90, so a
            // 90-degree arc is added. From 0, a target of 270 gives 270, which exceeds 180, so no
            // arc is added and currentShadowAngle stays unchanged.
            float sweep = ((angle - current) + 360.0f) % 360.0f;
            if (!(sweep > 180.0f)) {
                // Both corners equal the end point, so the arc has zero size and only carries its
                // angles for the shadow.
                ArcOperation arc = new ArcOperation(this.endX, this.endY, this.endX, this.endY);
                arc.startAngle = this.currentShadowAngle;
                arc.sweepAngle = sweep;
                this.shadowOperations.add(new ArcShadowOperation(arc));
                this.currentShadowAngle = angle;
            }
        }
    }
}
