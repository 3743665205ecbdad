/*
 * A Function2 over a Composer and an Integer whose behavior depends on which constructor built it.
 */
package com.fenlavel.chat.booper.inbox.view;

import kotlin.Unit;

/**
 * Kind 0 draws ChatListFiltersRowKtKt.divider; kind 1 emits no content on either path.
 */
public final class PreviewLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;

    // This form only skips the group when nothing has changed.
    public PreviewLambda() {
        this.kind = 1;
    }

    /**
     * This constructor selects kind 0, the divider path.
     */
    public PreviewLambda(int i) {
        this.kind = 0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        Integer number = (Integer) obj2;
        switch (this.kind) {
            case 0:
                number.intValue();
                // The divider always receives ag.m_2.Z(1), whatever Integer was passed.
                ChatListFiltersRowKtKt.divider(composer, ag.m_2.Z(1));
                return Unit.INSTANCE;
            default:
                int intValue = number;
                // (intValue & 3) != 2 is false only when the low two bits are 2, for example with
                // intValue 2 or 6.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
