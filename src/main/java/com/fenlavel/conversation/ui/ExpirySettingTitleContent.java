/*
 * Supplies a composable lambda that takes a composer and change bits and emits one text element
 * whose content comes from a string resource.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.material3.li;

/**
 * Shows the expiry setting dialog title with no color or style arguments. When the check fails,
 * composer.skipToGroupEnd() runs instead.
 */
public final /* synthetic */ class ExpirySettingTitleContent implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object composerValue, Object bitsValue) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerValue;
        int bits = (Integer)bitsValue;

        int mask = bits & 1;
        // Example: bits 2 gives skipping true and mask 0. Bits 3 gives skipping false and mask 1,
        // and bits 0 gives skipping false and mask 0.
        boolean skipping = (bits & 3) == 2;
        if(composer.shouldExecute(!skipping, mask)) {
            String text = app.media.util.StringResources.stringResource(composer, com.fenlavel.android.R.string.dialog_message_expiry_setting_title);
            // Only the text varies. Every other styling argument is left at zero, null or false,
            // and the final int is passed as given alongside the composer.
            li.b(
                    text,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    262142);
        } else {
            composer.skipToGroupEnd();
        }

        return kotlin.Unit.INSTANCE;
    }
}
