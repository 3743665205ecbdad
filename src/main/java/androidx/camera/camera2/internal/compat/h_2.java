/*
 * Runnable that defers a lost-buffer event: when run, it passes the stored session, request,
 * target Surface and frame number to onCaptureBufferLost on the callback in the wrapper's field a,
 * so delivery happens on the executor that runs this object.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

public final class h_2 implements Runnable {
    public final b_2.b_3 c;
    public final CameraCaptureSession d;
    public final CaptureRequest f;
    public final Surface g;
    public final long n;

    public h_2(b_2.b_3 wrapper, CameraCaptureSession session, CaptureRequest request, Surface surface, long frameNumber) {
        this.c = wrapper;
        this.d = session;
        this.f = request;
        this.g = surface;
        this.n = frameNumber;
    }

    @Override
    public final void run() {
        long frameNumber = this.n;
        c.a.onCaptureBufferLost(d, f, g, frameNumber);
    }
}
