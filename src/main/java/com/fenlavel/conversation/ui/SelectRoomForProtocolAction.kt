/*
 * Selects the room that matches a bridged network protocol for the message composer. It builds a
 * ProtocolInfo from its fields and finds the first room in the view model's current list whose
 * converted entity equals it. It then asks the view model to make that room the composer target.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder

import network.NetworkInfo

import timber.log.Timber

class SelectRoomForProtocolAction(
    private val viewModel: ConversationViewModel,
    private val networkId: String,
    private val networkInfo: NetworkInfo,
    private val protocol: BridgeProtocol,
    private val roomId: String,
    private val chatId: String,
    private val messageComposerStateHolder: MessageComposerStateHolder,
) : () -> Unit {
  override fun invoke() {
    val protocolInfo = ProtocolInfo(networkId, networkInfo, protocol, roomId, chatId)
    val newRoom = viewModel.roomsState.value.firstOrNull { it.fromRoomEntity() == protocolInfo }

    if (newRoom != null) {
      // selectComposerTarget returning false means the room is not part of the current chat; this
      // failure and the no-match case are only logged.
      if (!viewModel.selectComposerTarget(newRoom)) {
        Timber.tag("ConversationVM").e("Selected room ${newRoom.roomId} is not part of the current chat")
      }
    } else {
      Timber.tag("ConversationVM").e("Failed to select network with protocol info $protocolInfo, no suitable room found")
    }

    // The loading flag is cleared on every path, including when no room matched or the selection
    // was rejected.
    messageComposerStateHolder.isLoading.value = false
  }
}
