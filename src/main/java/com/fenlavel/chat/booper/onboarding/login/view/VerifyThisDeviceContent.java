/*
 * Captures every argument of verifyThisDeviceScreen, including two changed masks. When invoked
 * with a composer, it replays the call in the same order. The int argument is unboxed but not
 * used. Only the first mask gets bit 0 forced on before both go through ag.m_2.Z.
 */
package com.fenlavel.chat.booper.onboarding.login.view;

import java.util.List;

public final class VerifyThisDeviceContent implements kotlin.jvm.functions.Function2 {

    public final VerifyDeviceState state;
    public final List items;
    public final String text;
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final kotlin.jvm.functions.Function0 thirdAction;
    public final kotlin.jvm.functions.Function0 fourthAction;
    public final kotlin.jvm.functions.Function0 fifthAction;
    public final kotlin.jvm.functions.Function0 sixthAction;
    /**
     * The one one-argument callback among the captured functions, passed between the sixth and
     * seventh actions.
     */
    public final kotlin.jvm.functions.Function1 eventHandler;
    public final kotlin.jvm.functions.Function0 seventhAction;
    public final kotlin.jvm.functions.Function0 eighthAction;
    public final kotlin.jvm.functions.Function0 ninthAction;
    public final kotlin.jvm.functions.Function0 tenthAction;
    /**
     * First mask. invoke sets bit 0, so 8 becomes 9.
     */
    public final int changed;
    /**
     * Second mask, passed through ag.m_2.Z as given without setting any bit.
     */
    public final int extraChanged;

    public VerifyThisDeviceContent(VerifyDeviceState verifyDeviceState, List list, String str, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function0 thirdAction, kotlin.jvm.functions.Function0 fourthAction, kotlin.jvm.functions.Function0 fifthAction, kotlin.jvm.functions.Function0 sixthAction, kotlin.jvm.functions.Function1 eventHandler, kotlin.jvm.functions.Function0 seventhAction, kotlin.jvm.functions.Function0 eighthAction, kotlin.jvm.functions.Function0 ninthAction, kotlin.jvm.functions.Function0 tenthAction, int changed, int extraChanged) {
        this.state = verifyDeviceState;
        this.items = list;
        this.text = str;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.eventHandler = eventHandler;
        this.seventhAction = seventhAction;
        this.eighthAction = eighthAction;
        this.ninthAction = ninthAction;
        this.tenthAction = tenthAction;
        this.changed = changed;
        this.extraChanged = extraChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
        ((Integer) obj2).intValue();
        int i = ag.m_2.Z(this.changed | 1);
        // For example, extraChanged 2 stays 2 before ag.m_2.Z, unlike changed.
        int i2 = ag.m_2.Z(this.extraChanged);
        // The fourteen captured values go in declaration order, followed by the composer and both
        // masks.
        VerifyThisDeviceScreenKt.verifyThisDeviceScreen(
                this.state,
                this.items,
                this.text,
                this.firstAction,
                this.secondAction,
                this.thirdAction,
                this.fourthAction,
                this.fifthAction,
                this.sixthAction,
                this.eventHandler,
                this.seventhAction,
                this.eighthAction,
                this.ninthAction,
                this.tenthAction,
                composer, i, i2
        );
        return kotlin.Unit.INSTANCE;
    }
}
