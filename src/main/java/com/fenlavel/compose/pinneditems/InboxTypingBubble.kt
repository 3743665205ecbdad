/*
 * Shows the typing indicator in the upper part of the enclosing Box, which it fills except for 2dp
 * of padding on three sides and 75dp kept clear at the bottom.
 */
package com.fenlavel.compose.pinneditems

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.typing.TypingIndicator

@Composable
fun BoxScope.IsTypingBubble() {
  val padding = 2.dp
  BoxWithConstraints(
    modifier = Modifier
      .fillMaxSize()
      .align(Alignment.Center)
      .padding(start = padding, top = padding, end = padding, bottom = 75.dp)
  ) {
    TypingIndicator()
  }
}
