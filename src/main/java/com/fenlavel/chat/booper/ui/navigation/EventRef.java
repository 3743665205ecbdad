package com.fenlavel.chat.booper.ui.navigation;

import androidx.compose.runtime.i1_2;

import com.fenlavel.chat.booper.onboarding.login.view.QrLoginResult;
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel;
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * The type of $device depends on the id. 0 expects i1_2, 1 expects VerifyAnotherDeviceViewModel,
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
                // Only id 0 returns a real result, from readSplitRatio. The other ids return Unit.
                return InboxAndConversationNavDisplayKt$InboxAndConversationNavDisplay$1$1.readSplitRatio((i1_2) this.$device);
            case 1:
                ((VerifyAnotherDeviceViewModel) this.$device).requestEmojiVerification(null);
                return Unit.INSTANCE;
            default:
                ((VerifyThisDeviceViewModel) this.$device).handleQrLoginResult(QrLoginResult.EmojiMismatch.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
