package dev.chrisbanes.haze;

import android.renderscript.Allocation;

/**
 * Listens for new buffers on a RenderScript Allocation on behalf of a p0_2 state.
 */
public final class o0_2 implements Allocation.OnBufferAvailableListener {
   public final p0_2 a;

   public o0_2(p0_2 state) {
      this.a = state;
   }

   @Override
   public final void onBufferAvailable(Allocation alloc) {
      p0_2 effectState = this.a;
      // Incoming buffers are handled only while the state's h is false; otherwise they are left
      // unreceived.
      if (!effectState.h) {
         alloc.ioReceive();
         // After ioReceive, this calls channels j.c with the state's g and t_2.a.
         kotlinx.coroutines.channels.j.c(effectState.g, kotlin.t_2.a);
      }
   }
}
