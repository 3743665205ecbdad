/*
 * Casts both arguments to Long and returns UpdateRoomProfileWorker$doWork$2.compare of them, in
 * the order given.
 */
package com.fenlavel.chat.booper.core.work;

import kotlin.jvm.functions.Function2;

public final class RoomProfileComparator implements Function2 {
    @Override
    public final Object invoke(Object left, Object right) {
        return UpdateRoomProfileWorker$doWork$2.compare((Long) left, (Long) right);
    }
}
