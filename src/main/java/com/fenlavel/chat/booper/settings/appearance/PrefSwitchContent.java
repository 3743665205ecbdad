/*
 * Three render paths for titleWithOptionalSwitch in one class, selected by kind. Kinds 0 and 1
 * come from the BeeperBoolPref constructor: they read the title from the preference through
 * getTitle and can skip recomposition. The String constructor sets kind 2, which falls to the
 * default branch. That branch uses the stored string as the title and ag.m_2.Z(1) as the changed
 * flags, with no skip check.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.Composer;

import com.fenlavel.datastore.BeeperBoolPref;
import com.fenlavel.datastore.BeeperPrefComposableKt;

import kotlin.Unit;

public final class PrefSwitchContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * target holds either a BeeperBoolPref or a String, and kind decides which cast invoke
     * applies, so the two must agree.
     */
    public final Object target;
    public final boolean value;

    /**
     * Any n other than 0 or 1 sends invoke to the default branch, where casting this
     * BeeperBoolPref to String throws ClassCastException.
     */
    public PrefSwitchContent(final BeeperBoolPref target, final boolean value, final int n) {
        this.kind = n;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 1: {
                final Composer composer = (Composer)o;
                final int intValue = (int)o2;
                // Cases 1 and 0 contain the same calls, so the two kinds render identically.
                if (composer.shouldExecute((intValue & 0x3) != 2, intValue & 0x1)) {
                    BeeperPrefComposableKt.titleWithOptionalSwitch(((BeeperBoolPref)this.target).getTitle(composer, 0), this.value, composer, 0);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer2 = (Composer)o;
                ((Integer)o2).getClass();
                final int changed = ag.m_2.Z(0x1);
                // This cast succeeds only when target was set by the String constructor.
                final String s = (String)this.target;
                final boolean value = this.value;
                final Composer composer3 = composer2;
                BeeperPrefComposableKt.titleWithOptionalSwitch(s, value, composer3, changed);
                return Unit.INSTANCE;
            }
            case 0: {
                final Composer composer4 = (Composer)o;
                final int intValue2 = (int)o2;
                if (composer4.shouldExecute((intValue2 & 0x3) != 2, intValue2 & 0x1)) {
                    BeeperPrefComposableKt.titleWithOptionalSwitch(((BeeperBoolPref)this.target).getTitle(composer4, 0), this.value, composer4, 0);
                }
                else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * kind is always 2 here, which routes invoke to the default branch.
     */
    public PrefSwitchContent(final String target, final int n, final boolean value) {
        this.kind = 2;
        this.target = target;
        this.value = value;
    }
}
