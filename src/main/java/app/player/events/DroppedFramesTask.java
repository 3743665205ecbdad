/*
 * Runnable carrying a dropped-frame count and an elapsed time in milliseconds that, when run,
 * passes both to r.g on the y_2 object enclosing the held listener.
 */
package app.player.events;

import app.media.util.d0_2;

import com.google.android.exoplayer2.y_2;

public final class DroppedFramesTask implements Runnable {

   public final ListenerHolder holder;
   public final long elapsedMs;
   public final int droppedFrames;

   /**
    * The constructor takes the count first, then the time, then the holder.
    */
   public DroppedFramesTask(int droppedFrames, long elapsedMs, ListenerHolder holder) {
      this.holder = holder;
      this.elapsedMs = elapsedMs;
      this.droppedFrames = droppedFrames;
   }

   @Override
   public final void run() {
      y_2.b_2 listener = this.holder.listener;
      int ignored = d0_2.a;
      listener.this$0.r.g(this.droppedFrames, this.elapsedMs);
   }
}
