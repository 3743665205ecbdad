/*
 * Gives a stored two-argument callback a fresh empty value and Boolean.TRUE each time it is
 * invoked as a no-argument action.
 */
package com.fenlavel.chat.booper.onboarding.newuser;

import androidx.compose.ui.text.input.d0_2;

import app.media.util.StringResources;

import kotlin.Unit;

public final class TextFieldValueInvoker implements kotlin.jvm.functions.Function0 {

   public final kotlin.jvm.functions.Function2 onValueChange;

   public TextFieldValueInvoker(final kotlin.jvm.functions.Function2 onValueChange) {
      this.onValueChange = onValueChange;
   }

   // Passes an empty text field value to the callback.
   private final Object run() {
      // A new value is built on every call, so no instance is shared between invocations.
      d0_2 emptyValue = new d0_2(StringResources.textRange(0, 0), 4, "");
      Boolean flag = Boolean.TRUE;
      this.onValueChange.invoke(emptyValue, flag);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke() {
      return this.run();
   }
}
