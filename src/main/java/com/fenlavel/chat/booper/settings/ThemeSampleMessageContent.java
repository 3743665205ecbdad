/*
 * Composable body for sample content. Mode 0 renders a fixed greeting through TextContent,
 * wrapping the string in a SpannableString and then a SpannedWrapper. Any other mode emits
 * nothing.
 */
package com.fenlavel.chat.booper.settings;

import android.text.SpannableString;

import androidx.compose.runtime.Composer;

import com.fenlavel.conversation.ui.components.content.SpannedWrapper;
import com.fenlavel.conversation.ui.components.content.TextContentKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ThemeSampleMessageContent implements Function2 {

    // 0: sample message bubble, else an empty body.
    public final int mode;

    public ThemeSampleMessageContent(int mode) {
        this.mode = mode;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // 4093 is binary 111111111101: every bit except bit 1 is set. That matches the
                    // single argument supplied here, the SpannedWrapper in second position.
                    TextContentKt.TextContent(null, new SpannedWrapper(new SpannableString("Hey! How do you like the new theme?")), false, false, null, null, 0L, 0L, null, null, null, false, composer, 0, 0, 4093);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // The skip test still runs so a skipping composer ends its group. Nothing is
                // emitted either way.
                if (!composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
