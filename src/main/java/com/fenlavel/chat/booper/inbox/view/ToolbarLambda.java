package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;

import com.fenlavel.android.R;
import com.fenlavel.chat.booper.connect.ui.ConnectClickLambda;
import com.fenlavel.chat.booper.inbox.view.popover.PopoverActionsKt;
import com.fenlavel.chat.booper.settings.SettingsIconLambdas;
import com.fenlavel.conversation.ui.components.details.ListItemComposables;

import app.ui.compose.SettingsLambdas;

import icons.BackIcon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

/**
 * All kinds share one callback. Kind 0 renders ContactRowButton, 1 a back SheetIconButton and 2
 * PopoverButton. Kinds 3, 4 and any other value hand the callback to r9_2.b or d1_2.d.
 */
public final class ToolbarLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int kind;
    public final Function0 callback;

    /**
     * This constructor always yields kind 0. Its changed argument is not stored.
     */
    public ToolbarLambda(int changed, Function0 callback) {
        this.kind = 0;
        this.callback = callback;
    }

    /**
     * The value of marker is never read.
     */
    public ToolbarLambda(Function0 callback, int kind, byte marker) {
        this.kind = kind;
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
            case 2:
                Composer composer3 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                if (!composer3.s(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composer3.H();
                } else {
                    PopoverActionsKt.PopoverButton(callback, composer3, 0);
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
            case 4:
                Composer composer5 = (Composer) p1;
                int intValue4 = ((Integer) p2).intValue();
                if (!composer5.s(intValue4 & 1, (intValue4 & 3) != 2)) {
                    composer5.H();
                } else {
                    androidx.compose.material3.d1_2.d(callback, null, false, null, null, null, ListItemComposables.popoverLambda, composer5, 805306368, 510);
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
