/*
 * Capture-result listener for t3_2: on each result, if a torch request is pending and the
 * request's flash mode matches the requested torch state, it completes and clears that request.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class s3_2 implements r_2.c_2 {
    public final t3_2 a;

    public s3_2(t3_2 torchControl) {
        this.a = torchControl;
    }

    @Override
    public final boolean a(TotalCaptureResult result) {
        t3_2 torchControl = this.a;
        if (torchControl.e != null) {
            Integer flashMode = result.getRequest().get(CaptureRequest.FLASH_MODE);
            // Flash mode 2 counts as torch on. With f true and FLASH_MODE 2, the comparison is
            // true == true, so the completer is completed. A missing key counts as off.
            if ((flashMode != null && flashMode.intValue() == 2) == torchControl.f) {
                torchControl.e.b(null);
                torchControl.e = null;
            }
        }
        return false;
    }
}
