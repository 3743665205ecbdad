/*
 * A composable body that renders one of four things around a single Function0, chosen by kind.
 * Kind 0 is HapticFeedbackTesterScreen and kind 1 is SignalBusStressScreen. Kind 2 is an r9_2.b
 * call with the fixed LocationPickerComposables.selectionContent lambda. Any other kind gives
 * PlusPlusButton. The stored Function0 is the only value handed on to whichever call runs.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.LocationPickerComposables;
import app.settings.compose.PlusButtons;
import app.media.util.StringResources;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 content;

    /**
     * Argument order is (flags, kind, content), so swapping the two ints picks a different body.
     */
    public ScreenContentLambda(int flags, int kind, kotlin.jvm.functions.Function0 content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0, 1 and the default only null-check the caller's flags and pass
        // updateChangedFlags(1). Only kind 2 reads the flags and can skip.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags = StringResources.updateChangedFlags(1);
                HapticFeedbackTesterScreenKt.HapticFeedbackTesterScreen(content, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = StringResources.updateChangedFlags(1);
                SignalBusStressScreenKt.SignalBusStressScreen(content, composer2, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // content is passed first, and the last three ints are fixed flag values.
                    androidx.compose.material3.r9_2.b(content, null, false, null, null, LocationPickerComposables.selectionContent, composer3, 1572864, 62);
                } else {
                    composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags3 = StringResources.updateChangedFlags(1);
                PlusButtons.PlusPlusButton(content, composer4, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * The single-argument constructor always selects kind 2.
     */
    public ScreenContentLambda(kotlin.jvm.functions.Function0 content) {
        this.kind = 2;
        this.content = content;
    }
}
