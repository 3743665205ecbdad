/*
 * Runnable whose field c picks one of five deferred jobs and casts the two Object fields to match.
 * Kind 0 forwards a capture-queue-empty event to the session callbacks. Kind 1 takes a future's
 * stored value and sends it through a result sender, or sends an error if reading it fails. Kinds
 * 2 and 3 each pass one value to a method of the other object. The default kind hands an item to
 * the target held by a listener.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

import androidx.media3.common.r0_2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import sessions.PaddingValues;

public final class j implements Runnable {
    public final int c;
    public final Object d;
    public final Object f;

    public j(Object first, int kind, Object second) {
        this.c = kind;
        this.d = first;
        this.f = second;
    }

    @Override
    public final void run() {
        // The fields are read into locals once, and each case casts them to the types that kind
        // expects.
        int kind = this.c;
        Object second = this.f;
        Object first = this.d;
        switch (kind) {
            case 0:
                b_2.c_2 callbacks = (b_2.c_2) first;
                CameraCaptureSession session = (CameraCaptureSession) second;
                callbacks.a.onCaptureQueueEmpty(session);
                return;
            case 1:
                com.google.common.util.concurrent.s future = (com.google.common.util.concurrent.s) first;
                results.ResultSenders.ResultSender sender = (results.ResultSenderImpl) second;
                try {
                    // never taken; keeps the checked exceptions of the catch clause legal
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // The value comes from the future's field c and is cast to PaddingValues; a
                    // null is rejected by the next check with the given message.
                    PaddingValues paddingValues = (PaddingValues) future.c;
                    checks.KeyCodeConverter.checkNotNull("SessionResult must not be null", paddingValues);
                    sender.sendResult(paddingValues.value);
                    return;
                } catch (CancellationException | ExecutionException | InterruptedException e) {
                    // Cancellation, execution and interrupt failures are logged under the
                    // MLSLegacyStub tag, and the sender gets an error rather than being left
                    // without a reply.
                    util.SenderIdentifierResult.log("MLSLegacyStub", "Custom action failed", e);
                    sender.sendError();
                    return;
                }
            case 2:
                androidx.media3.session.s mediaSession = (androidx.media3.session.s) first;
                ((com.google.common.util.concurrent.a0_2) second).l(mediaSession.r());
                return;
            case 3:
                ((kotlinx.coroutines.j) first).C((coroutines.Dispatcher) second, kotlin.t_2.a);
                return;
            default:
                // Only the listener's b field is used; the item is handed to that target's b
                // method.
                androidx.media3.exoplayer.video.g_2.a_2 listener = (androidx.media3.exoplayer.video.g_2.a_2) first;
                r0_2 item = (r0_2) second;
                androidx.media3.exoplayer.video.g_2 target = listener.b;
                String info = util.Platform.info;
                target.b(item);
                return;
        }
    }
}
