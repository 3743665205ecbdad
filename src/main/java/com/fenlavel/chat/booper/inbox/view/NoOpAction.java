package com.fenlavel.chat.booper.inbox.view;

import io.ActionCallback;

/**
 * Callback that does nothing, for slots that require an action but have none.
 */
public final class NoOpAction implements ActionCallback {
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
