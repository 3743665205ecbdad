package com.fenlavel.model

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Inline text content that leaves room of [avatarPadding] dp. */
internal class InlineContentSpacer(
  private val avatarPadding: Float,
) {
  @Composable
  operator fun invoke(id: String) {
    // The padding is plain dp, so unlike the avatar it does not follow font scale.
    Spacer(Modifier.width(avatarPadding.dp))
  }
}
