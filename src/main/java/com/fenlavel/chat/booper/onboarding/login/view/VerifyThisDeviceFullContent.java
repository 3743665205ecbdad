/*
 * Holds the arguments of verifyThisDeviceFullScreen and calls it with a composer when invoked. The
 * int passed to invoke and the last constructor argument are not used. The mask is the constant
 * 100663297 run through ag.m_2.Z.
 */
package com.fenlavel.chat.booper.onboarding.login.view;

import java.util.List;
import java.util.Locale;

public final class VerifyThisDeviceFullContent implements kotlin.jvm.functions.Function2 {

    public final VerifyDeviceState state;
    /**
     * Passed through unchanged as the second argument of the screen call.
     */
    public final float primaryValue;
    public final float secondaryValue;
    public final List items;
    public final Locale locale;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onEvent;
    public final kotlin.jvm.functions.Function0 onSecondaryAction;
    public final boolean enabled;

    /**
     * The trailing int is accepted but not stored, so it never reaches the screen call.
     */
    public VerifyThisDeviceFullContent(VerifyDeviceState verifyDeviceState, float primaryValue, float secondaryValue, List list, Locale locale, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onEvent, kotlin.jvm.functions.Function0 onSecondaryAction, boolean enabled, int i) {
        this.state = verifyDeviceState;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.items = list;
        this.locale = locale;
        this.onAction = onAction;
        this.onEvent = onEvent;
        this.onSecondaryAction = onSecondaryAction;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
        ((Integer) obj2).intValue();
        // The mask is fixed, so it does not vary with the caller's arguments.
        int i = ag.m_2.Z(100663297);
        VerifyThisDeviceScreenKt.verifyThisDeviceFullScreen(this.state, this.primaryValue, this.secondaryValue, this.items, this.locale, this.onAction, this.onEvent, this.onSecondaryAction, this.enabled, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
