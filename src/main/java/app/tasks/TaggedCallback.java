/*
 * Implements several callback interfaces in one class; attachCompleter is the only method that
 * branches on kind, while the other callbacks cast target and extra directly. The creator must
 * therefore pick target and extra types that fit whichever callback will be invoked. In
 * attachCompleter, the completer is stored or handed on for later completion, and a label string
 * is returned.
 */
package app.tasks;

import android.content.Intent;

import androidx.camera.camera2.internal.j1_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import async.CompletionListener;
import async.Operation;
import camera.ForwardingReader;
import capture.CaptureResultCallback;
import app.media.util.BorderKt;

import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.q2_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** Shared callback whose behaviour is selected by {@code kind}. */
public final class TaggedCallback implements CompletionListener, CallbackToFutureAdapter.Resolver, androidx.camera.core.impl.q0_2.a_2, q2_2 {
    /**
     * Primary object each callback acts on; its type depends on kind and on the callback used.
     */
    public final Object target;
    /**
     * Second object whose meaning is set by kind, such as a list, an AtomicReference, an Intent or
     * a name prefix.
     */
    public final Object extra;
    public final int kind;

    /**
     * Fixes kind at 5, which reaches the default branch of attachCompleter, so each capture
     * callback created there is added to the given list.
     */
    public TaggedCallback(androidx.camera.core.q_2 imageCapture, androidx.camera.view.a_2 view, ArrayList list) {
        target = imageCapture;
        extra = list;
        kind = 5;
    }

    @Override
    public void c(androidx.camera.core.impl.q0_2 imageProxy) {
        // Forwards the event to the wrapped listener with the target as its source.
        ((ForwardingReader) target).getClass();
        ((androidx.camera.core.impl.q0_2.a_2) extra).c((ForwardingReader) target);
    }

    @Override
    public void onComplete(Operation operation) {
        IntentHandler intentHandler = (IntentHandler) target;
        intentHandler.handleIntent((Intent) extra);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 1:
                androidx.camera.camera2.internal.s0_2.g_2 screenFlashTask = (androidx.camera.camera2.internal.s0_2.g_2) target;
                AtomicReference atomicReference = (AtomicReference) extra;
                // The completer is not completed here; it is passed to the task run on the
                // main-thread executor, together with the reference.
                BorderKt.mainThreadExecutor().execute(new j1_2(screenFlashTask, 0, atomicReference, completer));
                return "OnScreenFlashStart";
            case 2:
                ((AtomicReference) target).set(completer);
                return (String) extra + "-cancellation";
            default:
                androidx.camera.core.q_2 imageCapture = (androidx.camera.core.q_2) target;
                CaptureResultCallback commonCamera2Capture = new CaptureResultCallback(completer, imageCapture);
                ((ArrayList) extra).add(commonCamera2Capture);
                ((androidx.camera.core.impl.u_2) imageCapture).g(BorderKt.directExecutor(), commonCamera2Capture);
                return "waitForCaptureResult";
        }
    }

    @Override
    public void l(io.sentry.l0_2 scope) throws Exception {
        scope.G(new androidx.work.o_2((ActivityLifecycleIntegration) target, scope, (io.sentry.w0_2) extra));
    }

    /**
     * General constructor; kind must match the target and extra types expected by the callback
     * that will be invoked.
     */
    public TaggedCallback(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
