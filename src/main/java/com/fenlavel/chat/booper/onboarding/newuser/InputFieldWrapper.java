/*
 * Holds the inputs of PickUsernameScreenKt.PickUsernameScreen: the d0_2 text value, a
 * NewUserState, a list, a two-argument change callback and an action. It forwards them with the
 * received Composer whenever it is invoked as a Function2.
 */
package com.fenlavel.chat.booper.onboarding.newuser;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.input.d0_2;

import app.media.util.StringResources;

import java.util.List;

import kotlin.Unit;

public final class InputFieldWrapper implements kotlin.jvm.functions.Function2 {

   public final d0_2 textFieldValue;
   public final NewUserState state;
   public final List items;
   public final kotlin.jvm.functions.Function2 onValueChange;
   public final kotlin.jvm.functions.Function0 action;
   public final int changed;

   public InputFieldWrapper(final d0_2 textFieldValue, final NewUserState state, final List items, final kotlin.jvm.functions.Function2 onValueChange, final kotlin.jvm.functions.Function0 action, final int changed) {
      this.textFieldValue = textFieldValue;
      this.state = state;
      this.items = items;
      this.onValueChange = onValueChange;
      this.action = action;
      this.changed = changed;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).getClass();
      // The Integer argument is only cast and checked. The forwarded flags are the stored changed
      // with its lowest bit set, so 6 becomes 7 and 7 stays 7.
      int changedFlags = StringResources.updateChangedFlags(this.changed | 1);
      PickUsernameScreenKt.PickUsernameScreen(this.textFieldValue, this.state, this.items, this.onValueChange, this.action, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
