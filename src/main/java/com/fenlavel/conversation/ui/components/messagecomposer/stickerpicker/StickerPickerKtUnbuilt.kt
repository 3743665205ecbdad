package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.message.EmojiPanel

@Composable
fun EmojiPanelSection(title: String, onClick: (String) -> Unit) {
  EmojiPanel(Modifier.fillMaxWidth().padding(bottom = 8.dp), true, {}, title, onClick, true)
}
