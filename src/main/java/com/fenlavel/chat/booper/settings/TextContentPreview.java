/*
 * Holds two fixed preview contents picked by variant. Variant 0 shows a sample message through
 * TextContent, and any other value passes IconVectors.previewIcon() to v9_2.b. Both branches run
 * only when the composer's skip check allows; otherwise they jump to the group end.
 */
package com.fenlavel.chat.booper.settings;

import android.text.SpannableString;

import androidx.compose.runtime.Composer;

import com.fenlavel.conversation.ui.components.content.SpannedWrapper;
import com.fenlavel.conversation.ui.components.content.TextContentKt;

import icons.IconVectors;

import kotlin.Unit;

public final class TextContentPreview implements kotlin.jvm.functions.Function2 {
    public final int variant;

    public TextContentPreview(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Skipping is allowed only when (changed & 3) == 2.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Nothing is remembered, so a new SpannableString and wrapper are built every
                    // time this branch runs.
                    SpannedWrapper spannedWrapper4 = new SpannedWrapper(new SpannableString("It looks amazing! 🎨"));
                    TextContentKt.TextContent(null, spannedWrapper4, false, false, null, null, 0L, 0L, null, null, null, false, composer, 0, 0, 4093);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // The same skip rule applies to the icon branch.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    androidx.compose.material3.v9_2.b(IconVectors.previewIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
