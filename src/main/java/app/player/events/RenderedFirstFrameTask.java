/*
 * Runnable that reports a rendered output object and its position to r.f on the y_2 player, then
 * calls player.l.c only if that output is still the player's Q.
 */
package app.player.events;

import app.media.util.d0_2;

import com.google.android.exoplayer2.y_2;

public final class RenderedFirstFrameTask implements Runnable {

   public final ListenerHolder holder;
   public final Object output;
   public final long positionUs;

   public RenderedFirstFrameTask(ListenerHolder holder, Object output, long positionUs) {
      this.holder = holder;
      this.output = output;
      this.positionUs = positionUs;
   }

   @Override
   public final void run() {
      y_2.b_2 listener = this.holder.listener;
      int ignored = d0_2.a;
      y_2 player = listener.this$0;
      le.a_2 collector = player.r;
      long positionUs = this.positionUs;
      Object output = this.output;
      collector.f(positionUs, output);
      // This is a reference comparison, so a different object that is merely equal to Q does not
      // trigger the call.
      if(player.Q == output) {
         player.l.c(26, new ak.m_2(10));
      }

   }
}
