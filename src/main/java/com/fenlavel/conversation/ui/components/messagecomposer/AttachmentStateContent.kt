/*
 * Chooses what is drawn over an attachment preview at each stage of media transformation. The
 * function is an extension on BoxScope but returns a lambda with an AnimatedVisibilityScope
 * receiver, so the `align` calls inside it use the outer Box. Starting shows a spinning indicator,
 * Transforming a progress ring, and Transformed a compression badge only for strong compression.
 * An error shows an icon and triggers a retry, and HasBlurHash draws nothing.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Compress
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.TransformState
import com.fenlavel.media.transformer.CompressionType

/**
 * `size` sizes both progress indicators, `width` sizes the row holding the badge, and
 * `indicatorSize` sizes the badge circle.
 */
fun BoxScope.attachmentStateContent(
  state: TransformState,
  size: Dp,
  width: Dp,
  onRetry: () -> Unit,
  indicatorSize: Dp,
): @Composable AnimatedVisibilityScope.() -> Unit = {
  when (state) {
    // With no progress argument the indicator spins without showing a value.
    TransformState.Starting -> {
      CircularProgressIndicator(
        modifier = Modifier.size(size).align(Alignment.Center),
        color = Color.White,
        trackColor = Color.LightGray,
      )
    }
    is TransformState.Transforming -> {
      // Progress is passed as a lambda, so it is read when the indicator draws. The transformer
      // reports percent, the indicator a fraction.
      CircularProgressIndicator(
        progress = { state.progress / 100f },
        modifier = Modifier.size(size).align(Alignment.Center),
        color = Color.White,
        trackColor = Color.LightGray,
      )
    }
    is TransformState.Transformed -> {
      // Any other compression type leaves the overlay empty once transformation finishes.
      if (state.compressionType is CompressionType.StrongCompression) {
        // This outer Box spans `width` along the bottom edge, so the badge is centred under the
        // preview.
        Box(
          modifier = Modifier
            .width(width)
            .align(Alignment.BottomCenter),
          contentAlignment = Alignment.Center,
        ) {
          // A translucent white circle behind the icon keeps it readable on any image.
          Box(
            modifier = Modifier
              .size(indicatorSize)
              .background(
                color = Color.White.copy(alpha = 0.8f),
                shape = CircleShape,
              )
              .align(Alignment.BottomCenter),
            contentAlignment = Alignment.Center,
          ) {
            Icon(
              imageVector = Icons.Filled.Compress,
              contentDescription = stringResource(R.string.action_compress),
              modifier = Modifier.fillMaxSize().padding(2.dp),
              tint = Color(0xFF4E4E57),
            )
          }
        }
      }
    }
    is TransformState.TransformationError -> {
      // The icon has no `align` modifier, so the enclosing Box's content alignment places it.
      Icon(
        painter = painterResource(R.drawable.error_32dp),
        contentDescription = stringResource(R.string.error),
        modifier = Modifier
          .size(24.dp),
        tint = MaterialTheme.colorScheme.error,
      )
      // Keyed on Unit, this calls `onRetry` once when the error branch enters composition, not on
      // every recomposition. It runs again only after the state leaves this branch and comes back.
      LaunchedEffect(Unit) {
        onRetry()
      }
    }
    is TransformState.HasBlurHash -> {}
  }
}
