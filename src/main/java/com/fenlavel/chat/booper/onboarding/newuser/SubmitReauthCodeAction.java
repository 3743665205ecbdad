/*
 * Reads the view model's uiState and acts only when it is a RecoveryCodeState.ReauthRequired that
 * is not marked as submitting. It then passes an updated copy to uiState.k, and only when z1_2.A
 * accepts the code does it also hand a submitReauthCode block to n1_2.l.
 */
package com.fenlavel.chat.booper.onboarding.newuser;

import androidx.camera.camera2.internal.z1_2;
import androidx.lifecycle.d1_2;

import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.n1_2;

public final class SubmitReauthCodeAction implements kotlin.jvm.functions.Function0 {

   public final RecoveryCodeGenerationViewModel viewModel;

   public SubmitReauthCodeAction(final RecoveryCodeGenerationViewModel viewModel) {
      this.viewModel = viewModel;
   }

   private final Object submit() {
      RecoveryCodeGenerationViewModel viewModel = this.viewModel;
      StateFlowImpl uiState = viewModel.uiState;
      Object value = uiState.getValue();
      RecoveryCodeState.ReauthRequired reauth;
      if (value instanceof RecoveryCodeState.ReauthRequired) {
         reauth = (RecoveryCodeState.ReauthRequired)value;
      } else {
         reauth = null;
      }

      if (reauth == null) {
         return Unit.INSTANCE;
      } else if (reauth.submitInProgress) {
         return Unit.INSTANCE;
      } else if (!z1_2.A(reauth.code)) {
         // The rejected path puts the localized onboarding_invalid_code text and false into the
         // copy and starts no block.
         uiState.k(null, RecoveryCodeState.ReauthRequired.copy$default(reauth, null, null, viewModel.context.getString(com.fenlavel.android.R.string.onboarding_invalid_code), false, 27));
         return Unit.INSTANCE;
      } else {
         // Here the copy gets null where the rejected path puts the error text, and true. The
         // block is built from the original reauth, not from that copy.
         uiState.k(null, RecoveryCodeState.ReauthRequired.copy$default(reauth, null, null, null, true, 19));
         n1_2.l(d1_2.a(viewModel), null, null, new RecoveryCodeGenerationViewModel$submitReauthCode$1(viewModel, reauth, null), 3);
         return Unit.INSTANCE;
      }
   }

   @Override
   public final Object invoke() {
      return this.submit();
   }
}
