package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel

internal sealed class InboxItem {
    abstract val id: String

    data class DraggableItem(
        val item: InboxViewModel.SpaceListItem,
        val content: ComposableLambdaImpl,
    ) : InboxItem() {
        /**
         * Unlike StaticItem, the id is not stored but read from item.subtitle on every access.
         */
        override val id: String
            get() = item.subtitle.orEmpty()
    }

    data class StaticItem(
        override val id: String,
        val content: ComposableLambdaImpl,
    ) : InboxItem()
}
