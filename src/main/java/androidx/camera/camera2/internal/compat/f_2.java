/*
 * Runnable that delivers a capture-sequence-completed event later, on whatever executor runs it,
 * by calling onCaptureSequenceCompleted on the callback in the wrapper's field a with the stored
 * session, sequence id and frame number.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class f_2 implements Runnable {
    public final b_2.b_3 c;
    public final CameraCaptureSession d;
    public final int f;
    public final long g;

    public f_2(b_2.b_3 wrapper, CameraCaptureSession session, int sequenceId, long frameNumber) {
        this.c = wrapper;
        this.d = session;
        this.f = sequenceId;
        this.g = frameNumber;
    }

    @Override
    public final void run() {
        long frameNumber = this.g;
        c.a.onCaptureSequenceCompleted(d, f, frameNumber);
    }
}
