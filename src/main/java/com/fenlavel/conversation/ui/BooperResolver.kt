/*
 * Resolves a dependency from Koin through the view model when invoked: kind 0 yields
 * BooperNotifier, and every other kind yields LocalEchoRepository.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.messages.LocalEchoRepository
import org.koin.core.component.get

class BooperResolver(
    private val model: ConversationViewModel,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> this.model.get<BooperNotifier>()
            else -> this.model.get<LocalEchoRepository>()
        }
    }
}
