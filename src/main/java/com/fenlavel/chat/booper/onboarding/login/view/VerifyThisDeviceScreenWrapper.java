/*
 * Captures everything VerifyThisDeviceScreenKt.VerifyThisDeviceScreen needs: a VerifyDeviceState,
 * two MutableState holders, seven no-argument actions and a boolean. It forwards them, with the
 * Composer it receives, each time it is invoked as a Function2. It has no logic of its own beyond
 * building the changed flags.
 */
package com.fenlavel.chat.booper.onboarding.login.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.media.util.StringResources;

import kotlin.Unit;

public final class VerifyThisDeviceScreenWrapper implements kotlin.jvm.functions.Function2 {

   public final VerifyDeviceState state;
   public final MutableState firstState;
   public final MutableState secondState;
   public final kotlin.jvm.functions.Function0 firstAction;
   public final kotlin.jvm.functions.Function0 secondAction;
   public final kotlin.jvm.functions.Function0 thirdAction;
   public final kotlin.jvm.functions.Function0 fourthAction;
   public final kotlin.jvm.functions.Function0 fifthAction;
   public final kotlin.jvm.functions.Function0 sixthAction;
   public final kotlin.jvm.functions.Function0 seventhAction;
   public final boolean flag;

   /**
    * The actions and states are forwarded in exactly the positions they are stored in, so swapping
    * two constructor arguments swaps the callbacks the screen receives.
    */
   public VerifyThisDeviceScreenWrapper(final VerifyDeviceState state, final MutableState firstState, final MutableState secondState, final kotlin.jvm.functions.Function0 firstAction, final kotlin.jvm.functions.Function0 secondAction, final kotlin.jvm.functions.Function0 thirdAction, final kotlin.jvm.functions.Function0 fourthAction, final kotlin.jvm.functions.Function0 fifthAction, final kotlin.jvm.functions.Function0 sixthAction, final kotlin.jvm.functions.Function0 seventhAction, final boolean flag, final int changed) {
      this.state = state;
      this.firstState = firstState;
      this.secondState = secondState;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.thirdAction = thirdAction;
      this.fourthAction = fourthAction;
      this.fifthAction = fifthAction;
      this.sixthAction = sixthAction;
      this.seventhAction = seventhAction;
      this.flag = flag;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).getClass();
      // The flags come from the fixed value 3463, so every call passes the same result whatever
      // Integer it is given; that Integer is only cast and checked.
      int changedFlags = StringResources.updateChangedFlags(3463);
      VerifyThisDeviceScreenKt.VerifyThisDeviceScreen(this.state, this.firstState, this.secondState, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, this.flag, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
