/*
 * Bundles many unrelated callback implementations in one class: the integer kind and the untyped
 * target, both set at construction, decide which behavior a call takes and what type target is
 * cast to. Methods shared by several kinds (onResult, onError, invoke) switch on kind, while the
 * rest assume a single target type whatever the kind is. A target of the wrong type fails with
 * ClassCastException only when the callback fires.
 */
package app.tasks;

import androidx.compose.animation.core.t1_2;
import androidx.compose.foundation.lazy.layout.u1_2;
import androidx.compose.runtime.l1_2;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.credentials.playservices.HiddenActivity;
import androidx.media3.exoplayer.j1_2;

import analytics.PlaybackEventListener;
import app.core.wrap.VoidFutureSource;
import app.media.util.EventFlags;
import app.media.util.ListenerGroup;
import app.util3.ListenerRegistry;
import callbacks.FailureCallback;
import callbacks.SuccessCallback;
import futures.AsyncTransform;
import logging.Logger2;
import maps.MapHandle;
import math.MathUtils;
import shapes.PolygonShape;

import com.fenlavel.stickers.StickerMakerViewModel;
import com.google.firebase.messaging.FirebaseMessaging;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.Session;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.q2_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

public final class MultiCallback implements SuccessCallback, CallbackToFutureAdapter.b_2,
    androidx.compose.ui.graphics.colorspace.i_2, FailureCallback, ListenerRegistry.Dispatch,
    ListenerGroup.IterationDone, MapHandle.PolygonClickCallback, io.sentry.util.e_2.a_2, q2_2, AsyncTransform {

  public final int kind;
  public final Object target;

  public MultiCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onResult(Object result) {
    switch (kind) {
      case 0: {
        var self = (FirebaseMessaging) target;
        var nativeResponse = (StoragePermissionRequestState) result;
        // A sync with zero delay is considered only when the condition on g holds and the queue
        // has a pending operation; syncScheduled is read under the object's monitor, and when it
        // is already true no new sync is scheduled.
        if (self.g.a() && nativeResponse.operationQueue.peek() != null) {
          boolean isCached = false;
          synchronized(nativeResponse) {
            isCached = nativeResponse.syncScheduled;
          }
          if (!isCached) {
            nativeResponse.scheduleSync(0L);
          }
        }
        return;
      }
      // Every kind except 0 treats target as a t1_2 and passes the result straight to it.
      default: {
        t1_2 playing = (t1_2) target;
        playing.invoke(result);
        return;
      }
    }
  }

  @Override
  public com.google.common.util.concurrent.u_2 apply(Object unused) throws InterruptedException, ExecutionException {
    // get blocks until the outer future completes and rethrows its failure as ExecutionException;
    // its value must be a VoidFutureSource, whose stop future becomes the result.
    Future self = (com.google.common.util.concurrent.u_2) target;
    return ((VoidFutureSource) self.get()).getStopFuture();
  }

  @Override
  public void onPolygonClick(PolygonShape it) {
    // When no child in g is an o_2, the loop ends and the click has no effect; the first o_2 found
    // raises a NullPointerException through throw null.
    for (com.google.maps.android.compose.a0_2 child : (ArrayList<com.google.maps.android.compose.a0_2>) ((com.google.maps.android.compose.q_2) target).g) {
      if (child instanceof com.google.maps.android.compose.o_2) {
        // A polygon node present in the map is not supported here
        throw null;
      }
    }
  }

  @Override
  public void onError(Exception error) {
    switch (kind) {
      case 4: {
        HiddenActivity.$r8$lambda$qMAU_l0G9_KRn_fItO3T9FPPDo4((HiddenActivity) target, error);
        return;
      }
      case 7: {
        var viewModel = (StickerMakerViewModel) target;
        Logger2.TREE.logThrowable(error);
        viewModel.updateState(new u1_2(error, 15));
        return;
      }
      // Kinds other than 4 and 7 treat target as an l1_2 and set it to false after logging the
      // fixed message.
      default: {
        var state = (l1_2) target;
        Logger2.TREE.logMessage("Smart copy model download failed");
        state.setValue(Boolean.FALSE);
        return;
      }
    }
  }

  @Override
  public void attachListener(Object res, EventFlags listener) {
    com.google.android.exoplayer2.y_2 self = (com.google.android.exoplayer2.y_2) target;
    com.google.android.exoplayer2.t0_2.c_2 timeline = (com.google.android.exoplayer2.t0_2.c_2) res;
    // Passes f from the target together with a b_2 that wraps the given listener to P on the
    // timeline object.
    timeline.P(self.f, new com.google.android.exoplayer2.t0_2.b_2(listener));
  }

  @Override
  public void invoke(Object p1) {
    // Kinds 5, 15 and 16 hand target state to a c0_2.c_2 listener, while every other kind treats
    // target as decoder counters sent to a PlaybackEventListener.
    switch (kind) {
      case 5: {
        j1_2 self = (j1_2) target;
        androidx.media3.common.c0_2.c_2 listener = (androidx.media3.common.c0_2.c_2) p1;
        listener.I(self.g);
        listener.B(self.g);
        return;
      }
      case 15: {
        androidx.media3.common.w_2 self = (androidx.media3.common.w_2) target;
        androidx.media3.common.c0_2.c_2 listener = (androidx.media3.common.c0_2.c_2) p1;
        listener.o0(self);
        return;
      }
      case 16: {
        androidx.media3.session.z_2 self = (androidx.media3.session.z_2) target;
        androidx.media3.common.c0_2.c_2 listener = (androidx.media3.common.c0_2.c_2) p1;
        listener.t0(self.s);
        return;
      }
      default: {
        androidx.media3.exoplayer.e_2 self = (androidx.media3.exoplayer.e_2) target;
        PlaybackEventListener listener = (PlaybackEventListener) p1;
        listener.onDecoderCounters(self);
        return;
      }
    }
  }

  @Override
  public Object j(CallbackToFutureAdapter.a_2 completer) {
    androidx.camera.camera2.internal.s0_2.g_2 task = (androidx.camera.camera2.internal.s0_2.g_2) target;
    // The completer is resolved with null on both paths, so the returned future always completes;
    // the torch is switched on only when e.k() is true, and the string is returned as the label
    // for the future.
    if (!task.e.k()) {
      completer.b(null);
    } else {
      androidx.camera.core.t0_2.a("Camera2CapturePipeline", "ScreenFlashTask#preCapture: enable torch");
      task.a.l(true);
      completer.b(null);
    }
    return "EnableTorchInternal";
  }

  @Override
  public Object k() {
    SentryOptions self = (SentryAndroidOptions) target;
    int x = io.sentry.android.core.cache.a_2.x;

    // Returns true only when the startup_crash marker existed in the outbox directory, deleting it
    // in the same call so a later check reports false. A null outbox path or any error while
    // checking or deleting gives false, but a failed delete after the file was found still returns
    // true.
    String outboxPath = self.getOutboxPath();
    boolean result = false;
    if (outboxPath == null) {
      self.getLogger().c(SentryLevel.DEBUG, "Outbox path is null, the startup crash marker file does not exist");
    } else {
      File file = new File(outboxPath, "startup_crash");
      try {
        boolean exists = file.exists();
        if (exists && !file.delete()) {
          self.getLogger().c(SentryLevel.ERROR, "Failed to delete the startup crash marker file. %s.", file.getAbsolutePath());
        }
        result = exists;
      } catch (Throwable th) {
        self.getLogger().b(SentryLevel.ERROR, "Error reading/deleting the startup crash marker file on the disk", th);
      }
    }
    return result;
  }
  
  @Override
  public void l(io.sentry.l0_2 delegateScope) {
    io.sentry.android.core.g0_2 instance = (io.sentry.android.core.g0_2) this.target;
    AtomicLong lastStartTime = instance.c;
    // The start time is recorded only while the counter is still zero; a missing session or a
    // session with no start timestamp leaves it at zero for a later call.
    if (lastStartTime.get() == 0) {
      Session currentSession = delegateScope.w();
      if (currentSession != null) {
          Date startTimestamp = currentSession.c;
          Date v = startTimestamp == null ? null : (Date) startTimestamp.clone();
          if (v != null) {
            Date clone = v != null ? (Date) v.clone() : null;
            lastStartTime.set(clone.getTime());
          }
      }
    }
  }

  @Override
  public double m(double value) {
    Rgb self = (Rgb) target;
    // Clamps the input into the range from e to f before applying n; for example with e = 0 and f
    // = 1, an input of 1.5 is passed to n as 1.
    return self.n.m(MathUtils.clamp(value, self.e, self.f));
  }

  // The event time is not kept; only the counters are dispatched
  public MultiCallback(PlaybackEventListener.EventInfo eventTime, androidx.media3.exoplayer.e_2 counters) {
    // Kind 17 sends invoke to its default branch, which reports these counters to a
    // PlaybackEventListener.
    this.kind = 17;
    this.target = counters;
  }
}
