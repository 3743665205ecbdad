/*
 * Runnable that defers a capture-failed event: when run, it passes the stored session, request and
 * CaptureFailure to onCaptureFailed on the callback held in the wrapper's field a, so the event
 * arrives on the thread of whichever executor runs it.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;

public final class g_2 implements Runnable {
    public final b_2.b_3 c;
    public final CameraCaptureSession d;
    public final CaptureRequest f;
    public final CaptureFailure g;

    public g_2(b_2.b_3 wrapper, CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        this.c = wrapper;
        this.d = session;
        this.f = request;
        this.g = failure;
    }

    @Override
    public final void run() {
        CaptureFailure failure = this.g;
        c.a.onCaptureFailed(d, f, failure);
    }
}
