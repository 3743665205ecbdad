/*
 * Replays a SettingsComposablesKtKt.VerificationEmojiText call with a captured text and Modifier,
 * acting as a Function2 over (Composer, Integer). The only constructor fixes the kind at 2, so
 * invoke takes the case-2 branch. Every other kind throws IllegalArgumentException.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.settings.SettingsComposablesKtKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class e0_2 implements Function2 {
    public final int c;
    public final Object f;
    public final Object g;
    public final int d;

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.c) {
            case 0:
            case 1:
                throw new IllegalArgumentException("e0_2: cases 0, 1 and 3 are built by nothing (e0_2Unbuilt.java)");
            case 2:
                {
                    String str = (String) this.g;
                    Modifier modifier = (Modifier) this.f;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    // Here the changed flags are fixed at updateChangedFlags(1) rather than built
                    // from stored bits, and d is passed as the final argument. The Integer
                    // argument is cast, but its value is ignored.
                    SettingsComposablesKtKt.VerificationEmojiText(str, modifier, composer, StringResources.updateChangedFlags(1), d);
                    return Unit.INSTANCE;
                }
            default:
                throw new IllegalArgumentException("e0_2: cases 0, 1 and 3 are built by nothing (e0_2Unbuilt.java)");
        }
    }

    /**
     * Always builds kind 2. The third argument is not stored, and defaults goes into d for
     * VerificationEmojiText.
     */
    public e0_2(String text, Modifier modifier, int ignored, int defaults) {
        // Fixing c at 2 means every instance built here reaches case 2 in invoke's switch.
        c = 2;
        // The text goes into g and the Modifier into f. invoke reads them back in this same order,
        // so the two must be changed together.
        this.g = text;
        this.f = modifier;
        this.d = defaults;
    }
}
