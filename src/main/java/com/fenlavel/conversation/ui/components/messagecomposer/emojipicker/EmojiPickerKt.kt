/*
 * Shows the emoji panel in a full-width box that sizes itself from its constraints. It gets the
 * search model from the current scope and clears its query, so the panel opens on the full
 * category list. The box's measured maxWidth and the caller's maxHeight are passed on to
 * EmojiPanel.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.emojipicker

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.message.EmojiPanel
import com.fenlavel.conversation.ui.rememberHostViewState
import di.ScopeProvider
import emoji.Emoji

@Composable
fun EmojiPicker(
    maxHeight: Float,
    onEmojiClicked: (Emoji) -> Unit,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        val scope = ScopeProvider.current()
        // Keyed on scope, so the model is fetched again only when the provided scope changes, not
        // on every recomposition.
        val model = remember(null, scope) { scope.get(EmojiSearchViewModel::class, null, null) }
        // Runs once per entry into composition, so a query left from an earlier opening does not
        // show up again.
        LaunchedEffect(Unit) {
            model.updateSearch("")
        }

        // The panel is 200.dp tall when rememberHostViewState() is true and 327.dp otherwise.
        EmojiPanel(
            Modifier.height(if (rememberHostViewState().value) 200.dp else 327.dp),
            model,
            maxWidth,
            Int.MAX_VALUE,
            true,
            true,
            padding = maxHeight,
            onEmojiClicked = onEmojiClicked,
        )
    }
}
