/*
 * One adapter serves many callback interfaces: it holds a target and a kind, and most interface
 * methods cast the target to the type that method expects. Only invoke and attachCompleter read
 * kind. In the camera control flow, kind 0 queues an options update on the control's executor, and
 * kind 1 starts a session-config update on the camera's executor, each through a TaskRunnable of
 * the same kind.
 */
package app.camera.session;

import app.media.util.l_2;

import androidx.compose.ui.graphics.colorspace.p_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.c0_2;
import androidx.media3.common.r0_2;
import androidx.media3.common.w_2;
import androidx.media3.exoplayer.source.o_2;
import androidx.media3.exoplayer.source.r_2;
import androidx.media3.session.m_2;
import androidx.media3.session.q_2;
import androidx.media3.session.t_2;

import com.google.android.exoplayer2.t0_2;
import com.google.android.exoplayer2.y_2;
import com.google.android.gms.internal.mlkit_code_scanner.z8_2;
import com.google.common.util.concurrent.u_2;

import io.sentry.e1_2;
import io.sentry.f1_2;
import io.sentry.l0_2;
import io.sentry.p2_2;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import app.util3.n_2;

import m7.q3_2;

public final class CallbackAdapter2 implements CallbackToFutureAdapter.Resolver, androidx.compose.ui.graphics.colorspace.i_2, n_2.a_2,
      l_2.a_2, e1_2.b_2, p2_2.a_2, com.google.common.util.concurrent.h_2, t_2.g_2, m5.j, com.google.common.base.e_2 {
   public final Object target;
   public final int kind;
   
   public CallbackAdapter2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
   
   @Override
   public void a(z8_2 result) {
      ((l0_2) this.target).E(new z8_2());
   }
   
   @Override
   public void accept(Object value) {
      q3_2 player = (q3_2) value;
      player.W((w_2) this.target);
   }
   
   @Override
   public u_2 apply(Object value) {
      return m_2.l((m_2) this.target, (m7.e_2) value);
   }
   
   @Override
   public Object c() {
      return ((f1_2) this.target).c.h1();
   }
   
   @Override
   public void g(q_2.e_2 controller) {
      t_2 session = (t_2) this.target;
      session.g.t.Q();
   }

   @Override
   public Object apply_2(Object o) {
      return (v6.l_2) o;
   }

   @Override
   public void invoke(Object listener) {
      switch (kind) {
         default:
            ((p5.b_2) listener).c((r_2) target);
            break;
         case 4:
            ((c0_2.c_2) listener).b((r0_2) target);
            break;
         case 5:
            ((t0_2.c_2) listener).H(y_2.e0((com.google.android.exoplayer2.r0_2) target));
            break;
      }
   }
   
   @Override
   public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
      // The returned string is the debug tag CallbackToFutureAdapter attaches to the future; the
      // completer is passed on here, not completed.
      switch (kind) {
         default:
            ((AtomicReference) target).set(new androidx.camera.camera2.internal.e1_2(completer));
            return "OnScreenFlashUiApplied";
         case 0:
            ((CameraControlState) target).executor.execute(new TaskRunnable(target, 0, completer));
            return "clearCaptureRequestOptions";
         case 1:
            ((androidx.camera.camera2.internal.r_2) target).c.execute(new TaskRunnable(target, 1, completer));
            return "updateSessionConfigAsync";
      }
   }
   
   // Inverse of the parametric transfer function.
   @Override
   public double m(double x) {
      p_2 color = (p_2) this.target;
      double b = color.b;
      double c = color.c;
      double d = color.d;
      double e = color.e;
      double g = color.f;
      double h = color.g;
      double gamma = color.a;
      // Picks the segment by comparing x with e*d: at or above it the power segment is undone,
      // below it the linear one. With gamma 2, b 1, c 0, d 1, e 0.5 and both offsets 0, x 0.81
      // gives sqrt(0.81)=0.9, while x 0.2 gives 0.2/1=0.2.
      if(x >= (e * d)) {
         return (Math.pow(x - g, 1.0D / gamma) - c) / b;
      } else {
         return (x - h) / d;
      }
   }

   /**
    * Kind 11 makes invoke take its default branch, handing data to the listener's c method.
    */
   public CallbackAdapter2(p5.b_2.a_2 event, o_2 info, r_2 data, IOException error, boolean flag) {
      this.kind = 11;
      this.target = data;
   }
}
