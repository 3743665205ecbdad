/*
 * Mutable state of one camera control, shared by ActiveStateRunnable, DispatchRunnable,
 * TaskRunnable and StateRunnable.
 */
package app.camera.session;

import androidx.camera.camera2.internal.r_2;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraControlState {
   
   public final r_2 camera;
   public boolean active;
   /**
    * True when options changed while inactive and still have to be applied.
    */
   public boolean pending;
   public final SequentialExecutor executor;
   public final Object lock;
   public v.a_2.a_3 optionsBuilder;
   public CallbackToFutureAdapter.Completer<Void> completer;
   
   public CameraControlState(r_2 camera, SequentialExecutor executor) {
      this.active = false;
      this.pending = false;
      this.lock = new Object();
      this.optionsBuilder = new v.a_2.a_3();
      this.camera = camera;
      this.executor = executor;
   }
}
