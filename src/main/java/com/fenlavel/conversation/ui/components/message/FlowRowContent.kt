/*
 * Draws the reactions inside a FlowRow by handing every argument except layoutDirection straight
 * to ReactionsContent. The layout direction is not passed as a parameter but installed as the
 * ambient LocalLayoutDirection, so ReactionsContent and everything it composes lay out in that
 * direction whatever the surrounding screen uses.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import coil3.ImageLoader
import com.fenlavel.media.AttachmentRepository
import kotlinx.collections.immutable.ImmutableList

@Composable
private fun FlowRowScope.FlowRowContent(
  layoutDirection: LayoutDirection,
  hidden: Boolean,
  reactions: ImmutableList<Reaction>,
  onMoreClick: () -> Unit,
  onClick: () -> Unit,
  onReactionClick: (String) -> Unit,
  onLongClick: (String) -> Unit,
  mediaSource: AttachmentRepository,
  imageLoader: ImageLoader,
  showAllAvatars: Boolean,
  getContactStateHolder: (ImmutableList<ParticipantId>, Boolean) -> ContactStateHolder
) {
  // The override holds only for this subtree, so composables outside it keep their own direction.
  CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
    ReactionsContent(
      hidden = hidden,
      reactions = reactions,
      onMoreClick = onMoreClick,
      onClick = onClick,
      onReactionClick = onReactionClick,
      onLongClick = onLongClick,
      mediaSource = mediaSource,
      imageLoader = imageLoader,
      showAllAvatars = showAllAvatars,
      getContactStateHolder = getContactStateHolder
    )
  }
}
