package com.fenlavel.conversation.ui;

/**
 * Does nothing and returns Unit, for slots that require a callback.
 */
public final /* synthetic */ class NoOpAction2 implements io.ActionCallback {
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
