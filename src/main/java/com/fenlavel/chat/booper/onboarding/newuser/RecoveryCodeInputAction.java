/*
 * Binds a one-argument callback and a MutableState into a no-argument action. The variant decides
 * what the callback receives and whether the state is then set to false.
 */
package com.fenlavel.chat.booper.onboarding.newuser;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class RecoveryCodeInputAction implements kotlin.jvm.functions.Function0 {

   public final int variant;
   public final kotlin.jvm.functions.Function1 callback;
   public final MutableState state;

   public RecoveryCodeInputAction(final kotlin.jvm.functions.Function1 callback, final MutableState state, final int variant) {
      this.variant = variant;
      this.callback = callback;
      this.state = state;
   }

   private final Object run() {
      int variant = this.variant;
      MutableState state = this.state;
      kotlin.jvm.functions.Function1 callback = this.callback;
      switch(variant) {
      case 0:
         // Variant 0 expects a String in the state and passes it through unchanged; the other
         // variants treat the state as a Boolean.
         String value = (String)state.getValue();
         callback.invoke(value);
         return Unit.INSTANCE;
      case 1:
         Boolean enabled = Boolean.TRUE;
         callback.invoke(enabled);
         Boolean disabled = Boolean.FALSE;
         state.setValue(disabled);
         return Unit.INSTANCE;
      case 2:
         callback.invoke("");
         Boolean cleared = Boolean.FALSE;
         state.setValue(cleared);
         return Unit.INSTANCE;
      default:
         // The negated value goes only to the callback and is not written back here; a null state
         // value throws when unboxed.
         Boolean toggled = !(Boolean)state.getValue();
         callback.invoke(toggled);
         return Unit.INSTANCE;
      }
   }

   @Override
   public final Object invoke() {
      return this.run();
   }
}
