/*
 * Chooses between two Function1 behaviours by the kind set at construction. Kind 0 passes a List
 * to ReadReceiptsRepository's describeReceipts. Any other kind passes a MessageEntity to
 * MessageRepositoryHelpers.describeMessage.
 */
package com.fenlavel.messages;

import com.fenlavel.database.persistent.messages.MessageEntity;

import java.util.List;

public final class MessageSelectorFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public MessageSelectorFunction(int i) {
        this.kind = i;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        // Only 0 is matched explicitly, so kind 1, 7 or -3 all take the default branch; the
        // argument must then be a MessageEntity, or the cast throws.
        switch (this.kind) {
            case 0:
                return ReadReceiptsRepository$updateReadReceiptsThroughBoundary$3.describeReceipts((List) obj);
            default:
                return MessageRepositoryHelpers.describeMessage((MessageEntity) obj);
        }
    }
}
