/*
 * Does nothing beyond returning Unit.INSTANCE. Kind 0 and every other kind take separate branches,
 * but both return the same value with no side effects.
 */
package com.fenlavel.conversation.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    public final int kind;

    public NoOpAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
