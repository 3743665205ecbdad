package dev.chrisbanes.haze;

/**
 * Callback that, when invoked, passes its stored HazeEffectNode to n_2.a.
 */
public final class l_2 implements c0_2 {
   public final HazeEffectNode a;

   public l_2(HazeEffectNode node) {
      this.a = node;
   }

   @Override
   public final void invoke() {
      androidx.compose.ui.node.n_2.a(this.a);
   }
}
