/*
 * A Runnable that carries a target in d, an argument in f and a kind code in c, so that one class
 * can hold many different deferred actions. run casts both objects to the types its kind expects
 * and performs one of ten branches. These branches complete a focus-metering completer, report an
 * interruption to a video frame processor, or run image processing and post the result or failure
 * to the callback executor. Others register a new output surface, count down a shared Countdown,
 * or forward events to media session, preview and player listeners. If the kind does not match the
 * runtime types, run throws a ClassCastException.
 */
package androidx.camera.camera2.internal;

import android.view.Surface;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.view.PreviewView$a;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.VideoFrameProcessingException;

import callbacks.IndexedCallback;
import imagecapture.CaptureTarget;
import imagecapture.ImageProcessor;
import legacyplayer.ListenerHandle;
import mediacommon.Countdown;
import mediacommon.DeviceInfo;
import playback.EventHandle;
import processing.SurfaceCloseListener;
import processing.SurfaceOutputProcessor;
import shared.ExecutorProvider;
import shared.PlatformInfo;

/** Runs one of several deferred tasks; {@code c} selects which one. */
public final class s2_2 implements Runnable {
    /**
     * Values 0 to 8 have their own case; any other value falls through to the default branch.
     */
    public final int c;
    public final Object d;
    public final Object f;

    /**
     * The target comes before the kind here, unlike the field order.
     */
    public s2_2(Object target, int kind, Object argument) {
        this.c = kind;
        this.d = target;
        this.f = argument;
    }

    @Override
    public final void run() {
        switch (c) {
            case 0:
                ((v2_2) d).c((CallbackToFutureAdapter.a_2) f);
                return;
            case 1:
                androidx.media3.effect.s0_2 frameProcessor = (androidx.media3.effect.s0_2) d;
                // The interruption is wrapped with VideoFrameProcessingException.from before it
                // reaches the processor's j_2 listener.
                InterruptedException interruption = (InterruptedException) f;
                frameProcessor.j_2.d(VideoFrameProcessingException.from(interruption));
                return;
            case 2:
                ImageProcessor processor = (ImageProcessor) d;
                ImageProcessor.Request request = (ImageProcessor.Request) f;
                // The target is read before the try block, so the success path and every failure
                // path report against the same object.
                CaptureTarget imageProxy = request.target();
                try {
                    // A null target throws NullPointerException here, which the RuntimeException
                    // catch reports as "Processing failed."
                    request.target().getClass();
                    androidx.camera.core.p0_2 snapshotImage = processor.process(request);
                    // The result is handed to the callback executor rather than delivered on the
                    // processing thread; errors below take the same route.
                    ExecutorProvider.callbackExecutor().execute(new androidx.camera.camera2.internal.compat.u_2(imageProxy, 4, snapshotImage));
                } catch (ImageCaptureException e) {
                    ExecutorProvider.callbackExecutor().execute(new androidx.camera.core.j1_2(imageProxy, 4, e));
                } catch (OutOfMemoryError e) {
                    ImageCaptureException imageCaptureException = new ImageCaptureException(0, "Processing failed due to low memory.", e);
                    ExecutorProvider.callbackExecutor().execute(new androidx.camera.core.j1_2(imageProxy, 4, imageCaptureException));
                } catch (RuntimeException e) {
                    ImageCaptureException imageCaptureException = new ImageCaptureException(0, "Processing failed.", e);
                    ExecutorProvider.callbackExecutor().execute(new androidx.camera.core.j1_2(imageProxy, 4, imageCaptureException));
                }
                return;
            case 3:
                SurfaceOutputProcessor surfaceProcessor = (SurfaceOutputProcessor) d;
                androidx.camera.core.f1_2 output = (androidx.camera.core.f1_2) f;
                // The surface is bound to a close listener for this processor and output,
                // registered with the renderer, and then recorded in outputSurfaces keyed by
                // output.
                Surface surface = output.E1(surfaceProcessor.executor, new SurfaceCloseListener(surfaceProcessor, output));
                surfaceProcessor.renderer.registerOutputSurface(surface);
                surfaceProcessor.outputSurfaces.put(output, surface);
                return;
            case 4:
                Countdown countdown = (Countdown) d;
                Object result = f;
                // finish runs only when pending reaches exactly zero, and it receives the argument
                // of the task that got there. For example, with pending 2, the first task leaves 1
                // and the second calls finish. If pending was already 0, it drops to -1 and finish
                // is not called.
                countdown.pending--;
                if (countdown.pending == 0) {
                    countdown.finish(result);
                    return;
                }
                return;
            case 5:
                androidx.media3.session.s session = (androidx.media3.session.s) d;
                androidx.media3.session.q_2.e_2 controller = (androidx.media3.session.q_2.e_2) f;
                session.g.n3(controller, Integer.MIN_VALUE, 9, androidx.media3.session.x_2.p3(new IndexedCallback(23)));
                return;
            case 6:
                ListenerHandle handle = (ListenerHandle) d;
                String message = (String) f;
                com.google.android.exoplayer2.y_2.b_2 listener = handle.listener;
                int version = PlatformInfo.version;
                listener.this$0.r.o(message);
                return;
            case 7:
                PreviewView$a provider = (PreviewView$a) d;
                SurfaceRequest surfaceRequest = (SurfaceRequest) f;
                provider.this$0.y.b(surfaceRequest);
                return;
            case 8:
                EventHandle eventHandle = (EventHandle) d;
                androidx.media3.exoplayer.c_2 event = (androidx.media3.exoplayer.c_2) f;
                androidx.media3.exoplayer.j0_2.b_2 playerListener = eventHandle.listener;
                String deviceInfo = DeviceInfo.description;
                androidx.media3.exoplayer.j0_2.a_2.a(playerListener.this$0.G, event);
                return;
            default:
                androidx.media3.exoplayer.video.g_2.a_2 videoListener = (androidx.media3.exoplayer.video.g_2.a_2) d;
                androidx.media3.exoplayer.e_2 counters = (androidx.media3.exoplayer.e_2) f;
                // The empty synchronized block acquires and releases the counters' monitor, so
                // writes made under that lock are visible before the renderer reads counters.
                synchronized (counters) {
                }
                androidx.media3.exoplayer.video.g_2 videoRenderer = videoListener.b;
                String info = DeviceInfo.description;
                videoRenderer.j(counters);
                return;
        }
    }
}
