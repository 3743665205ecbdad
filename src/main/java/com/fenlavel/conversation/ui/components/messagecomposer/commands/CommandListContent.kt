package com.fenlavel.conversation.ui.components.messagecomposer.commands

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.MergedCallback
import app.composer.commands.Suggestion

/** The suggestion list's measures (CommandUi's rows and list). */
internal object CommandListDimens {
    val horizontalPadding = 16.dp
    val itemHeight = 48.dp
    val dividerThickness = 1.dp
    val maxListHeight = 240.dp
}

/**
 * The suggestion list's content: one "No Results" row for NotFound; otherwise a lazy column whose
 * rows (mentions, emojis or slash commands) the merged lambda group's kind 8 adds, each click
 * handing the row's text to onItemClick.
 */
@Composable
fun CommandListContent(result: Suggestion, onItemClick: (Any) -> Unit) {
    if (result is Suggestion.NotFound) {
        // Not clickable, with a divider under it.
        selectionSurface(false) {
            Text("No Results", color = MaterialTheme.colorScheme.onSurface)
        }
    } else {
        LazyColumn {
            MergedCallback(result, 8, onItemClick).invoke(this)
        }
    }
}
