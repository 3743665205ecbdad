/*
 * A zero-argument callback that does nothing and returns Unit.INSTANCE.
 */
package com.fenlavel.chat.booper.inbox.view;

import kotlin.Unit;

public final class EmptyLambda implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
