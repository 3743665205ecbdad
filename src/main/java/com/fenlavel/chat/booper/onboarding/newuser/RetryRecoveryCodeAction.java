/*
 * Runs one of two actions on an untyped target. Variant 0 casts it to LogoutState and returns the
 * result of PickUsernameScreenKt$PickUsernameScreen$4$1.onBack; any other variant casts it to
 * RecoveryCodeGenerationViewModel.
 */
package com.fenlavel.chat.booper.onboarding.newuser;

import androidx.lifecycle.d1_2;

import app.scheduling.IoDispatcher;
import app.viewmodel.ViewModelScope;

import kotlin.Unit;
import kotlinx.coroutines.n1_2;

import com.fenlavel.chat.booper.onboarding.LogoutState;

public final class RetryRecoveryCodeAction implements kotlin.jvm.functions.Function0 {

   public final int variant;
   public final Object target;

   public RetryRecoveryCodeAction(final Object target, final int variant) {
      this.variant = variant;
      this.target = target;
   }

   public final Object run() {
      int variant = this.variant;
      Object target = this.target;
      switch(variant) {
      case 0:
         return PickUsernameScreenKt$PickUsernameScreen$4$1.onBack((LogoutState)target);
      default:
         RecoveryCodeGenerationViewModel model = (RecoveryCodeGenerationViewModel)target;
         ViewModelScope scope = d1_2.a(model);
         kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
         // A new retryGenerateRecoveryCode block holding the model goes to n1_2.l together with
         // the model's ViewModelScope and IoDispatcher.instance. A target of the wrong type for
         // the variant throws ClassCastException.
         n1_2.l(scope, IoDispatcher.instance, null, new RecoveryCodeGenerationViewModel$retryGenerateRecoveryCode$1(model, null), 2);
         return Unit.INSTANCE;
      }
   }

   @Override
   public final Object invoke() {
      return this.run();
   }
}
