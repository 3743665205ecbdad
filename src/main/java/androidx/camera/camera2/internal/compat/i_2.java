/*
 * Runnable whose field c, given as the second constructor argument, selects one of four deferred
 * jobs and tells run how to cast the three Object fields. Kind 0 forwards a surface-prepared event
 * to the session callbacks in the wrapper's field a. Kind 1 runs one of two runnables depending on
 * a toggle's active flag. Kind 2 flushes and releases an AudioTrack and then does shared cleanup.
 * Any other kind reports an exception to a DRM listener, together with the dispatcher's a and b
 * values.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.Surface;

import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;

import java.util.concurrent.ExecutorService;

public final class i_2 implements Runnable {
    /**
     * Job selector from the constructor; values other than 0, 1 and 2 fall to the DRM error
     * branch.
     */
    public final int c;
    public final Object d;
    public final Object f;
    public final Object g;

    public i_2(Object first, int kind, Object second, Object third) {
        this.c = kind;
        this.d = first;
        this.f = second;
        this.g = third;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                b_2.c_2 callbacks = (b_2.c_2) this.d;
                CameraCaptureSession session = (CameraCaptureSession) this.f;
                Surface surface = (Surface) this.g;
                callbacks.a.onSurfacePrepared(session, surface);
                return;
            case 1:
                control.ToggleState state = (control.ToggleState) this.d;
                Runnable onActive = (Runnable) this.f;
                Runnable onInactive = (Runnable) this.g;
                // The flag is read when run executes, not when the runnable was built, so a later
                // change to the toggle decides which branch runs.
                if (state.active) {
                    onActive.run();
                    return;
                } else {
                    onInactive.run();
                    return;
                }
            case 2:
                AudioTrack audioTrack = (AudioTrack) this.d;
                Handler handler = (Handler) this.f;
                util.EventRef eventRef = (util.EventRef) this.g;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // This cleanup runs even if flush or release throws. The state event is posted
                    // only while the handler's looper thread is alive, because a message posted to
                    // a dead looper would not be delivered.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new app.camera.session.StateRunnable(eventRef, 5));
                    }
                    // The shared count drops by one for each job run here, under the
                    // AudioTrackAudioOutput.p lock; for example, 2 becomes 1 and the executor is
                    // kept, while 1 becomes 0 and the shared executor is shut down and cleared.
                    synchronized (AudioTrackAudioOutput.p) {
                        int i = AudioTrackAudioOutput.r - 1;
                        AudioTrackAudioOutput.r = i;
                        if (i == 0) {
                            ExecutorService executorService = AudioTrackAudioOutput.q;
                            executorService.getClass();
                            executorService.shutdown();
                            AudioTrackAudioOutput.q = null;
                        }
                    }
                }
            default:
                androidx.media3.exoplayer.drm.a_2.a_3 eventDispatcher = (androidx.media3.exoplayer.drm.a_2.a_3) this.d;
                Object listener = this.f;
                Exception exc = (Exception) this.g;
                ((androidx.media3.exoplayer.drm.a_2) listener).Z(eventDispatcher.a, eventDispatcher.b, exc);
        }
    }
}
