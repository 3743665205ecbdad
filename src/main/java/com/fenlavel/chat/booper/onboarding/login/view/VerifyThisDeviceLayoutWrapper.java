/*
 * Replays VerifyThisDeviceScreenKt.VerifyThisDeviceLayout with three stored float dimensions as a
 * two-argument Function2, taking the Composer from each call.
 */
package com.fenlavel.chat.booper.onboarding.login.view;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.Unit;

public final class VerifyThisDeviceLayoutWrapper implements kotlin.jvm.functions.Function2 {

   public final float firstDimension;
   public final float secondDimension;
   public final float thirdDimension;
   public final int changed;

   public VerifyThisDeviceLayoutWrapper(final float firstDimension, final float secondDimension, final float thirdDimension, final int changed) {
      this.firstDimension = firstDimension;
      this.secondDimension = secondDimension;
      this.thirdDimension = thirdDimension;
      this.changed = changed;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).getClass();
      // The Integer argument is only cast and checked, so a null or non-Integer value throws. The
      // flags passed on are the stored changed with bit 0 set, so 4 becomes 5.
      int changedFlags = StringResources.updateChangedFlags(this.changed | 1);
      VerifyThisDeviceScreenKt.VerifyThisDeviceLayout(this.firstDimension, this.secondDimension, this.thirdDimension, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
