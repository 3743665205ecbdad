/*
 * Exposes messageIdOf from the hidden-aware starting-point lookup as a Function1, casting each
 * argument to MessageIndexInTimeline before delegating.
 */
package com.fenlavel.messages;

import com.fenlavel.database.persistent.messages.MessageIndexInTimeline;

public final class StartingPointMapper implements kotlin.jvm.functions.Function1 {
    @Override // io.Function1
    public final Object invoke(Object obj) {
        return MessageRepository$getStartingPointForTimestampWithHidden$2.messageIdOf((MessageIndexInTimeline) obj);
    }
}
