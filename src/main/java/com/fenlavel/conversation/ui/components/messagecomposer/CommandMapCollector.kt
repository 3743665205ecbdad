/*
 * Adapts a typed collector by casting each emitted value to CommandSuggestion and forwarding it
 * downstream wrapped in ComposerCommand.InsertCommand.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandSuggestion
import kotlinx.coroutines.flow.FlowCollector

internal class CommandMapCollector<T>(private val collector: FlowCollector<Any?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of any other type throws ClassCastException.
        val commandSuggestion: CommandSuggestion =
            value as CommandSuggestion
        collector.emit(
            ComposerCommand.InsertCommand(commandSuggestion)
        )
    }
}
