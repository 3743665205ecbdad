/*
 * Only a variant outside 0 to 2 reaches the drawing branch. That branch passes onClick and the
 * ButtonLambdas content to d1_2.d after the usual skip check.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import app.ui.compose.ButtonLambdas;

import kotlin.Unit;

/**
 * A text button with the ButtonLambdas content over one click action. Variants 0, 1 and 2 (the
 * other contents), which nothing constructs, stand in SettingsButtonContent2Unbuilt.java.
 */
public final class SettingsButtonContent2 implements kotlin.jvm.functions.Function2 {
    /**
     * Set by the caller; invoke throws IllegalStateException for 0, 1 and 2.
     */
    public final int variant;
    public final kotlin.jvm.functions.Function0 onClick;

    public SettingsButtonContent2(int i, kotlin.jvm.functions.Function0 callback) {
        this.variant = i;
        this.onClick = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
                throw new IllegalStateException("SettingsButtonContent2 variant " + this.variant + " is in SettingsButtonContent2Unbuilt.java (not built)");
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // When (changed & 3) == 2 the composer may skip, and the call below does not run.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // onClick is passed through as given, with no wrapping or null check.
                    androidx.compose.material3.d1_2.d(this.onClick, null, false, null, null, null, ButtonLambdas.Companion.getButtonLambdaOne(), composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
