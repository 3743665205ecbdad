/*
 * Adapts GetBridgeAndSpaceItemsUseCase$invoke$1.roomSummary into a Function1. Each argument is
 * cast to the room entity type, so any other type throws, and the summary is returned.
 */
package com.fenlavel.inbox4.usecase;

import kotlin.jvm.functions.Function1;

public final class BridgeSpaceItemsMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return GetBridgeAndSpaceItemsUseCase$invoke$1.roomSummary((com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity) obj);
    }
}
