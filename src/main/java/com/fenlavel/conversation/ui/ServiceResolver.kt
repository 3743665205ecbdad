/*
 * Looks up a dependency through Koin's get on the view model, returning a TypingStore when kind is
 * 0 and a RoomRepository for every other kind.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.conversation.RoomRepository
import com.fenlavel.typing.TypingStore
import org.koin.core.component.get

/** Resolves a dependency through the view model's Koin scope. */
class ServiceResolver(val viewModel: ConversationViewModel, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> viewModel.get<TypingStore>()
            else -> viewModel.get<RoomRepository>()
        }
    }
}
