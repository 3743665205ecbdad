/*
 * Replays a call to ManualRecoveryCodeVerificationPageKt.ManualRecoveryCodeVerificationPage with
 * the stored code string, enabled flag, one-argument change callback and two actions, supplying
 * the Composer passed to invoke.
 */
package com.fenlavel.chat.booper.onboarding.newuser;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.Unit;

public final class ManualRecoveryCodeVerificationWrapper implements kotlin.jvm.functions.Function2 {

   public final String code;
   public final boolean enabled;
   public final kotlin.jvm.functions.Function1 onCodeChange;
   public final kotlin.jvm.functions.Function0 firstAction;
   public final kotlin.jvm.functions.Function0 secondAction;
   public final int changed;

   public ManualRecoveryCodeVerificationWrapper(final String code, final boolean enabled, final kotlin.jvm.functions.Function1 onCodeChange, final kotlin.jvm.functions.Function0 firstAction, final kotlin.jvm.functions.Function0 secondAction, final int changed) {
      this.code = code;
      this.enabled = enabled;
      this.onCodeChange = onCodeChange;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.changed = changed;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).intValue();
      // The unboxing of the second argument throws for a null or non-Integer value, and its result
      // is dropped. The page receives the stored changed with bit 0 forced on, so 0 becomes 1 and
      // 2 becomes 3.
      int changedFlags = StringResources.updateChangedFlags(this.changed | 1);
      ManualRecoveryCodeVerificationPageKt.ManualRecoveryCodeVerificationPage(this.code, this.enabled, this.onCodeChange, this.firstAction, this.secondAction, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
