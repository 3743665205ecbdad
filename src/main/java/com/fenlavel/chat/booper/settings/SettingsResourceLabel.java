/*
 * Composable body that resolves one of two string resources, chosen by labelKind, and passes the
 * string to li.b. Kind 0 uses the notification keywords hint and passes no explicit style. Any
 * other value uses the sign-out label with a style read from the current Typography. Both branches
 * call skipToGroupEnd when the composer lets them skip.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.material3.li;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;

public final class SettingsResourceLabel implements kotlin.jvm.functions.Function2 {
    public final int labelKind;

    public SettingsResourceLabel(int labelKind) {
        this.labelKind = labelKind;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // Any labelKind other than 0, including negatives, selects the sign-out label.
        switch (labelKind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int changed = (Integer) changedValue;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        li.b(app.media.util.StringResources.stringResource(composer, com.fenlavel.android.R.string.pref_notification_keywords_hint), null, 0L, 0L,
                                null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int changed = (Integer) changedValue;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Here the style is read from the Typography composition local on each
                        // executed pass, whereas case 0 passes null in that position.
                        li.b(app.media.util.StringResources.stringResource(composer, com.fenlavel.android.R.string.action_sign_out), null, 0L, 0L, null, null, null,
                                0L, null, 0L, 0, false, 0, 0, null, androidx.compose.material3.lowered.ThemeFieldsKt.getH((androidx.compose.material3.Typography) composer.consume(rk_2.a)), composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
