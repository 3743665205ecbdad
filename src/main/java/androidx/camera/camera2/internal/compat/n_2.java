/*
 * Capture-session adapter that submits burst and repeating requests through the Handler-based
 * CameraCaptureSession calls. Each call wraps the caller's executor and callback in a new b_2.b_3,
 * which the session invokes on the Handler stored in the a_2 holder, and returns the sequence id
 * the session gives back.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import androidx.camera.core.impl.utils.executor.SequentialExecutor;

import java.util.ArrayList;
import java.util.Objects;

public class n_2 implements b_2.a_2 {
    public final CameraCaptureSession a;
    /**
     * Typed as Object, but both methods cast it to a_2, so it must hold an a_2 or they throw
     * ClassCastException.
     */
    public final Object b;

    public n_2(CameraCaptureSession captureSession, a_2 config) {
        // A null session fails here at construction with NullPointerException rather than on the
        // first capture call.
        a = (CameraCaptureSession) Objects.requireNonNull(captureSession);
        this.b = config;
    }

    @Override
    public int a(ArrayList list, SequentialExecutor sequentialExecutor, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        b_2.b_3 wrapper = new b_2.b_3(sequentialExecutor, captureCallback);
        a_2 holder = (a_2) this.b;
        return a.captureBurst(list, wrapper, holder.a);
    }

    @Override
    public int b(CaptureRequest captureRequest, SequentialExecutor sequentialExecutor, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        b_2.b_3 wrapper = new b_2.b_3(sequentialExecutor, captureCallback);
        a_2 holder = (a_2) this.b;
        return a.setRepeatingRequest(captureRequest, wrapper, holder.a);
    }

    public static final class a_2 {
        public final Handler a;

        public a_2(Handler handler) {
            this.a = handler;
        }
    }
}
