/*
 * One object that implements many single-method callback interfaces. Each method casts the shared
 * target d to what its interface needs, and only j consults the kind code c. The methods broadcast
 * log lines within the app's own package, notify session listeners, and score codec candidates for
 * a format. They also pass the latest reader image to z3_2, build image-loader event listeners,
 * and rebuild a controller's media button lists from a new bundle. The rest forward polyline
 * clicks and session calls, and bind or forward CallbackToFutureAdapter completers.
 */
package androidx.camera.camera2.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import checks.Checks;

import coil3.EventListener;
import coil3.ImageLoader;
import coil3.request.ImageRequest;

import com.google.common.collect.ImmutableList;
import com.google.maps.android.compose.o_2;

import imagecapture.CaptureState;
import imagecapture.CompleterForwarder;

import java.util.ArrayList;
import java.util.Iterator;

import mapsapi.MapCallbacks;
import mapsmodel.MapPolyline;
import mediacommon.Consumer;
import mediacommon.Listeners;
import mediasession.SessionListener;

import org.jsoup.select.NodeFilter;

import shared.ExecutorProvider;

/** Implements several callback interfaces; {@code c} selects the behaviour of {@link #j}. */
public final class t0_2 implements CallbackToFutureAdapter.b_2, androidx.camera.core.impl.q0_2.a_2, EventListener.Factory, com.arthenica.ffmpegkit.g_2, MapCallbacks.OnPolylineClickListener, androidx.media3.session.k_2.c_2, Listeners.Event, androidx.media3.session.l_2.a_2, Consumer, androidx.media3.session.x_2.b_2, NodeFilter, MediaCodecUtil.d_2 {
    public final int c;
    public final Object d;

    public t0_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public void a(com.arthenica.ffmpegkit.f_2 entry) {
        // The intent is limited to this app's package by setPackage, and any Throwable while
        // building or sending it is swallowed, so a logging failure never reaches the caller.
        Context context = (Context) this.d;
        String log = entry.c;
        try {
            Intent intent = new Intent("com.fenlavel.chat.booper.IPC_LOG");
            intent.setPackage(context.getPackageName());
            intent.putExtra("level", 2);
            intent.putExtra("tag", "VideoTransformer-FFmpegLog");
            intent.putExtra("message", log);
            context.getApplicationContext().sendBroadcast(intent);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void accept(Object listener) {
        androidx.media3.common.b0_2 value = (androidx.media3.common.b0_2) this.d;
        ((SessionListener) listener).onChanged(value);
    }

    @Override
    public int b(Object info) {
        androidx.media3.common.n_2 format = (androidx.media3.common.n_2) this.d;
        androidx.media3.exoplayer.mediacodec.d_2 codecInfo = (androidx.media3.exoplayer.mediacodec.d_2) info;
        String mimeType = codecInfo.b;
        // The && chain checks the MIME match first, so c and d run only for a matching codec. For
        // example, a matching MIME type that d rejects scores 0.
        if ((mimeType.equals(format.n) || mimeType.equals(MediaCodecUtil.b(format))) && codecInfo.c(format, false) && codecInfo.d(format)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void c(androidx.camera.core.impl.q0_2 imageReader) {
        z3_2 zslControl = (z3_2) this.d;
        // getClass fails fast with a NullPointerException if d is null, before any image is
        // acquired.
        zslControl.getClass();
        try {
            androidx.camera.core.p0_2 image = imageReader.a();
            // A null image means nothing is available and is skipped. An IllegalStateException
            // during acquisition is logged and not rethrown.
            if (image != null) {
                zslControl.b.b(image);
            }
        } catch (IllegalStateException e) {
            androidx.camera.core.t0_2.b("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
        }
    }

    @Override
    public EventListener create(ImageRequest imageRequest) {
        return ImageLoader.Builder.a((EventListener) this.d, imageRequest);
    }

    @Override
    public void e(androidx.media3.session.k_2 controller) {
        Bundle bundle = (Bundle) this.d;
        // If p() is false, nothing is updated, including H.
        if (!controller.p()) {
            return;
        }
        // The old lists are kept so the recomputed t can be compared with them afterwards.
        ImmutableList<androidx.media3.session.a_2> previousList = controller.t;
        ImmutableList<androidx.media3.session.a_2> previousResolvedList = controller.u;
        controller.H = bundle;
        ImmutableList<androidx.media3.session.a_2> updatedList = androidx.media3.session.k_2.E(controller.s, controller.r, controller.v, controller.y, bundle);
        controller.t = updatedList;
        // D receives H, which was just set to the new bundle, and the freshly computed list.
        controller.u = androidx.media3.session.k_2.D(updatedList, controller.r, controller.H, controller.v, controller.y);
        boolean unchanged = controller.t.equals(previousList);
        controller.u.equals(previousResolvedList);
        androidx.media3.session.j session = controller.l();
        session.getClass();
        // The rest must run on the session's f looper; checkState throws on any other thread.
        Checks.checkState(Looper.myLooper() == session.f.getLooper());
        androidx.media3.session.j.a_2 sessionCallback = session.e;
        sessionCallback.getClass();
        // Only a change in t triggers m().
        if (!unchanged) {
            sessionCallback.m();
        }
    }

    @Override
    public void f(SessionListener listener, androidx.media3.session.q_2.e_2 controllerInfo) {
        ((Consumer) this.d).accept(listener);
    }

    @Override
    public void onPolylineClick(MapPolyline polyline) {
        Iterator<com.google.maps.android.compose.a0_2> it = ((ArrayList<com.google.maps.android.compose.a0_2>) ((com.google.maps.android.compose.q_2) this.d).g).iterator();
        while (it.hasNext()) {
            com.google.maps.android.compose.a0_2 node = it.next();
            if (node instanceof o_2) {
                throw null;
            }
        }
    }

    @Override
    public void i(androidx.media3.session.g_2 callback, int sequence) throws RemoteException {
        callback.A2(((androidx.media3.session.k_2) this.d).c, sequence);
    }

    @Override
    public void invoke(Object listener) {
        androidx.media3.session.z_2 session = (androidx.media3.session.z_2) this.d;
        ((androidx.media3.common.c0_2.c_2) listener).r(session.t, session.u);
    }

    @Override
    public Object j(CallbackToFutureAdapter.a_2 completer) {
        // Kind 0 completes at once, and kind 2 stores the completer and leaves it pending. Every
        // other kind, including 1, forwards the outcome of future u_2. The returned strings serve
        // as labels for the futures.
        switch (this.c) {
            case 0:
                ((s0_2.c_2) this.d).b.i.c();
                // The completer is resolved with null as soon as i.c() returns, so this future is
                // done before j returns.
                completer.b(null);
                return "invokePostCaptureFuture";
            case 2:
                ((CaptureState) this.d).completer = completer;
                return "CaptureCompleteFuture";
            default:
                com.google.common.util.concurrent.u_2 future = (com.google.common.util.concurrent.u_2) this.d;
                // The forwarder runs on the listener executor after the future u_2 finishes.
                future.v(new CompleterForwarder(completer, 1), ExecutorProvider.listenerExecutor());
                return "transformVoidFuture [" + future + "]";
        }
    }
}
