/*
 * Adapts a Kotlin one-argument function to a Map.Entry: each entry passed in is cast and handed to
 * HasUnreadMessageRequestsUseCase$state$1.formatEntry, and that result is returned.
 */
package com.fenlavel.chat.booper.inbox.usecase;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class UnreadEntryMapper implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        return HasUnreadMessageRequestsUseCase$state$1.formatEntry((Map.Entry) p1);
    }
}
