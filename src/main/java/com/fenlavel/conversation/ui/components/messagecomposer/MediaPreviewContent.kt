/*
 * Returns the content lambda for an AnimatedContent whose target is an optional drawable id. A
 * non-null id draws a tappable action icon that calls `onClick`. Null draws a small red dot
 * instead.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

fun mediaPreviewContent(onClick: () -> Unit): @Composable AnimatedContentScope.(Int?) -> Unit =
  { icon ->
    if (icon != null) {
      // `icon` holds a drawable resource id here.
      val painter = painterResource(id = icon)
      ComposerActionIcon(
        painter = painter,
        backgroundColor = MaterialTheme.colorScheme.surfaceContainerHigh,
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
        onClick = onClick,
        modifier = Modifier
          .padding(16.dp)
          .semantics { }
      )
    } else {
      // 28dp padding on each side of a 12dp dot gives a 68dp footprint.
      Box(
        modifier = Modifier
          .padding(28.dp)
          .size(12.dp)
          .background(
            color = MaterialTheme.colorScheme.error,
            shape = CircleShape
          )
      )
    }
  }
