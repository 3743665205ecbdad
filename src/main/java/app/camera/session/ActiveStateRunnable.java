/*
 * Runs on the camera control's executor to switch a CameraControlState between active and
 * inactive. Turning active pushes options that were queued while inactive; turning inactive fails
 * any waiting completer.
 */
package app.camera.session;

import androidx.camera.camera2.internal.r_2;
import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ActiveStateRunnable implements Runnable {
   
   public final CameraControlState control;
   public final boolean active;
   
   public ActiveStateRunnable(CameraControlState control, boolean active) {
      this.control = control;
      this.active = active;
   }
   
   @Override
   public final void run() {
      CameraControlState control = this.control;
      // Nothing happens when the state already matches, so a repeated call neither reapplies
      // options nor cancels the completer.
      if (control.active != this.active) {
         control.active = this.active;
         if (control.active) {
            // Apply the options that were set while the control was inactive.
            if (control.pending) {
               r_2 camera = control.camera;
               d0.h_2.d(CallbackToFutureAdapter.getFuture(new CallbackAdapter2(camera, 1))).v(new StateRunnable(control, 0), control.executor);
               control.pending = false;
            }
         } else {
            CameraControl.OperationCanceledException throwable = new CameraControl.OperationCanceledException("The camera control has became inactive.");
            // The completer is dropped after it fails, so a later options update starts with no
            // caller waiting.
            if (control.completer != null) {
               control.completer.setException(throwable);
               control.completer = null;
            }
         }
      }
   }
}
