/*
 * Composes one entry of a lazy slash command list. It takes the command at the given index and
 * binds its click to a wrapper that reports the command text.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import java.util.ArrayList
import app.composer.commands.SlashCommand

internal class CommandListItemContent(
    private val commands: ArrayList<SlashCommand>,
    private val commandsSizeList: ArrayList<SlashCommand>,
    private val onClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val command = commands[index]
        // Only the final index is flagged, judged by the size of commandsSizeList; with three
        // entries, index 2 gives true.
        val isLast = index == commandsSizeList.size - 1
        CommandItem(
            modifier = Modifier,
            command = command.command,
            description = command.description,
            visible = isLast,
            onClick = remember(onClick, command) { CommandLambdaWrapper(onClick, 0, command) }::invoke,
        )
    }
}
