/*
 * Runnable holding an index and a position in microseconds that, when run, forwards both unchanged
 * to r.h on the y_2 object reached through the held listener's this$0 reference.
 */
package app.player.events;

import app.media.util.d0_2;

import com.google.android.exoplayer2.y_2;

public final class PositionReportTask implements Runnable {

   public final ListenerHolder holder;
   public final int index;
   public final long positionUs;

   public PositionReportTask(int index, long positionUs, ListenerHolder holder) {
      this.holder = holder;
      this.index = index;
      this.positionUs = positionUs;
   }

   @Override
   public final void run() {
      y_2.b_2 listener = this.holder.listener;
      int ignored = d0_2.a;
      y_2 player = listener.this$0;
      player.r.h(this.index, this.positionUs);
   }
}
