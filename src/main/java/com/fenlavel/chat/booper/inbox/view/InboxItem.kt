package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel

sealed class InboxItem {
    abstract val id: String

    data class DraggableItem(
        val item: InboxViewModel.SpaceListItem,
        val content: ComposableLambdaImpl,
    ) : InboxItem() {
        /**
         * Unlike StaticItem, the id is not stored but read from item.subtitleLazy on every access.
         */
        override val id: String
            get() = item.subtitleLazy.value
    }

    data class StaticItem(
        override val id: String,
        val content: ComposableLambdaImpl,
    ) : InboxItem()
}
