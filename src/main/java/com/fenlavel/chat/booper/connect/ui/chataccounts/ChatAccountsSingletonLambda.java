/*
 * Forwards its three arguments, cast to d3_2, androidx.compose.runtime.j and Integer, to
 * ComposableSingletons$ChatAccountsScreenKt.retryButton and returns that result. It holds no
 * state.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import androidx.compose.foundation.layout.d3_2;

import kotlin.jvm.functions.Function3;

public final class ChatAccountsSingletonLambda implements Function3 {
    public ChatAccountsSingletonLambda() {
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ComposableSingletons$ChatAccountsScreenKt.retryButton((d3_2) obj, (androidx.compose.runtime.j) obj2, (Integer) obj3);
    }
}
