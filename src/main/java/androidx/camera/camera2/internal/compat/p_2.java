/*
 * Base holder that keeps a camera's CameraCharacteristics in a final field for subclasses and
 * callers to read.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;

public class p_2 {
    public final CameraCharacteristics a;

    public p_2(CameraCharacteristics cameraCharacteristics) {
        this.a = cameraCharacteristics;
    }
}
