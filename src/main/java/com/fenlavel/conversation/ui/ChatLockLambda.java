/*
 * Adapts ToggleChatLock.flipChatLock to a one-argument function. The argument is cast to
 * ChatPrivacySettings, so any other type throws ClassCastException.
 */
package com.fenlavel.conversation.ui;

import com.fenlavel.datastore.ChatPrivacySettings;

public final class ChatLockLambda implements kotlin.jvm.functions.Function1 {

    @Override // io.Function1
    public final Object invoke(Object obj) {
        return ToggleChatLock.flipChatLock((ChatPrivacySettings) obj);
    }
}
