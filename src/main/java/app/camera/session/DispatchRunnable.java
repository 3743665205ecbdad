/*
 * Posts one deferred call, chosen by kind, with a target and an argument. The calls cover a
 * content capture update, a camera control options update, two capture-session callbacks, media
 * button intents and a DRM manager call. Kind 0 repeats TaskRunnable kind 0 step for step.
 */
package app.camera.session;

import android.content.ComponentName;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Bundle;
import android.util.LongSparseArray;

import androidx.camera.camera2.internal.j3_2;
import androidx.camera.camera2.internal.n3_2;
import androidx.camera.camera2.internal.r_2;
import androidx.camera.core.CameraControl;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.session.q_2;
import androidx.media3.session.s;
import androidx.media3.session.v_2;

import java.util.Objects;

import app.util3.o_2;

import n7.a0_2;

public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;
   
   public DispatchRunnable(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }
   
   @Override
   public final void run() {
      int kind = this.kind;
      switch(kind) {
         case 3:
            AndroidContentCaptureManager.a_2.a((AndroidContentCaptureManager)this.target, (LongSparseArray)this.argument);
            break;
         case 0:
            CameraControlState state = (CameraControlState)this.target;
            CallbackToFutureAdapter.Completer<Void> completer = (CallbackToFutureAdapter.Completer)this.argument;
            // Pending is set before the active check, so an inactive control keeps the update for
            // ActiveStateRunnable to apply once it turns active.
            state.pending = true;
            CameraControl.OperationCanceledException exception = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
            // Only one caller waits at a time: a newer update fails the older future with
            // OperationCanceledException before taking its place.
            CallbackToFutureAdapter.Completer<Void> previous = state.completer;
            if(previous != null) {
               previous.setException(exception);
               state.completer = null;
            }
            
            state.completer = completer;
            if(state.active) {
               r_2 camera = state.camera;
               // CallbackAdapter2 kind 1 starts the session-config update, and StateRunnable kind
               // 0 is handed the control's executor so it can complete the stored completer
               // afterwards.
               d0.h_2.d(CallbackToFutureAdapter.getFuture(new CallbackAdapter2(camera, 1))).v(new StateRunnable(state, 0), state.executor);
               // Clearing pending here stops a later activation from applying the same options a
               // second time.
               state.pending = false;
            }
            break;
         case 1:
            n3_2 sessionBase = (n3_2)this.target;
            j3_2 wrapper = (j3_2)this.argument;
            // Fails with NullPointerException if the session callback f is unset, rather than
            // calling through it.
            Objects.requireNonNull(sessionBase.f);
            sessionBase.f.p(wrapper);
            break;
         case 2:
            androidx.camera.camera2.internal.compat.b_2.c_2 callback = (androidx.camera.camera2.internal.compat.b_2.c_2)this.target;
            CameraCaptureSession session = (CameraCaptureSession)this.argument;
            callback.a.onConfigured(session);
            break;
         case 4:
            s serviceStub = (s)this.target;
            Intent intent = (Intent)this.argument;
            int unusedValue = v_2.s;
            q_2.e_2 session1 = serviceStub.e();
            // When e() yields no controller info, one is built from the intent: its component's
            // package, or the fixed service name if the intent names no component.
            if(session1 == null) {
               ComponentName componentName = intent.getComponent();
               String packageName;
               if(componentName != null) {
                  packageName = componentName.getPackageName();
               } else {
                  packageName = "androidx.media3.session.MediaSessionService";
               }
               
               a0_2.b_2 userInfo = new a0_2.b_2(packageName, -1, -1);
               session1 = new q_2.e_2(userInfo, 1009000300, 8, false, null, Bundle.EMPTY);
            }
            
            // A false result from q means the intent was not handled, which is only logged.
            if(!serviceStub.q(session1, intent)) {
               o_2.b("MSessionService", "Ignored unrecognized media button intent.");
            }
            break;
         default:
            androidx.media3.exoplayer.drm.a_2.a_3 args = (androidx.media3.exoplayer.drm.a_2.a_3)this.target;
            androidx.media3.exoplayer.drm.a_2 manager = (androidx.media3.exoplayer.drm.a_2)this.argument;
            manager.w0(args.a, args.b);
      }
   
   }
}
