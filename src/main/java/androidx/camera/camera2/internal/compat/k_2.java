/*
 * Runnable that holds one of nine deferred calls, chosen by field c, and casts its two Object
 * fields to match in run. Kind 0 forwards a ready event to capture-session callbacks. Kind 1 calls
 * f on one or two objects. Kind 2 delivers a result to a surface-request callback, and kind 3
 * passes an observer to a method of a lifecycle owner's field. Kinds 4 and 5 forward frame and
 * texture data, kind 6 calls a static integration method, kind 7 notifies a listener unless a flag
 * is set, and the default forwards DRM period data.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.c1_2;
import androidx.media3.effect.DefaultVideoFrameProcessor;
import androidx.media3.effect.s0_2;

import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.u0_2;

public final class k_2 implements Runnable {
    /**
     * Kind selector; the general constructor takes it as its second argument, and the integration
     * constructor fixes it at 6.
     */
    public final int c;
    public final Object d;
    public final Object f;

    public k_2(Object first, int kind, Object second) {
        this.c = kind;
        this.d = first;
        this.f = second;
    }

    /**
     * Fixes kind 6, so run passes the two u0_2 values to the static
     * ActivityLifecycleIntegration.f.
     */
    public k_2(ActivityLifecycleIntegration integration, u0_2 first, u0_2 second) {
        this.c = 6;
        this.d = first;
        this.f = second;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                b_2.c_2 session = (b_2.c_2) this.d;
                CameraCaptureSession captureSession = (CameraCaptureSession) this.f;
                session.a.onReady(captureSession);
                return;
            case 1:
                c1_2 primary = (c1_2) this.d;
                c1_2 secondary = (c1_2) this.f;
                primary.f();
                // The second object may be null, and then only the first one is handled.
                if (secondary != null) {
                    secondary.f();
                    return;
                }
                return;
            case 2:
                SurfaceRequest.d_2 callback = (SurfaceRequest.d_2) this.d;
                androidx.camera.core.k_2 result = (androidx.camera.core.k_2) this.f;
                callback.b(result);
                return;
            case 3:
                androidx.camera.core.impl.u0_2 lifecycleOwner = (androidx.camera.core.impl.u0_2) this.d;
                androidx.camera.core.impl.u0_2.a_2 observer = (androidx.camera.core.impl.u0_2.a_2) this.f;
                lifecycleOwner.a.j(observer);
                return;
            case 4:
                DefaultVideoFrameProcessor frameProcessor = (DefaultVideoFrameProcessor) this.d;
                DefaultVideoFrameProcessor.b_2 frameInfo = (DefaultVideoFrameProcessor.b_2) this.f;
                // Only the y value reached through the frame info's b field is passed to g on the
                // processor's h field.
                frameProcessor.h.g(frameInfo.b.y);
                return;
            case 5:
                s0_2 texturePool = (s0_2) this.d;
                util.MessageTypes dumpable = (util.MessageTypes) this.f;
                texturePool.j_2.f(dumpable.first, dumpable.second);
                return;
            case 6:
                ActivityLifecycleIntegration.f((u0_2) this.d, (u0_2) this.f);
                return;
            case 7:
                androidx.media3.session.k_2 region = (androidx.media3.session.k_2) this.d;
                androidx.media3.session.l_2.a_2 listener = (androidx.media3.session.l_2.a_2) this.f;
                // If region.o is true, the listener is skipped and the job does nothing.
                if (!region.o) {
                    listener.e(region);
                    return;
                }
                return;
            default:
                // Only the dispatcher's a and b fields are passed on, as the period index and the
                // media period id.
                androidx.media3.exoplayer.drm.a_2.a_3 arrow = (androidx.media3.exoplayer.drm.a_2.a_3) this.d;
                int period = arrow.a;
                androidx.media3.exoplayer.source.t_2.b_2 mediaPeriodId = arrow.b;
                ((androidx.media3.exoplayer.drm.a_2) this.f).k0(period, mediaPeriodId);
        }
    }
}
