/*
 * Acts as a no-argument factory that looks up one dependency through Koin, chosen by kind. Kind 0
 * resolves RoomCache and kind 1 a Transcriber, both through a ConversationViewModel owner; any
 * other value resolves a BooperDataStore through a PagingConversationItemsStateHolder owner. An
 * owner that does not match its kind fails at the cast.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.ai.transcribe.Transcriber
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PagingConversationItemsStateHolder
import com.fenlavel.datastore.BooperDataStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class KoinServiceResolver(
    val owner: KoinComponent,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val viewModel = owner as ConversationViewModel
                viewModel.get<RoomCache>()
            }

            1 -> {
                val viewModel = owner as ConversationViewModel
                viewModel.get<Transcriber>()
            }

            else -> {
                val stateHolder = owner as PagingConversationItemsStateHolder
                stateHolder.get<BooperDataStore>()
            }
        }
    }
}
