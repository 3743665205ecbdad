/*
 * Handles torch requests for one camera. The constructor computes flash availability once and
 * registers an s3_2 result listener on the camera. a sends the torch setting to the camera and
 * publishes 0 or 1 in b. It also keeps at most one pending completer in e, which s3_2 completes
 * when a capture result shows the matching flash mode.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.CameraControl$OperationCanceledException;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import flash.FlashAvailability;

public final class t3_2 {
    public final r_2 a;
    /** Whether a flash unit is available. */
    public final boolean c;
    /** Whether the camera is active. */
    public boolean d;
    /** Completer of the pending torch request. */
    public CallbackToFutureAdapter.a_2<Void> e;
    /** Current torch state, 1 when on. */
    public final androidx.lifecycle.j0_2<Integer> b;
    /** Requested torch state. */
    public boolean f = false;

    public t3_2(r_2 camera, androidx.camera.camera2.internal.compat.q_2 characteristics, SequentialExecutor executor) {
        this.a = camera;
        // Computed once, so a camera without flash fails every request in a immediately with "No
        // flash unit".
        this.c = FlashAvailability.isAvailable(new androidx.activity.g0_2(characteristics, 1));
        this.b = new androidx.lifecycle.j0_2<>(Integer.valueOf(0));
        camera.j(new s3_2(this));
    }

    public final void a(CallbackToFutureAdapter.a_2<Void> completer, boolean enabled) {
        if (!this.c) {
            if (completer != null) {
                completer.c(new IllegalStateException("No flash unit"));
                return;
            }
            return;
        }
        boolean active = this.d;
        androidx.lifecycle.j0_2<Integer> torchState = this.b;
        // When the camera is inactive, the state is reset to 0 and the request is cancelled, while
        // f and e stay unchanged.
        if (!active) {
            // The two setters are chosen by l_2.b(); the same choice is made again below.
            if (androidx.camera.core.impl.utils.l_2.b()) {
                torchState.k(0);
            } else {
                torchState.i(0);
            }
            if (completer != null) {
                completer.c(new CameraControl$OperationCanceledException("Camera is not active."));
                return;
            }
            return;
        }
        // f is set before the camera call so that s3_2 compares results against the new request.
        this.f = enabled;
        this.a.l(enabled);
        int state = enabled ? 1 : 0;
        if (androidx.camera.core.impl.utils.l_2.b()) {
            torchState.k(Integer.valueOf(state));
        } else {
            torchState.i(Integer.valueOf(state));
        }
        // The older pending request is cancelled before it is replaced. For example, two calls in
        // a row leave the first with OperationCanceledException and only the second completable.
        CallbackToFutureAdapter.a_2<Void> previous = this.e;
        if (previous != null) {
            previous.c(new CameraControl$OperationCanceledException("There is a new enableTorch being set"));
        }
        // A null completer clears e, so s3_2 stops checking results.
        this.e = completer;
    }
}
