/*
 * Two-argument composable lambda that renders a captured string in a way chosen by mode. Mode 0,
 * set by the two-argument constructor, shows it through VerificationErrorContent; any other mode,
 * which only the three-argument constructor can set, passes it to li.b when composer.s returns
 * true and otherwise calls composer.H.
 */
package com.fenlavel.chat.booper.verification.view;

import androidx.compose.material3.li;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class VerificationTextContent implements Function2 {
    /**
     * Fixed at construction; values other than 0 and 1 take the default arm, which repeats case 1
     * exactly.
     */
    public final int mode;
    public final String text;

    public VerificationTextContent(String text, int mask) {
        mode = 0;
        this.text = text;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.mode) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // Uses the constant 1 rather than the incoming int, which is only type-checked
                    // above.
                    int changed = StringResources.updateChangedFlags(1);
                    VerificationErrorScreenKt.VerificationErrorContent(text, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    // The incoming int is split into bit 0 and whether its low two bits differ
                    // from 2; for example 3 gives 1 and true, while 2 gives 0 and false.
                    if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                        li.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.H();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                        li.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.H();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    // The marker byte only distinguishes this overload; the mode is taken as given.
    public VerificationTextContent(String text, int mode, byte marker) {
        this.mode = mode;
        this.text = text;
    }
}
