package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;

import com.fenlavel.android.R;
import com.fenlavel.chat.booper.connect.ui.ConnectClickLambda;
import com.fenlavel.chat.booper.settings.SettingsIconLambdas;

import app.ui.compose.SettingsLambdas;

import icons.BackIcon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

// Kinds of ToolbarLambda that nothing constructs (the app builds kind 4 only, LeaveChatDialog's
// confirm button), kept out of the build (excluded.txt): kinds 0, 1, 3 and the default name
// composables and classes no file of the tree holds (ContactRowKt.ContactRowButton,
// ComposeViewUtils.SheetIconButton, icons.BackIcon, SettingsIconLambdas, app.ui.compose.SettingsLambdas'
// settingsLambda). ToolbarLambda.java keeps kinds 2 and 4.
public final class ToolbarLambdaUnbuilt implements Function2 {
    // Selects which composable this lambda renders.
    public final int kind;
    public final Function0 callback;

    /**
     * This constructor always yields kind 0. Its changed argument is not stored.
     */
    public ToolbarLambdaUnbuilt(int changed, Function0 callback) {
        this.kind = 0;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Function0 callback = this.callback;
        switch (kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Kind 0 skips the low-bit test on p2 and always uses flags derived from 1.
                ContactRowKt.ContactRowButton(callback, composer, StringResources.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                if (!composer2.s(intValue & 1, (intValue & 3) != 2)) {
                    composer2.H();
                } else {
                    // The label is resolved from R.string.action_back through the composer on each
                    // call.
                    ComposeViewUtils.SheetIconButton(0, 24, composer2, null, BackIcon.backIcon(), callback, StringResources.stringResource(composer2, R.string.action_back), false);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) p1;
                int intValue3 = ((Integer) p2).intValue();
                if (!composer4.s(intValue3 & 1, (intValue3 & 3) != 2)) {
                    composer4.H();
                } else {
                    // A new ConnectClickLambda(5, callback) is built and stored only when
                    // composer.O(callback) is true or composer.B() returns Composer.a_2.a.
                    // Otherwise the earlier instance is passed on.
                    boolean changed = composer4.O(callback);
                    Object rememberedValue = composer4.B();
                    if (changed || rememberedValue == Composer.a_2.a) {
                        rememberedValue = new ConnectClickLambda(5, callback);
                        composer4.t(rememberedValue);
                    }
                    androidx.compose.material3.r9_2.b((Function0) rememberedValue, null, false, null, null, SettingsIconLambdas.iconLambda, composer4, 1572864, 62);
                }
                return Unit.INSTANCE;
            // Every kind outside 0 to 4, negatives included, lands here.
            default:
                Composer composer6 = (Composer) p1;
                int intValue5 = ((Integer) p2).intValue();
                if (!composer6.s(intValue5 & 1, (intValue5 & 3) != 2)) {
                    composer6.H();
                } else {
                    androidx.compose.material3.d1_2.d(callback, null, false, null, null, null, SettingsLambdas.settingsLambda, composer6, 805306368, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
