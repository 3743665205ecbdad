/*
 * Turns a backwards offset into an item lookup by calling the captured itemAt with anchorIndex
 * minus the offset.
 */
package com.fenlavel.conversation.ui.components.message;

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem;

import kotlin.jvm.functions.Function1;

public final class ComposeCallbackLambda implements Function1 {

    public final Function1 itemAt;

    public final int anchorIndex;

    public ComposeCallbackLambda(Function1 itemAt, int anchorIndex) {
        this.itemAt = itemAt;
        this.anchorIndex = anchorIndex;
    }

    // Looks up items counting backwards from the anchor index.
    @Override
    public final Object invoke(Object offsetArg) {
        int offset = ((Number) offsetArg).intValue();
        // With anchorIndex 10 and offset 3, it asks itemAt for index 7. A null result passes
        // through the cast unchanged.
        return (ConversationItem) this.itemAt.invoke(Integer.valueOf(this.anchorIndex - offset));
    }
}
