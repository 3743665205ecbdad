package dev.chrisbanes.haze;

import java.util.Iterator;

/**
 * Spreads one invoke to each c0_2 found in the x_2 state's c.e, in iteration order. e0_2 runs it
 * before each draw.
 */
public final class w_2 implements c0_2 {
   public final x_2 a;

   public w_2(x_2 state) {
      this.a = state;
   }

   @Override
   public final void invoke() {
      Iterator iterator = this.a.c.e.iterator();

      while (iterator.hasNext()) {
         ((c0_2)iterator.next()).invoke();
      }

   }
}
