package com.fenlavel.chat.booper.onboarding.login.view;

import com.fenlavel.chat.booper.onboarding.LogoutState;

import kotlin.Unit;

/**
 * Logout dialog callback. Variants 0 and 1 both open the dialog. Any other variant hides it by
 * writing false to showLogoutDialogState.
 */
public final class OnboardingNavigationAction implements kotlin.jvm.functions.Function0 {

   public final int variant;
   public final LogoutState state;

   public OnboardingNavigationAction(final LogoutState state, final int variant) {
      this.variant = variant;
      this.state = state;
   }

   private final Object handle() {
      switch(this.variant) {
      case 0:
         this.state.showLogoutDialog();
         return Unit.INSTANCE;
      case 1:
         this.state.showLogoutDialog();
         return Unit.INSTANCE;
      default:
         this.state.getShowLogoutDialogState().setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      }
   }

   @Override
   public final Object invoke() {
      return this.handle();
   }
}
