/*
 * Carries one deferred call chosen by kind, with a target and an argument. The calls cover camera
 * control and capture-session steps, media player and session setup, Sentry tasks, a provider
 * registry and codec queue work. Kind 0 queues camera control options exactly as DispatchRunnable
 * kind 0 does. Kind 1 is what CallbackAdapter2 kind 1 posts to run the session-config update on
 * the camera's executor.
 */
package app.camera.session;

import app.media.util.p_2;

import android.os.RemoteException;

import androidx.camera.camera2.internal.j3_2;
import androidx.camera.camera2.internal.k2_2;
import androidx.camera.camera2.internal.n3_2;
import androidx.camera.camera2.internal.n_2;
import androidx.camera.camera2.internal.r_2;
import androidx.camera.core.CameraControl;
import androidx.camera.core.t0_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.m0_2;
import androidx.media3.common.w_2;
import androidx.media3.exoplayer.source.ProgressiveMediaPeriod;
import androidx.media3.session.s;
import androidx.media3.session.t_2;
import androidx.media3.session.y_2;
import androidx.media3.session.z_2;
import androidx.room.f0_2;

import b6.c0_2;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.a0_2;

import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;
import io.sentry.q0_2;
import io.sentry.s2_2;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import app.util3.o_2;

import m7.q3_2;

