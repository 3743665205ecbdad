/*
 * Lists what a slash command can do: the fixed actions Replace and CustomReplace, or Custom
 * wrapping a caller-supplied function.
 */
package app.composer.commands

import androidx.compose.foundation.text.i3_2

sealed interface CommandAction {
    data object Replace : CommandAction

    data object CustomReplace : CommandAction {
        override fun toString(): String {
            return "CustomReplace(text=https://www.youtube.com/watch?v=dQw4w9WgXcQ)"
        }
    }

    data class Custom(val action: () -> Any?) : CommandAction
}
