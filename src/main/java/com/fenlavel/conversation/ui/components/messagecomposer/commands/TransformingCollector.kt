/*
 * Turns each emitted list of members into mention targets and forwards it, appending a named
 * target when the handler's config has a name.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import com.fenlavel.database.persistent.matrix.members.MemberEntity
import app.composer.commands.Mention
import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector<T>(
    val handler: CommandHandler.MentionCommandHandler,
    val downstream: FlowCollector<List<Mention.Suggestion.MentionTarget>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val list = value as List<MemberEntity>
        val targets = list.map { Mention.Suggestion.MentionTarget.Member(it) }
        val name = handler.config.handlerName
        // Two members and name "x" yield three targets, the named one last.
        downstream.emit(if (name == null) targets else targets + Mention.Suggestion.MentionTarget.Named(name))
    }
}
