/*
 * Runs one deferred action chosen by kind; kind 0 ends a camera control options update by
 * resolving its stored completer.
 */
package app.camera.session;

import app.media.k_2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.b0_2;
import androidx.media3.transformer.v0_2;

import i0.n_2;

public final class StateRunnable implements Runnable {
   public final Object target;
   public final int kind;
   
   public StateRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
   
   @Override
   public final void run() {
      switch(this.kind) {
         default:
            ((m5.n_2)this.target).f(-1, new k_2(29));
            break;
         case 0:
            CameraControlState state = (CameraControlState)this.target;
            // Resolves only if a completer is still waiting; a newer update or deactivation may
            // already have failed and cleared it.
            if(state.completer != null) {
               state.completer.set(null);
               state.completer = null;
            }
            break;
         case 1:
            ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner)this.target;
            b0_2 registry = lifecycleOwner.p;
            // The pause check runs first so that, when both counters are zero, f is already true
            // and the stop event follows in the same run.
            if(lifecycleOwner.d == 0) {
               lifecycleOwner.f = true;
               registry.g(Lifecycle.Event.ON_PAUSE);
            }
            
            // ON_STOP is sent only after a pause was recorded, and g marks that the stop was
            // dispatched.
            if(lifecycleOwner.c == 0 && lifecycleOwner.f) {
               registry.g(Lifecycle.Event.ON_STOP);
               lifecycleOwner.g = true;
            }
            break;
         case 2:
            ((v0_2.b_2)this.target).b();
            break;
         case 3:
            ((n_2.a_2)this.target).b();
            break;
         case 4:
            Object source = this.target;
            io.sentry.logger.d_2 timer = (io.sentry.logger.d_2)source;
            timer.d.a(timer.a.getShutdownTimeoutMillis());
            break;
      }
      
   }
}
