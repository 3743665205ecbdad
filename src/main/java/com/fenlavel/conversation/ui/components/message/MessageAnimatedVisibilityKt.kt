/*
 * Shows DownloadButtonAnimation inside AnimatedVisibility, which fades in when visible turns true
 * and fades out when it turns false, with the container modified by Dimensions.Chip.extent.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.k
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlavel.theme.Dimensions

@Composable
fun AnimatedMessageContent(
  visible: Boolean, modifier: Modifier = Modifier, alpha: Float? = null, expanded: Boolean, onClick: () -> Unit
) {
  val enterTransition: EnterTransition = fadeIn()
  val exitTransition: ExitTransition = fadeOut()
  AnimatedVisibility(
    modifier = modifier.k(Dimensions.Chip.extent),
    visible = visible,
    enter = enterTransition,
    exit = exitTransition
  ) {
    // onClick is passed on as the onDismiss action, while alpha and expanded pass through
    // unchanged, so a null alpha is handed over as null.
    with(DownloadButtonAnimation(alpha = alpha, expanded = expanded, onDismiss = onClick)) { invoke() }
  }
}
