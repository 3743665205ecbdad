package com.fenlavel.conversation.ui.components.messagecomposer.emojipicker

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.message.EmojiPanel
import reactions.ReactionPickerConfig

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EmojiPicker(
    onEmojiClicked: (String) -> Unit,
) {
    // maxWidth from these constraints sets the panel's columns.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The panel (default emojis, expanded: search, skin tones, recents, categories) clears the
        // query itself as it enters composition.
        // The panel shrinks from 327dp to 200dp while the keyboard is open.
        EmojiPanel(
            config = ReactionPickerConfig.Emojis(null),
            isExpanded = remember { mutableStateOf(true) },
            maxWidth = maxWidth,
            modifier = Modifier.height(if (WindowInsets.isImeVisible) 200.dp else 327.dp),
            onClick = onEmojiClicked,
        )
    }
}
