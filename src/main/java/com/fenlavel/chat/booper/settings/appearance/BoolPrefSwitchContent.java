/*
 * Shows a boolean preference's title, obtained through getTitle, together with the stored value
 * via titleWithOptionalSwitch. kind chooses between the case 0 branch and the default branch, and
 * since both contain the same calls, any kind produces the same result.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.Composer;

import com.fenlavel.datastore.BeeperBoolPref;
import com.fenlavel.datastore.BeeperPrefComposableKt;

import kotlin.Unit;

public final class BoolPrefSwitchContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final BeeperBoolPref pref;
    public final boolean value;

    public BoolPrefSwitchContent(final BeeperBoolPref pref, final boolean value, final int n) {
        // kind takes whatever n the caller passes. Because both branches match, no value changes
        // the behaviour.
        this.kind = n;
        this.pref = pref;
        this.value = value;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                final Composer composer = (Composer)o;
                final int intValue = (int)o2;
                // The title lookup stays inside the executing path, so when recomposition is
                // skipped the preference is not touched.
                if (composer.shouldExecute((intValue & 0x3) != 2, intValue & 0x1)) {
                    BeeperPrefComposableKt.titleWithOptionalSwitch(this.pref.getTitle(composer, 0), this.value, composer, 0);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final Composer composer2 = (Composer)o;
                final int intValue2 = (int)o2;
                if (composer2.shouldExecute((intValue2 & 0x3) != 2, intValue2 & 0x1)) {
                    BeeperPrefComposableKt.titleWithOptionalSwitch(this.pref.getTitle(composer2, 0), this.value, composer2, 0);
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
