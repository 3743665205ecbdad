/*
 * Composable content that renders BillingFeaturesKt.planHeader with a text, two long values, an
 * action and two int values, all fixed at construction.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import fenralia.ChangedFlags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SettingsRowContent2 implements Function2 {

    public final String text;
    public final long colorA;
    public final long colorB;

    public final Function0 action;

    public final int flagA;
    public final int flagB;

    public SettingsRowContent2(String text, long colorA, long colorB, Function0 action, int flagA, int flagB, int changedFlags) {
        this.text = text;
        this.colorA = colorA;
        this.colorB = colorB;
        this.action = action;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public final Object invoke(Object o, Object o1) {

        Composer composer = (Composer) o;
        ((Integer) o1).getClass();

        // The flags passed on always come from the constant 1 through updateChangedFlags, whatever
        // the caller's flags or the constructor's changedFlags argument.
        int i = ChangedFlags.updateChangedFlags(1);

        BillingFeaturesKt.planHeader(text, colorA, colorB, action, flagA, flagB, composer, i);

        return Unit.INSTANCE;
    }
}
