/*
 * Returns Unit without doing anything, serving as an empty no-argument callback.
 */
package com.fenlavel.conversation.ui;

public final /* synthetic */ class NoOpAction2 implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
