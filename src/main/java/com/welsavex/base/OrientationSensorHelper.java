/*
 * Converts rotation-vector sensor events into a 3x3 orientation matrix that is aligned to the
 * current display rotation. Each event is remapped and transposed in reusable buffers. The result
 * is then copied into orientationMatrix under lock, and copyOrientation lets other threads read
 * that field under the same lock. After each update, any thread waiting on the attached consumer's
 * lock is woken.
 */
package com.welsavex.base;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.WindowManager;

public final class OrientationSensorHelper extends SensorListenerBase {
    public final Display display;
    public final Object lock;
    /**
     * This stays null until the first non-zero event arrives, and until then copyOrientation
     * returns false.
     */
    public float[] orientationMatrix;
    /**
     * This buffer and rotationBuffer are reused on every event without locking. Only
     * orientationMatrix is shared across threads.
     */
    public final float[] remappedMatrix;
    public final float[] rotationBuffer;
    public final SensorManager sensorManager;
    public SensorHandler handler;
    public SensorConsumer sensorTarget;

    public OrientationSensorHelper(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService("sensor");
        this.display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        this.rotationBuffer = new float[9];
        this.remappedMatrix = new float[9];
        this.lock = new Object();
    }

    @Override
    public final void onSensorEvent(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        // An all-zero vector is ignored, which leaves the last good matrix in place.
        if (values[0] == 0.0f && values[1] == 0.0f && values[2] == 0.0f) {
            return;
        }
        synchronized (this.lock) {
            if (this.orientationMatrix == null) {
                this.orientationMatrix = new float[9];
            }
        }
        float[] rotation = this.rotationBuffer;
        SensorManager.getRotationMatrixFromVector(rotation, values);
        // The remap depends on the display rotation. Rotation 1 maps the axes to (Y, -X), rotation
        // 2 to (-X, -Y) and rotation 3 to (-Y, X). Rotation 0 copies the matrix unchanged.
        switch (this.display.getRotation()) {
            case 1:
                SensorManager.remapCoordinateSystem(rotation, 2, 129, this.remappedMatrix);
                break;
            case 2:
                SensorManager.remapCoordinateSystem(rotation, 129, 130, this.remappedMatrix);
                break;
            case 3:
                SensorManager.remapCoordinateSystem(rotation, 130, 1, this.remappedMatrix);
                break;
            default:
                System.arraycopy(rotation, 0, this.remappedMatrix, 0, 9);
                break;
        }
        // Transpose the 3x3 matrix in place
        float[] remapped = this.remappedMatrix;
        // In the row-major matrix, slots 1/3, 2/6 and 5/7 are swapped, while the diagonal slots 0,
        // 4 and 8 stay put.
        float f = remapped[1];
        remapped[1] = remapped[3];
        remapped[3] = f;
        float f2 = remapped[2];
        remapped[2] = remapped[6];
        remapped[6] = f2;
        float f3 = remapped[5];
        remapped[5] = remapped[7];
        remapped[7] = f3;
        synchronized (this.lock) {
            // The copy happens under lock so copyOrientation never sees a half-written matrix.
            System.arraycopy(remapped, 0, this.orientationMatrix, 0, 9);
        }
        // The field is read once so that a concurrent change cannot null it between the check and
        // its use.
        SensorConsumer consumer = this.sensorTarget;
        if (consumer != null) {
            synchronized (consumer.lock) {
                // notifyAll must hold that object's monitor, otherwise it throws
                // IllegalMonitorStateException.
                consumer.lock.notifyAll();
            }
        }
    }

    public final void unregister() {
        // The handler doubles as the registered flag, so a repeated call does nothing. It is
        // cleared only after the listener is removed and the task has been posted.
        if (this.handler == null) {
            return;
        }
        this.sensorManager.unregisterListener(this);
        this.handler.post(new IndexedTask(5));
        this.handler = null;
    }

    /**
     * This returns false and leaves target untouched before the first event. The target must hold
     * at least 9 floats.
     */
    public final boolean copyOrientation(float[] target) {
        synchronized (this.lock) {
            float[] matrix = this.orientationMatrix;
            if (matrix != null) {
                System.arraycopy(matrix, 0, target, 0, 9);
                return true;
            }
            return false;
        }
    }
}
