/*
 * Draws the network-selection slot of the composer, but only when draftState is not a
 * ComposerState.DraftState. In a unified DM it shows a button with the network's icon and color,
 * which calls back through a remembered NetworkSelectionClick. Otherwise it reserves a fixed 16 dp
 * spacer in that place.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.t
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import network.ChatFeatures

internal class ComposerNetworkContent(
  private val draftState: ComposerState,
  private val isUnifiedDm: Boolean,
  private val chatNetwork: ChatFeatures,
  private val onClickNetworkSelection: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    if (draftState !is ComposerState.DraftState) {
      Row(Modifier.k(4.dp)) {
        if (isUnifiedDm) {
          val painter = painterResource(chatNetwork.iconRes())
          val color = chatNetwork.color()
          // Keyed on the callback, so the button keeps the same click object across recompositions
          // until the callback changes.
          val onClick =
            remember(onClickNetworkSelection) {
              NetworkSelectionClick(onClickNetworkSelection)
            }
          composerButton(painter, color, onClick = onClick)
        } else {
          Spacer(Modifier.t(16.dp))
        }
      }
    }
  }
}
