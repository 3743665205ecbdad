/*
 * Subclass of p_2 that only passes its CameraCharacteristics to the parent and adds no behavior.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;

public final class o_2 extends p_2 {
    public o_2(CameraCharacteristics cameraCharacteristics) {
        super(cameraCharacteristics);
    }
}
