/*
 * Renders one of two header layouts chosen by kind, reading two untyped values whose real types
 * depend on that kind. Kind 0 shows a slash command above its description, and any other kind
 * shows a text button bound to a callback. If a kind is paired with values of the wrong types, the
 * casts throw ClassCastException.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.sticker.crop.EditorState
import typography.commandStyle

private class CommandHeaderContent(
    private val first: Any,
    private val kind: Int,
    private val second: Any,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (kind) {
            0 -> {
                val command = first as String
                val description = second as String
                Column {
                    // Both lines are limited to one line with an ellipsis, and the command gets a
                    // leading slash, so "help" shows as "/help".
                    Text(
                        text = "/$command",
                        color = MaterialTheme.colorScheme.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = commandStyle(MaterialTheme.typography.titleSmall),
                    )
                    Text(
                        text = description,
                        color = MaterialTheme.colorScheme.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            else -> {
                val onActionClick = first as () -> Unit
                val state = second as EditorState
                // The button is enabled only once the editor state is Ready and reports its
                // content loaded; any other state keeps it disabled.
                TextButton(
                    onClick = { onActionClick() },
                    enabled = state is EditorState.Ready && state.hasContentLoaded,
                ) {
                }
            }
        }
    }
}
