/*
 * One-argument function that casts its input to BeeperRoomEntity and returns whatever mapRoom
 * produces for it. Any other non-null type fails at the cast.
 */
package com.fenlavel.chat.booper.shared;

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity;

import kotlin.jvm.functions.Function1;

public final class NewDeferredVmMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return SharedViewModel$prefetchConversationViewModel$toAwait$1$newDeferredVm$1$1.mapRoom((BeeperRoomEntity) obj);
    }
}
