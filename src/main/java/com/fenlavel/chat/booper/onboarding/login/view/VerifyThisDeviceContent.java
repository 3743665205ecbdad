package com.fenlavel.chat.booper.onboarding.login.view;

import java.util.List;

/**
 * Holds every argument of verifyThisDeviceScreen so the call can be repeated with the same values.
 */
public final class VerifyThisDeviceContent implements io.p_2 {

    public final VerifyDeviceState state;
    public final List items;
    public final String text;
    public final io.a_2 firstAction;
    public final io.a_2 secondAction;
    public final io.a_2 thirdAction;
    public final io.a_2 fourthAction;
    public final io.a_2 fifthAction;
    public final io.a_2 sixthAction;
    public final io.l_2 eventHandler;
    public final io.a_2 seventhAction;
    public final io.a_2 eighthAction;
    public final io.a_2 ninthAction;
    public final io.a_2 tenthAction;
    public final int changed;
    public final int extraChanged;

    public VerifyThisDeviceContent(VerifyDeviceState verifyDeviceState, List list, String str, io.a_2 firstAction, io.a_2 secondAction, io.a_2 thirdAction, io.a_2 fourthAction, io.a_2 fifthAction, io.a_2 sixthAction, io.l_2 eventHandler, io.a_2 seventhAction, io.a_2 eighthAction, io.a_2 ninthAction, io.a_2 tenthAction, int changed, int extraChanged) {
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
        // Only changed gets its low bit set before Z; extraChanged goes through unchanged. For
        // example, changed 0 becomes 1.
        int i = ag.m_2.Z(this.changed | 1);
        int i2 = ag.m_2.Z(this.extraChanged);
        // Arguments go in declared field order, with eventHandler between the sixth and seventh
        // actions. Most actions share type io.a_2, so swapping two still compiles but wires the
        // wrong callback.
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
        return kotlin.t_2.a;
    }
}
