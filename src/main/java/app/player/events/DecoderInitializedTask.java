/*
 * Captures a decoder-initialized event (decoder name, when initialization finished and how long it
 * took, both in milliseconds) as a Runnable, and when run passes those three values unchanged to
 * r.d on the y_2 object that encloses the held listener.
 */
package app.player.events;

import app.media.util.d0_2;

import com.google.android.exoplayer2.y_2;

public final class DecoderInitializedTask implements Runnable {

   public final ListenerHolder holder;
   public final String decoderName;
   public final long initializedTimeMs;
   public final long initializationDurationMs;

   public DecoderInitializedTask(ListenerHolder holder, String decoderName, long initializedTimeMs, long initializationDurationMs) {
      this.holder = holder;
      this.decoderName = decoderName;
      this.initializedTimeMs = initializedTimeMs;
      this.initializationDurationMs = initializationDurationMs;
   }

   @Override
   public final void run() {
      y_2.b_2 listener = this.holder.listener;
      int ignored = d0_2.a;
      listener.this$0.r.d(this.decoderName, this.initializedTimeMs, this.initializationDurationMs);
   }
}
