/*
 * Shows a string preference's title, obtained with getTitle, together with the stored boolean
 * through titleWithOptionalSwitch, and skips when the composer allows.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.Composer;

import com.fenlavel.datastore.BeeperPrefComposableKt;
import com.fenlavel.datastore.BeeperStringPref;

import kotlin.Unit;

public final class StringPrefContent implements kotlin.jvm.functions.Function2 {
    public final BeeperStringPref pref;
    public final boolean value;

    public StringPrefContent(final BeeperStringPref pref, final boolean value) {
        this.pref = pref;
        this.value = value;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = (int)o2;
        // getTitle is called only on executing passes. A skipped pass calls skipToGroupEnd and
        // reads nothing from the preference.
        if (composer.shouldExecute((intValue & 0x3) != 2, intValue & 0x1)) {
            BeeperPrefComposableKt.titleWithOptionalSwitch(this.pref.getTitle(composer, 0), this.value, composer, 0);
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
