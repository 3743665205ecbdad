/*
 * Pairs a Handler with a y_2.b_2 listener; the four task classes in this package read only its
 * listener field.
 */
package app.player.events;

import android.os.Handler;

import com.google.android.exoplayer2.y_2;

public final class ListenerHolder {

   public final Handler handler;
   public final y_2.b_2 listener;

   public ListenerHolder(Handler handler, y_2.b_2 listener) {
      this.handler = handler;
      this.listener = listener;
   }
}
