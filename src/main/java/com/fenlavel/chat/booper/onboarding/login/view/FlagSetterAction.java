/*
 * Adapts a Compose MutableState into a no-argument callback that applies one fixed update, picked
 * by variant, on each invoke and then returns Unit.
 */
package com.fenlavel.chat.booper.onboarding.login.view;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class FlagSetterAction implements kotlin.jvm.functions.Function0 {
   // Selects which update this instance applies to the state.
   public final int variant;
   public final MutableState state;

   public FlagSetterAction(MutableState state, int variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
         // Variants 0 and 2 write true, variant 1 writes null, and 4, 5 or any other value write
         // false.
         case 0:
            this.state.setValue(Boolean.TRUE);
            break;
         case 1:
            this.state.setValue(null);
            break;
         case 2:
            this.state.setValue(Boolean.TRUE);
            break;
         // Variant 3 flips the stored Boolean, so true becomes false and false becomes true; a
         // null value fails when it is unboxed.
         case 3:
            MutableState toggled = this.state;
            boolean newValue = true;
            if (((Boolean)toggled.getValue()).booleanValue()) {
               newValue = false;
            }

            toggled.setValue(newValue);
            break;
         case 4:
            this.state.setValue(Boolean.FALSE);
            break;
         case 5:
            this.state.setValue(Boolean.FALSE);
            break;
         default:
            this.state.setValue(Boolean.FALSE);
      }

      return Unit.INSTANCE;
   }
}
