/*
 * Sends content from an incoming share to one or more chosen chats, then opens a screen. send
 * either makes one group chat from all selections through ChatCreator.createGroupChat, or calls
 * sendSeparately, which goes through each selection. For each selection it uses an existing room,
 * an existing chat on the contact's network, or a new direct chat. Each target room goes through
 * sendToRoom, which waits for the room's sender id, builds local echoes from the draft and the
 * shared composer state holder, and passes them to the message repository. The work runs on the IO
 * dispatcher, and navigation switches to the main dispatcher.
 */
package com.fenlavel.chat.booper.sharesheet.viewmodel

import R3.IdentityLookupApi
import Sc.AppLog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.snc.model.Contact
import com.fenlavel.chat.booper.snc.model.NetworkResolver
import com.fenlavel.chat.booper.snc.viewmodel.ContactFilter
import com.fenlavel.chat.booper.snc.viewmodel.StartNewChatUiState
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerStateFactory
import com.fenlavel.conversation.ui.components.messagecomposer.DraftState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.database.persistent.matrix.members.MatrixMemberStore
import com.fenlavel.media.IncomingShareData
import com.fenlavel.messages.LocalEchoRepository
import com.fenlavel.messages.MessageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShareSheetViewModel(
  incomingShareData: IncomingShareData,
  private val chatCreator: ChatCreator,
  private val navigate: (Route) -> Unit,
  private val conversationRepository: ConversationRepository,
  private val localEchoRepository: LocalEchoRepository,
  private val messageRepository: MessageRepository,
  private val roomLookup: IdentityLookupApi,
  composerStateFactory: ComposerStateFactory,
) : ViewModel(), KoinComponent {
  private val tag = "ShareSheet"
  private val matrixMemberStore by inject<MatrixMemberStore>()
  /**
   * The same key is used when building the composer and inside sendToRoom, so both ask the
   * conversation repository for the voice recording state holder under one name.
   */
  private val featureKey = "sharesheet"
  /**
   * Built once from the incoming share data and reused for every room the share is sent to; draft
   * state changes are ignored here.
   */
  private val composerStateHolder =
    composerStateFactory.create(
      externalRequests = null,
      incomingShareData = incomingShareData,
      onDraftStateChanged = {},
      voiceRecordingStateHolder = { conversationRepository.getVoiceRecordingStateHolder(featureKey) },
    )

  private suspend fun sendToRoom(
    roomId: String,
    draftState: DraftState,
  ) {
    AppLog.logger.tag(tag)
    AppLog.logger.info("Awaiting senderId for $roomId... // MULTISHARE_DBG")
    // Suspends until the sender id flow emits a non-null value, so a room whose sender is not
    // stored yet is waited for rather than skipped; if the flow ends without one, first throws
    // NoSuchElementException.
    val senderId = conversationRepository.database.roomDao()
      .observeSenderId(roomId)
      .first { it != null }!!
    val conversation = conversationRepository.getConversation(roomId)!!
    val room = roomLookup.getRoom(roomId)
    AppLog.logger.tag(tag)
    AppLog.logger.info("Got sender $senderId, room ${room?.id} // MULTISHARE_DBG")

    // When the lookup finds no room, no echo is created, but callers in sendSeparately still add
    // the id to their list and may navigate to it.
    if (room == null) {
      return
    }

    // Create local echo.
    val voiceRecordingStateHolder = conversationRepository.getVoiceRecordingStateHolder(featureKey)
    val localEchos =
      localEchoRepository.createLocalEchoes(
        senderId = senderId,
        roomInfo = room,
        draftState = draftState,
        currentRoom = conversation,
        composerStateHolder = composerStateHolder,
        voiceRecordingStateHolder = voiceRecordingStateHolder,
      )
    AppLog.logger.tag(tag)
    AppLog.logger.info("Adding local echos for ${localEchos.size} messages in $roomId: ${localEchos.joinToString { "${it.id}" }} // MULTISHARE_DBG")
    // All echoes built from the draft for this room are passed on in one call.
    messageRepository.addLocalEchoes(localEchos)
  }

  private suspend fun navigateToRoom(roomId: String) {
    // The chat route is built from the local chat id returned by the lookup, not from the room id
    // itself.
    val roomSortingKey = roomLookup.getLocalChatId(roomId)
    withContext(Dispatchers.Main) { navigate(Route.ChatRoute("$roomSortingKey", null)) }
  }

  /**
   * @param sncMode mode of start-new-chat, which tells whether we support creating a single group
   *   chat with all selected contacts.
   */
  fun send(
    sncState: StartNewChatUiState,
    sncMode: ContactFilter,
    draftState: DraftState,
  ) {
    val selections = sncState.a
    AppLog.logger.tag(tag)
    AppLog.logger.debug("Send in mode $sncMode to ${selections.size} rooms // MULTISHARE_DBG")

    // Group mode makes one chat from all selections, sends to it and opens it; this path never
    // shows the room list.
    if (sncMode is ContactFilter.GroupSncMode) {
      viewModelScope.launch(Dispatchers.IO) {
        chatCreator.createGroupChat(selections) { roomId ->
          sendToRoom(roomId, draftState)
          navigateToRoom(roomId)
        }
      }
    } else {
      sendSeparately(selections, draftState)
    }
  }

  private val pendingSends = mutableMapOf<String, Job>()

  fun sendSeparately(
    selections: Set<Contact>,
    draftState: DraftState,
  ) {
    // One selection opens that conversation directly. Zero or several selections open the room
    // list after the loop. For example, three contacts give three sends and one RoomListRoute with
    // their three room ids, and zero contacts give a room list with an empty id list.
    val navigateToConversation = selections.size == 1
    AppLog.logger.tag(tag)
    AppLog.logger.debug("Send separately to ${selections.size} rooms // MULTISHARE_DBG")

    viewModelScope.launch(Dispatchers.IO) {
      val sentRoomIds = mutableListOf<String>()
      // Recipients are handled one at a time inside a single coroutine, so each sendToRoom call
      // finishes before the next recipient starts.
      for (recipient in selections) {
        AppLog.logger.tag(tag)
        AppLog.logger.debug("Sending to ${recipient.id}... // MULTISHARE_DBG")

        if (recipient.isExistingRoom) {
          val roomId = recipient.id
          AppLog.logger.tag(tag)
          AppLog.logger.debug("Sending to existing room $roomId... // MULTISHARE_DBG")
          sendToRoom(roomId, draftState)
          sentRoomIds.add(roomId)

          if (navigateToConversation) {
            navigateToRoom(roomId)
          }
        } else {
          val network = recipient.network
          // A contact without a room but with a network is checked for an existing chat on that
          // network, so the share reuses that chat instead of making a new direct chat.
          val existingNetworkChat = if (network != null) NetworkResolver.findExistingChat(network) else null
          val existingNetworkRoomId = existingNetworkChat?.roomId

          if (existingNetworkRoomId != null) {
            AppLog.logger.tag(tag)
            AppLog.logger.debug("Sending to existing network/room $existingNetworkRoomId... // MULTISHARE_DBG")
            sendToRoom(existingNetworkRoomId, draftState)
            sentRoomIds.add(existingNetworkRoomId)

            if (navigateToConversation) {
              navigateToRoom(existingNetworkRoomId)
            }
          } else {
            // A direct chat is made only when neither match exists; sending and recording the id
            // happen in the callback once the new room id is known.
            chatCreator.createDirectChat(recipient) { roomId ->
              AppLog.logger.tag(tag)
              AppLog.logger.debug("Sending to new DM $roomId... // MULTISHARE_DBG")
              sendToRoom(roomId, draftState)
              sentRoomIds.add(roomId)

              if (navigateToConversation) {
                navigateToRoom(roomId)
              }
            }
          }
        }
      }

      // The room list gets the ids of the rooms that were sent to, whether existing, network or
      // newly created.
      if (!navigateToConversation) {
        // Navigation runs on the main dispatcher because this coroutine was started on IO.
        withContext(Dispatchers.Main) {
          navigate(Route.RoomListRoute(roomIds = sentRoomIds.toList()))
        }
      }
    }
  }

  // Creates the chats and calls back with the id of the created room.
  interface ChatCreator {
    suspend fun createGroupChat(
      selections: Set<Contact>,
      onCreated: suspend (String) -> Unit,
    )

    suspend fun createDirectChat(
      contact: Contact,
      onCreated: suspend (String) -> Unit,
    )
  }
}
