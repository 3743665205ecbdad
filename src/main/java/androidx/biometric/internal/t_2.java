/*
 * Runnable that delivers one deferred callback, chosen by the constructor used: the handler form
 * passes a code and a message to the handler's d, and the camera form reports an aborted capture
 * sequence with its session and sequence id.
 */
package androidx.biometric.internal;

import android.hardware.camera2.CameraCaptureSession;

public final class t_2 implements Runnable {
    /**
     * Set only by the constructors, 0 for the handler form and 1 for the camera form; d and g hold
     * different things in each.
     */
    public final int c;

    public final Object f;

    public final int d;

    public final Object g;

    public t_2(v_2 handler, int code, CharSequence message) {
        this.c = 0;
        this.f = handler;
        this.d = code;
        this.g = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            case 0:
                v_2 callbackHandler = (v_2) this.f;
                CharSequence charSequence = (CharSequence) this.g;
                // Passes the int code first and the message second to a() on the handler's d.
                callbackHandler.d.a(this.d, charSequence);
                return;
            default:
                androidx.camera.camera2.internal.compat.b_2.b_3 callbackWrapper = (androidx.camera.camera2.internal.compat.b_2.b_3) this.f;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.g;
                int i = this.d;
                // The stored int goes on as the sequence id to the wrapped listener's
                // onCaptureSequenceAborted.
                callbackWrapper.a.onCaptureSequenceAborted(cameraCaptureSession, i);
                return;
        }
    }

    public t_2(androidx.camera.camera2.internal.compat.b_2.b_3 callbackWrapper, CameraCaptureSession cameraCaptureSession, int i) {
        this.c = 1;
        this.f = callbackWrapper;
        this.g = cameraCaptureSession;
        this.d = i;
    }
}
