/*
 * Wraps one of seven actions as a Runnable, choosing among them by the integer kind fixed at
 * construction and casting the stored target to the type that action expects. Each run performs
 * exactly one branch and returns, and any kind outside 0 through 5 falls to the default branch.
 */
package app.tasks;

import androidx.camera.camera2.internal.a1_2;

import analytics.PlaybackEventCollector;
import analytics.PlaybackEventListener;
import app.util3.WakeLockHelper;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.functions.Function0;

public final class DispatchTask implements Runnable {

  /**
   * Selects the branch run executes; a target whose type does not match its kind fails with
   * ClassCastException only when run is called.
   */
  public final int kind;
  public final Object target;

  public DispatchTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        var self = (FirebaseMessaging) target;
        if (self.g.a()) {
          self.e();
        }
        return;
      }
      case 1: {
        var self = (androidx.camera.core.h0_2) target;
        // X is cleared and W taken under the V lock, and W is nulled before f is called, so a
        // pending request is handed to f at most once per pass.
        synchronized (self.V) {
          self.X = null;
          if (self.W != null) {
            androidx.camera.core.p0_2 latestRequest = self.W;
            self.W = null;
            self.f(latestRequest);
          }
        }
        return;
      }
      case 2: {
        var self = (Function0) target;
        self.invoke();
        return;
      }
      case 3: {
        var self = (WakeLockHelper.Holder) target;
        // Holding the holder's monitor keeps the null check and the release together relative to
        // other code synchronizing on the same holder.
        synchronized (self) {
          if (self.wakeLock != null) {
            self.wakeLock.release();
          }
        }
        return;
      }
      case 4: {
        PlaybackEventCollector self = (PlaybackEventCollector) target;
        PlaybackEventListener.EventInfo eventTime = self.currentEventInfo();
        // The event is dispatched before the listener set is released, so registered listeners
        // still receive it.
        self.dispatchEvent(eventTime, 1028, new a1_2(eventTime, 26));
        self.listeners.release();
        return;
      }
      case 5: {
        ((com.google.android.exoplayer2.ui.b_2) target).f(false);
        return;
      }
      default: {
        ((androidx.media3.exoplayer.video.a_2.a_3) target).this$0.h.h();
        return;
      }
    }
  }
}
