/*
 * Runnable whose field c selects one of six deferred jobs and casts its two Object fields to
 * match. Kind 0 reports a failed session configuration to the session callbacks. Kind 1 hands an
 * update's value to a callback only while the wrapper's flag is set. Kind 2 wraps an
 * InterruptedException as a VideoFrameProcessingException for the frame processor. Kind 3 passes a
 * controller callback to n3 on the session's g field. Kind 4 sets up a notification controller for
 * a media session service, and the default passes a window layout value to a registered consumer.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.camera2.internal.d1_2;
import androidx.camera.core.impl.u0_2;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.effect.DefaultVideoFrameProcessor;

import java.util.HashMap;

import sessions.ControllerListener;
import sessions.SessionProvider;

public final class l_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object f;

    public l_2(Object first, int kind, Object second) {
        this.c = kind;
        this.d = first;
        this.f = second;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                b_2.c_2 callbacks = (b_2.c_2) this.d;
                CameraCaptureSession captureSession = (CameraCaptureSession) this.f;
                callbacks.a.onConfigureFailed(captureSession);
                return;
            case 1:
                u0_2.a_2 wrapper = (u0_2.a_2) this.d;
                u0_2.b_2 update = (u0_2.b_2) this.f;
                androidx.camera.view.a_2 callback = wrapper.d;
                // The flag is checked when run executes, so an update queued before the flag was
                // cleared is dropped instead of delivered.
                if (wrapper.c.get()) {
                    update.getClass();
                    callback.a(update.a);
                    return;
                }
                return;
            case 2:
                DefaultVideoFrameProcessor frameProcessor = (DefaultVideoFrameProcessor) this.d;
                InterruptedException cause = (InterruptedException) this.f;
                // The interrupt is converted with VideoFrameProcessingException.from and handed to
                // d on the processor's h field instead of being rethrown on this thread.
                frameProcessor.h.d(VideoFrameProcessingException.from(cause));
                return;
            case 3:
                androidx.media3.session.s mediaSession = (androidx.media3.session.s) this.d;
                androidx.media3.session.q_2.e_2 controllerCallback = (androidx.media3.session.q_2.e_2) this.f;
                // Passes Integer.MIN_VALUE, 1 and a value built from a new d1_2 along with the
                // controller callback.
                mediaSession.g.n3(controllerCallback, Integer.MIN_VALUE, 1, androidx.media3.session.x_2.p3(new d1_2(18)));
                return;
            case 4:
                androidx.media3.session.v_2 service = (androidx.media3.session.v_2) this.d;
                androidx.media3.session.q_2 controllerInfo = (androidx.media3.session.q_2) this.f;
                androidx.media3.session.s controller = controllerInfo.a;
                int i = androidx.media3.session.v_2.s;
                androidx.media3.session.p_2 notificationManager = service.b();
                androidx.media3.session.v_2 mediaSessionService = notificationManager.c;
                HashMap pendingControllers = notificationManager.s;
                // A controller is built at most once per controller info: if one is already
                // recorded, only the assignment at the end runs.
                if (!pendingControllers.containsKey(controllerInfo)) {
                    androidx.media3.session.p_2.b_2 notificationCallback = notificationManager.new b_2(mediaSessionService, controllerInfo);
                    Bundle extras = new Bundle();
                    // The extras carry a true flag keyed by the notification manager's class name,
                    // so the connection can tell it came from the notification manager.
                    extras.putBoolean("androidx.media3.session.MediaNotificationManager", true);
                    SessionProvider w3Provider = controller.j;
                    w3Provider.getClass();
                    Bundle emptyExtras = Bundle.EMPTY;
                    String str = util.Platform.info;
                    if (Looper.myLooper() == null) {
                        Looper.getMainLooper();
                    }
                    // The connection gets a copy of the extras bundle rather than the bundle built
                    // above.
                    Bundle twoWayBundle = new Bundle(extras);
                    Looper looper = Looper.getMainLooper();
                    looper.getClass();
                    // The future is bound to the main looper, and the same looper is given to the
                    // connection and used for the Handler that runs the connection task below.
                    sessions.LooperFuture supplier = new sessions.LooperFuture(looper);
                    w3Provider.source.getClass();
                    androidx.media3.session.j connection = new androidx.media3.session.j(mediaSessionService, w3Provider, twoWayBundle, notificationCallback, looper, supplier);
                    util.Platform.runOnHandler(new Handler(looper), new app.media.util.TaskRunnable(supplier, 14, connection));
                    // The controller info is recorded before the future completes, so a later run
                    // for the same controller info skips building a second connection.
                    pendingControllers.put(controllerInfo, new androidx.media3.session.p_2.a_2(supplier));
                    // The completion listener is registered on executor notificationManager.n and
                    // receives the manager, the future, the callback and the controller info.
                    supplier.addListener(new ControllerListener(notificationManager, supplier, notificationCallback, controllerInfo), notificationManager.n);
                }
                // This runs whether or not a connection was created, and a new service b_2
                // replaces controller.w each time.
                controller.w = service.new b_2();
                return;
            default:
                windowinfo.LayoutListeners.Registration registration = (windowinfo.LayoutListeners.Registration) this.d;
                androidx.window.layout.k_2 value = (androidx.window.layout.k_2) this.f;
                registration.consumer.accept(value);
                return;
        }
    }
}
