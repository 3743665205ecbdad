/*
 * Acts as a no-argument callback that builds a new coroutine block from the stored animate switch,
 * state holder, index, list state and offset. It hands that block, with the stored CoroutineScope,
 * to n1_2.l and returns Unit.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.foundation.lazy.LazyListState;

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

public final class ScrollToItemAction implements kotlin.jvm.functions.Function0 {
    public final CoroutineScope scope;
    public final boolean animate;
    public final ConversationItemsStateHolder stateHolder;
    /**
     * Boxed, so it may be null; it is forwarded to the block without any check here.
     */
    public final Integer index;
    public final LazyListState listState;
    public final int scrollOffset;

    public ScrollToItemAction(CoroutineScope scope, boolean animate, ConversationItemsStateHolder stateHolder,
            Integer index, LazyListState listState, int scrollOffset) {
        this.scope = scope;
        this.animate = animate;
        this.stateHolder = stateHolder;
        this.index = index;
        this.listState = listState;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public final Object invoke() {
        ConversationListKt$ConversationList$11$11$1$1$1$1 coroutine = new ConversationListKt$ConversationList$11$11$1$1$1$1(
                this.animate, this.stateHolder, this.index, this.listState, this.scrollOffset, null);
        // The block is created fresh on each call, so every invoke hands over its own instance.
        n1_2.l(this.scope, null, null, coroutine, 3);
        return Unit.INSTANCE;
    }
}
