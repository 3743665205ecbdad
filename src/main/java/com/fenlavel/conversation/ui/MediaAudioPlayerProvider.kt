/*
 * Resolves a dependency through the view model's Koin get when invoked: endIndex 0 yields
 * Media3AudioPlayer, and any other value yields FullyReadMarkerRepository.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.messages.FullyReadMarkerRepository
import org.koin.core.component.get

final class MediaAudioPlayerProvider(
  private final val viewModel: ConversationViewModel,
  private val endIndex: Int,
) : () -> Any? {
  @Override
  public override fun invoke(): Any? {
    return when (this.endIndex) {
      0 -> viewModel.get<Media3AudioPlayer>()
      else -> viewModel.get<FullyReadMarkerRepository>()
    }
  }
}
