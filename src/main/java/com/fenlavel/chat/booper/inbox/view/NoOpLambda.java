/*
 * A zero-argument callback with no side effect; each call returns Unit.INSTANCE.
 */
package com.fenlavel.chat.booper.inbox.view;

import kotlin.Unit;

public final class NoOpLambda implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