public final class TaskRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;
   
   public TaskRunnable(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }
   
   @Override
   public final void run() {
      switch(this.kind) {
         default: {
            androidx.media3.exoplayer.video.g_2.a_2 listener = (androidx.media3.exoplayer.video.g_2.a_2)this.target;
            String message = (String)this.argument;
            androidx.media3.exoplayer.video.g_2 handler = listener.b;
            String constant = m5.f0_2.a;
            // Any kind outside 0 to 10 forwards the string argument to listener.b's c method.
            handler.c(message);
            break;
         }
         case 0: {
            CameraControlState state = (CameraControlState)this.target;
            CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)this.argument;
            // Same steps as DispatchRunnable kind 0: pending is set first, the older completer is
            // failed, the newer one is stored, and the options are applied at once only while
            // active.
            state.pending = true;
            CameraControl.OperationCanceledException exception = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
            if(state.completer != null) {
               state.completer.setException(exception);
               state.completer = null;
            }
            
            state.completer = completer;
            if(state.active) {
               r_2 camera = state.camera;
               d0.h_2.d(CallbackToFutureAdapter.getFuture(new CallbackAdapter2(camera, 1))).v(new StateRunnable(state, 0), state.executor);
               state.pending = false;
            }
            break;
         }
         case 1: {
            r_2 camera = (r_2)this.target;
            CallbackToFutureAdapter.Completer value = (CallbackToFutureAdapter.Completer)this.argument;
            // The id from camera.t() goes to n_2 together with the camera. d0.h_2.e then links
            // that future with the completer from CallbackAdapter2, using the executor from
            // p_2.p().
            long id = camera.t();
            d0.h_2.e(true, CallbackToFutureAdapter.getFuture(new n_2(camera, id)), value, p_2.p());
            break;
         }
         case 2: {
            n3_2 session = (n3_2)this.target;
            j3_2 wrapper = (j3_2)this.argument;
            k2_2 registry = session.b;
            // Both registry collections change while registry.b is held, so any code synchronizing
            // on it sees them change together.
            synchronized(registry.b) {
               registry.c.remove(session);
               registry.d.remove(session);
            }
            session.p(wrapper);
            // With g null, the log names an unconfigured session and f is not called.
            if(session.g != null) {
               Objects.requireNonNull(session.f);
               session.f.l(wrapper);
            } else {
               t0_2.e("SyncCaptureSessionBase", "[" + session + "] Cannot call onClosed() when the CameraCaptureSession is not correctly configured.");
            }
            break;
         }
         case 3:
            ((ProgressiveMediaPeriod)this.target).C((c0_2)this.argument);
            break;
         case 4: {
            Runnable runnable1 = (Runnable)this.target;
            f0_2 completion = (f0_2)this.argument;
            try{
               // The finally block makes completion.a run even when the wrapped runnable throws;
               // the exception still propagates afterwards.
               runnable1.run();
            } finally {
               completion.a();
            }
            break;
         }
         case 5: {
            s2_2 hub = (s2_2)this.target;
            q0_2 logger = (q0_2)this.argument;
            // Passes the Sentry hub's configured shutdown timeout to the logger's a method.
            logger.a(hub.d().getShutdownTimeoutMillis());
            break;
         }
         case 6: {
            SystemEventsBreadcrumbsIntegration integration = (SystemEventsBreadcrumbsIntegration)this.target;
            SentryAndroidOptions options = (SentryAndroidOptions)this.argument;
            integration.a(options);
            break;
         }
         case 7: {
            jj.n_2 instances = (jj.n_2)this.target;
            tj.a_2 provider = (tj.a_2)this.argument;
            // Under the instance's lock, a provider is queued in a while b is null; otherwise its
            // value is resolved at once and added to b.
            synchronized(instances) {
               if(instances.b == null) {
                  instances.a.add(provider);
               } else {
                  instances.b.add(provider.get());
               }
            }
            break;
         }
         case 8: {
            AbstractFuture future = (a0_2)this.target;
            n7.i_2.g_2 result = (n7.i_2.g_2)this.argument;
            Exception failure;
            try{
               List list = (List)future.get();
               // A null list is passed on as null; otherwise y_2.g converts it before f receives
               // it.
               result.f(list == null ? null : y_2.g(list));
               break;
            }catch(CancellationException exception){
               failure = exception;
            } catch(ExecutionException exception){
               failure = exception;
            } catch(InterruptedException exception){
               failure = exception;
            }
            // Every failure of the future, whether cancelled, failed or interrupted, is logged and
            // reported as a null result, so f is still called.
            o_2.h("MLSLegacyStub", "Library operation failed", failure);
            result.f(null);
            break;
         }
         case 9: {
            s session = (s)this.target;
            q3_2 target1 = (q3_2)this.argument;
            t_2 stub = session.h;
            session.t = target1;
            s.d_2 target = new s.d_2(session, target1);
            target1.j0(target);
            session.v = target;
            try{
               // A RemoteException from the stub's m call is only logged, so the session is still
               // made active and its state snapshot rebuilt.
               stub.i.m(0, target1);
            }catch(RemoteException e){
               o_2.e("MediaSessionImpl", "Exception in using media1 API", e);
            }
            stub.k.a.a.setActive(true);
            // Builds the z_2 snapshot from the player. Fields behind commands 18, 22, 21, 28, 23
            // and 30 read the player only when p reports that command available; otherwise they
            // take w_2.K, 1.0F, b_2.i, l5.b_2.d, 0 and m0_2.b.
            session.s = new z_2(target1.m(), 0, target1.c(), target1.a(), target1.a(), 0, target1.b(), target1.G(), target1.H(), target1.x(), target1.S0(), 0, target1.p(18) ? target1.F0() : w_2.K, target1.p(22) ? target1.w0() : 1.0F, 1.0F, target1.p(21) ? target1.x0() : androidx.media3.common.b_2.i, 0, target1.p(28) ? target1.n() : l5.b_2.d, target1.y0(), target1.p(23) ? target1.p0() : 0, target1.U0(), target1.u(), 1, target1.k0(), target1.h(), target1.D(), target1.d(), target1.T0(), target1.P0(), target1.C0(), target1.s0(), target1.p(30) ? target1.f0() : m0_2.b, target1.n0());
            session.g(target1.r0());
            break;
         }
         case 10: {
            androidx.media3.exoplayer.mediacodec.a_2 adapter = (androidx.media3.exoplayer.mediacodec.a_2)this.target;
            androidx.camera.camera2.internal.compat.s task = (androidx.camera.camera2.internal.compat.s)this.argument;
            // adapter.c.a() runs before the lock. queue.b() and the task then run together while
            // queue.a is held, so no other code locking it runs between them.
            adapter.c.a();
            t5.e_2 queue = adapter.b;
            synchronized(queue.a) {
               queue.b();
               task.run();
            }
            break;
         }
      }
      
   }
}
