/*
 * Runnable that carries one deferred call so it can be posted to an executor, with field c
 * choosing between two jobs fixed by the constructor used. In mode 0 it replays a capture-progress
 * event by passing the stored session, request and partial result to the callback held in a
 * capture-callback wrapper. In mode 1 it runs a capture task's handler on an input and settles a
 * CallbackToFutureAdapter completer with success or with the thrown exception. Both modes reuse
 * the four Object fields, and run casts them back according to c.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Collections;
import java.util.Map;

public final class e_2 implements Runnable {
    /**
     * Mode selector: the four-argument constructor sets 0, the three-argument constructor sets 1,
     * and run casts the fields to match.
     */
    public final int c;
    public final Object d;
    public final Object f;
    public final Object g;
    public final Object n;

    public e_2(b_2.b_3 target, CameraCaptureSession argument, CaptureRequest fallback, CaptureResult completer) {
        this.c = 0;
        this.d = target;
        this.f = argument;
        this.g = fallback;
        this.n = completer;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                b_2.b_3 target = (b_2.b_3) this.d;
                CameraCaptureSession argument = (CameraCaptureSession) this.f;
                CaptureRequest fallback = (CaptureRequest) this.g;
                CaptureResult completer = (CaptureResult) this.n;
                target.a.onCaptureProgressed(argument, fallback, completer);
                return;
            default:
                imaging.CaptureTask task = (imaging.CaptureTask) this.d;
                androidx.camera.core.y_2 input = (androidx.camera.core.y_2) this.f;
                Map map = Collections.EMPTY_MAP;
                CallbackToFutureAdapter.a_2 futureCompleter = (CallbackToFutureAdapter.a_2) this.n;
                try {
                    // Success completes the future with null; a RuntimeException from the handler
                    // fails the future instead of escaping, so the waiting side is not left
                    // pending on that error.
                    task.handler.handle(input);
                    futureCompleter.b(null);
                    return;
                } catch (RuntimeException e) {
                    futureCompleter.c(e);
                    return;
                }
        }
    }

    public e_2(imaging.CaptureTask target, androidx.camera.core.y_2 argument, CallbackToFutureAdapter.a_2 completer) {
        this.c = 1;
        Map map = Collections.EMPTY_MAP;
        this.d = target;
        this.f = argument;
        this.g = map;
        this.n = completer;
    }
}
