/*
 * Packs two unrelated no-argument actions into one class; the constructor used fixes the variant,
 * and run casts the untyped first and second fields back. Variant 0 routes a back press through
 * RecoveryCodeGenerationScreenKt.handleBackPress. Variant 1 runs a callback and then hands an
 * InboxPreview to a selector.
 */
package com.fenlavel.chat.booper.onboarding.newuser;

import app.inbox.InboxPreview;

import com.fenlavel.chat.booper.onboarding.LogoutState;

import kotlin.Unit;

public final class RecoveryCodeGenerationAction implements kotlin.jvm.functions.Function0 {

   public final int variant;
   public final Object first;
   public final Object second;
   public final kotlin.jvm.functions.Function0 callback;

   public RecoveryCodeGenerationAction(final LogoutState logoutState, final RecoveryCodeState state, final kotlin.jvm.functions.Function0 callback) {
      this.variant = 0;
      this.first = logoutState;
      this.second = state;
      this.callback = callback;
   }

   public RecoveryCodeGenerationAction(final kotlin.jvm.functions.Function0 callback, final kotlin.jvm.functions.Function1 onSelect, final InboxPreview preview) {
      this.variant = 1;
      this.callback = callback;
      this.first = onSelect;
      this.second = preview;
   }

   private final Object run() {
      int variant = this.variant;
      kotlin.jvm.functions.Function0 callback = this.callback;
      Object first = this.first;
      Object second = this.second;
      switch(variant) {
      case 0:
         LogoutState logoutState = (LogoutState)first;
         RecoveryCodeState state = (RecoveryCodeState)second;
         // The logout dialog opens only when handleBackPress returns true for this state and
         // callback; on false nothing else happens here.
         if (RecoveryCodeGenerationScreenKt.handleBackPress(state, callback)) {
            logoutState.showLogoutDialog();
         }

         return Unit.INSTANCE;
      default:
         // The plain callback always runs before onSelect receives the preview.
         callback.invoke();
         ((kotlin.jvm.functions.Function1)first).invoke(second);
         return Unit.INSTANCE;
      }
   }

   @Override
   public final Object invoke() {
      return this.run();
   }
}
