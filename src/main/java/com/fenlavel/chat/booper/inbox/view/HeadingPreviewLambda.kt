package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.AnnotatedString

/**
 * Preview sample with no leading content and fixed placeholder texts.
 */
val headingPreview: @Composable () -> Unit = {
  Heading(null, AnnotatedString("Heading"), AnnotatedString("Subheading"))
}

// Saves only the current offset of the header state.
val saveHeaderOffset: SaverScope.(InboxHeaderState) -> Float = { it.offset.value }
