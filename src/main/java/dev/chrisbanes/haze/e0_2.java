package dev.chrisbanes.haze;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that runs its w_2 callback before each draw pass. It always returns true, so
 * the draw is never cancelled.
 */
public final class e0_2 implements ViewTreeObserver.OnPreDrawListener {

   public final w_2 c;

   public e0_2(w_2 callback) {
      this.c = callback;
   }

   @Override
   public final boolean onPreDraw() {
      this.c.invoke();
      return true;
   }
}
