/*
 * Casts its argument to Long and returns MergeChatsScreenKt$MergeChatsScreen$2$1.c of it.
 */
package com.fenlavel.inbox4.ui;

public final class MergeChatsIdMapper implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(final Object id) {
        return MergeChatsScreenKt$MergeChatsScreen$2$1.c((Long)id);
    }
}
