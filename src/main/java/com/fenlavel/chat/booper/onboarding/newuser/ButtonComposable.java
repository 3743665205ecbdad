/*
 * Draws a button through d1_2.d with the stored onClick. Variant 0 uses
 * NewUserComposableSingletons.buttonContent and any other variant uses
 * DialogLambdas.buttonContent; the two branches are otherwise the same.
 */
package com.fenlavel.chat.booper.onboarding.newuser;

import androidx.compose.material3.d1_2;
import androidx.compose.runtime.Composer;

import app.ui.compose.DialogLambdas;

import kotlin.Unit;

public final class ButtonComposable implements kotlin.jvm.functions.Function2 {

   public final int variant;
   public final kotlin.jvm.functions.Function0 onClick;

   public ButtonComposable(final int variant, final kotlin.jvm.functions.Function0 onClick) {
      this.variant = variant;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      switch(this.variant) {
      case 0:
         Composer composer = (Composer)composerObject;
         int changed = (Integer)changedObject;
         // composer.s gets bit 0 of changed and whether its low two bits differ from 2, so changed
         // 2 gives (0, false) and 3 gives (1, true). When it returns false, only composer.H runs
         // and d1_2.d is skipped.
         if (composer.s(changed & 1, (changed & 3) != 2)) {
            d1_2.d(this.onClick, null, false, null, null, null, NewUserComposableSingletons.buttonContent, composer, 805306368, 510);
            return Unit.INSTANCE;
         }

         composer.H();
         return Unit.INSTANCE;
      default:
         Composer otherComposer = (Composer)composerObject;
         int otherChanged = (Integer)changedObject;
         if (otherComposer.s(otherChanged & 1, (otherChanged & 3) != 2)) {
            d1_2.d(this.onClick, null, false, null, null, null, DialogLambdas.buttonContent, otherComposer, 805306368, 510);
            return Unit.INSTANCE;
         }

         otherComposer.H();
         return Unit.INSTANCE;
      }
   }
}
