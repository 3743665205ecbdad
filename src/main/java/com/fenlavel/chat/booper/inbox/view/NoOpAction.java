/*
 * Does nothing on each call and returns Unit, for callers requiring a Function0.
 */
package com.fenlavel.chat.booper.inbox.view;

import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
