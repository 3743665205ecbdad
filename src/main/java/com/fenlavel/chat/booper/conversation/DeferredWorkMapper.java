/*
 * Pairs a fixed index, set once at construction, with each TimedCount input and returns what
 * IncomingMessageProcessor$processDeferredWork$1$4$1.withOffset builds from the two.
 */
package com.fenlavel.chat.booper.conversation;

import kotlin.jvm.functions.Function1;

import timing.TimedCount;

public final class DeferredWorkMapper implements Function1 {
    public final int index;

    public DeferredWorkMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object input) {
        return IncomingMessageProcessor$processDeferredWork$1$4$1.withOffset(this.index, (TimedCount) input);
    }
}
