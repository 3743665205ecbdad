package com.fenlavel.chat.booper.ui.navigation;

import com.fenlavel.chat.booper.shared.SharedViewModel;

import com.fenlavel.chat.booper.onboarding.login.view.QrLoginResult;
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel;
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * The type of $device depends on the id. 0 expects SharedViewModel, 1 expects VerifyAnotherDeviceViewModel,
 * and any other id expects VerifyThisDeviceViewModel. A mismatch throws ClassCastException.
 */
public final class EventRef implements Function0 {
    public final int $r8$classId;
    public final Object $device;

    public EventRef(Object obj, int i) {
        this.$r8$classId = i;
        this.$device = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // The signing-in step reports its start (SigningInRoute's onStepStarted).
                ((SharedViewModel) this.$device).reportOnboardingStepStarted("SigningIn");
                return Unit.INSTANCE;
            case 1:
                ((VerifyAnotherDeviceViewModel) this.$device).requestEmojiVerification(null);
                return Unit.INSTANCE;
            default:
                ((VerifyThisDeviceViewModel) this.$device).cancelVerification(QrLoginResult.EmojiMismatch.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
