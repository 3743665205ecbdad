package com.fenlavel.conversation.ui.components.messagecomposer.emojipicker

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.message.EmojiPanel
import com.fenlavel.conversation.ui.keyboardAsState
import org.koin.compose.koinInject

@Composable
fun EmojiPicker(
    onEmojiClicked: (String) -> Unit,
) {
    // maxHeight from these constraints is passed to EmojiPanel as the space it may use.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        val viewModel: EmojiSearchViewModel = koinInject()
        // Keyed on Unit, so the empty query runs once when the picker enters composition, not on
        // each recomposition.
        LaunchedEffect(Unit) {
            viewModel.search("")
        }
        val isKeyboardOpen by keyboardAsState()
        // The panel shrinks from 327dp to 200dp while the keyboard is open.
        EmojiPanel(
            viewModel = viewModel,
            maxHeight = maxHeight,
            onEmojiClicked = onEmojiClicked,
            aroundEmojiPanelHeight = Int.MAX_VALUE,
            isFullEmojiPicker = true,
            modifier = Modifier.height(if (isKeyboardOpen) 200.dp else 327.dp),
        )
    }
}
