/*
 * Forwards a SavingMethod.Manual, three strings and two actions to
 * RecoveryCodeCopyPageKt.RecoveryCodeCopyPage each time it is invoked as a Function2 with a
 * Composer.
 */
package com.fenlavel.chat.booper.onboarding.newuser;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.Unit;

public final class RecoveryCodeCopyPageWrapper implements kotlin.jvm.functions.Function2 {

   public final SavingMethod.Manual savingMethod;
   public final String firstText;
   public final String secondText;
   public final String thirdText;
   public final kotlin.jvm.functions.Function0 firstAction;
   public final kotlin.jvm.functions.Function0 secondAction;
   public final int changed;
   public final int defaults;

   /**
    * All eight values are kept as given and nothing is checked, so a null string or action reaches
    * the page as null.
    */
   public RecoveryCodeCopyPageWrapper(final SavingMethod.Manual savingMethod, final String firstText, final String secondText, final String thirdText, final kotlin.jvm.functions.Function0 firstAction, final kotlin.jvm.functions.Function0 secondAction, final int changed, final int defaults) {
      this.savingMethod = savingMethod;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).getClass();
      // Only changed is adjusted, by OR-ing in 1, so 8 becomes 9. defaults reaches the page
      // untouched as the last argument, after the flags, so the two ints must keep that order.
      int changedFlags = StringResources.updateChangedFlags(this.changed | 1);
      RecoveryCodeCopyPageKt.RecoveryCodeCopyPage(this.savingMethod, this.firstText, this.secondText, this.thirdText, this.firstAction, this.secondAction, composer, changedFlags, this.defaults);
      return Unit.INSTANCE;
   }
}
