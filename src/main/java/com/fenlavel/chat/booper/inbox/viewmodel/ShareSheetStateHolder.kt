/*
 * Keeps the share sheet's chosen recipients and sends the composed message to each of them.
 * Recipients are held in a flow of InboxEntry items, either existing chats or contacts.
 * sendSeparately splits them into chats that already exist and contacts that still need a new DM,
 * then sends to each one. Sending goes from sendToChat, which resolves a chat to a room, to
 * sendToRoom, which waits for the room's sender and launches echo creation on the IO scope. The
 * sendInProgress and sncInProgress flags in uiState block overlapping sends and show progress
 * while a send runs.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import android.app.Application
import com.fenlavel.android.R
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.ChatRepository
import com.fenlavel.messages.LocalEchoRepository
import com.fenlavel.messages.MessageRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chatpreview.ChatPreviewDao
import app.inbox.InboxPreview
import logging.Logger
import org.koin.core.component.KoinComponent

class ShareSheetStateHolder(
    val application: Application,
    val localEchoRepository: LocalEchoRepository,
    val roomDao: RoomDao2,
    val conversationRepository: ConversationRepository,
    val chatRepository: ChatPreviewDao,
    val messageRepository: MessageRepository,
    val newChatCreator: StartNewChatHelper,
    val inboxStore: ChatRepository,
    ) : KoinComponent {

  /**
   * Echo creation from sendToRoom is launched in this scope, so sendToRoom returns before that
   * work finishes.
   */
  private val scope = CoroutineScope(Dispatchers.IO)
  /**
   * The whole list is replaced on each change rather than edited in place, so collectors always
   * see a new immutable snapshot.
   */
  private val _selectedChats = MutableStateFlow<ImmutableList<InboxEntry>>(persistentListOf())
  val selectedChatsFlow: StateFlow<ImmutableList<InboxEntry>> = _selectedChats.asStateFlow()
  /** The selection itself, which the inbox route clears when the shared data changes. */
  val selectedChats: MutableStateFlow<ImmutableList<InboxEntry>> get() = _selectedChats

  private val _uiState: MutableStateFlow<ShareSheetState> =
      MutableStateFlow(
          ShareSheetState(
          )
      )
  val uiState = _uiState.asStateFlow()

  /**
   * A chat counts as selected if an existing-chat entry has its id, or if a contact entry's
   * network already points to that chat. For example, a contact whose existingChatId is 7 marks
   * chat 7 as selected.
   */
  fun containsChat(chat: InboxPreview, selectedChats: ImmutableList<InboxEntry>): Boolean {
    return selectedChats.any {
      when (it) {
        is ExistingChatSelection -> it.chatId == chat.id
        is ContactSelection -> it.network.existingChatId == chat.id
      }
    }
  }

  suspend fun sendSeparately(holder: MessageComposerStateHolder, holder2: VoiceRecordingStateHolder, composerState: MessageComposerState, navigation: InboxNavigationHandler, sendHandler: SendMessageHandler) {
    // A second call made while a send is running reports the whole selection as failed, with no
    // chat ids, and sends nothing.
    if (_uiState.value.sendInProgress) {
      Logger.e("Send already in progress, cannot invoke multiple times!")
      val count = _selectedChats.value.size
      sendHandler(count, persistentListOf<Int>())
      return
    }

    try {
      // sncInProgress starts false and is set below only when a new DM has to be created.
      _uiState.update { it.copy(sendInProgress = true, sncInProgress = false) }

      val selectedChats = _selectedChats.value
      // With exactly one recipient, the user is taken straight to that chat and sendHandler is not
      // called. With several recipients, only sendHandler reports the result.
      val sendingToOneChatOnly = selectedChats.size == 1

      // A contact that already has a chat is sent through the existing-chat path, so no duplicate
      // DM is created for it.
      val existingSelectedChats = selectedChats.mapNotNull {
        when (it) {
          is ExistingChatSelection -> it.chatId
          is ContactSelection -> it.network.existingChatId
          else -> null
        }
      }

      val sncSelectedChats = selectedChats.filterIsInstance<ContactSelection>()
        .filter { it.network.existingChatId == null }
      val sncRequired = sncSelectedChats.isNotEmpty()
      if (sncRequired) {
        _uiState.update { it.copy(sncInProgress = true) }
      }

      Logger.withTag("InboxShareSheet").d("Send separately to ${selectedChats.size} rooms (${existingSelectedChats.size} existing, ${sncSelectedChats.size} new) // MULTISHARE_DBG")
      // errors counts failures from both loops. chatIds collects only the chats the message
      // reached.
      var errors = 0
      val chatIds = mutableListOf<Int>()

      for (chatId in existingSelectedChats) {
        // Each chat is tried on its own, so one failure is logged and counted while the loop goes
        // on to the remaining chats.
        try {
          Logger.withTag("InboxShareSheet").d("Sending to existing chat $chatId... // MULTISHARE_DBG")
          sendToChat(chatId, holder, holder2, composerState)
          if (sendingToOneChatOnly) {
            navigateToChat(navigation, chatId.toString())
          }
          chatIds.add(chatId)
        } catch (e: Throwable) {
          Logger.withTag("InboxShareSheet").e(e, "Failed to send to existing chat $chatId")
          errors++
        }
      }

      for (chat in sncSelectedChats) {
        // failed is set either by createDM's failure callback or by a thrown exception. Each
        // contact adds at most one to errors.
        var failed = false
        try {
          Logger.withTag("InboxShareSheet").d("Creating new chat for sharing... // MULTISHARE_DBG")
          var newChatId: Int? = null
          // When a room is created, its room entity is mapped to relatedChatId. The message is
          // sent in onComplete, and only if that mapping gave a chat id.
          newChatCreator.createDM(
              chat.network.contactDetails,
              {},
              { failed = true },
              onRoomCreated = { roomId ->
                // The helper hands out the new room; the share goes to that room's chat.
                val chatId = roomId?.let { roomDao.getRoomEntity(it)?.relatedChatId }
                newChatId = chatId
                if (sendingToOneChatOnly && chatId != null) {
                  navigateToChat(navigation, chatId.toString())
                }
              },
              onComplete = {
                newChatId?.let { chatId ->
                  sendToChat(chatId, holder, holder2, composerState)
                  chatIds.add(chatId)
                }
              },
          )
        } catch (e: Throwable) {
          Logger.withTag("InboxShareSheet").e(e, "Failed to send to SNC chat on ${chat.network.protocol}")
          failed = true
        }
        if (failed) {
          errors++
        }
      }

      // Exactly one failure uses the singular message. Any higher count uses the formatted one, so
      // errors = 3 gives the "n new chats" string with 3.
      if (errors > 0) {
        _uiState.update {
          it.copy(lastError = if (errors == 1) {
            application.getString(R.string.share_sheet_failed_to_start_a_new_chat)
          } else {
            application.getString(R.string.share_sheet_failed_to_start_n_new_chats, errors)
          })
        }
      }

      if (!sendingToOneChatOnly) {
        withContext(Dispatchers.Main) {
          sendHandler(errors, chatIds.toImmutableList())
        }
      }
    } finally {
      // Both flags are cleared even when an exception escapes, so the guard at the top does not
      // block later sends.
      _uiState.update { it.copy(sendInProgress = false, sncInProgress = false) }
    }
  }

  private suspend fun navigateToChat(navigation: InboxNavigationHandler, roomId: String) {
    // Navigation runs on the main dispatcher, because sends are usually called from background
    // work.
    withContext(Dispatchers.Main) {
      navigation(ConversationDestination(roomId))
    }
  }

  suspend fun sendToChat(chatId: Int, holder: MessageComposerStateHolder, holder2: VoiceRecordingStateHolder, composerState: MessageComposerState) {
    // The chat's roomId is preferred. The room lookup below is only a fallback when it is null.
    val chat = chatRepository.loadChatPreviewById(chatId)
    var roomId = chat?.roomId
    // When the chat has no primary room, any room listed for the chat is used instead. Zero rooms
    // means the chat cannot be reached.
    if (roomId == null) {
      Logger.withTag("InboxShareSheet").w("Did not find primary roomId for chat $chatId, trying to find any roomId...")
      // Fall back to any roomId of the chat, without checking where the room is.
      val chatRoomIds = roomDao.getRoomCountForLevel(chatId)

      if (chatRoomIds.isEmpty()) {
        Logger.withTag("InboxShareSheet").e("Did not find any roomId for chat $chatId, cannot send message to chat!")
        // Inside sendSeparately this exception is caught and counted as one error.
        throw RuntimeException("Unable to find roomId for chat")
      } else {
        roomId = chatRoomIds.first()
      }
    }

    sendToRoom(roomId, holder, holder2, composerState)
  }

  suspend fun sendToRoom(roomId: String, holder: MessageComposerStateHolder, holder2: VoiceRecordingStateHolder, composerState: MessageComposerState) {
    // Wait for the room's senderId to become available
    Logger.withTag("InboxShareSheet").i("Awaiting senderId for $roomId... // MULTISHARE_DBG")
    // Suspends until observeRoomById emits the room with its senderId, and that id is used.
    val senderId = conversationRepository.database
        .roomDao2()
        .observeRoomById(roomId)
        .first { it?.senderId != null }!!.senderId!!

    // If no permissions are returned, this throws, and the caller counts the failure like any
    // other send error.
    val chatPermissions = conversationRepository.roomChatPermissions(roomId = roomId)!!
    Logger.i("RoomId: $roomId chatPermissions: $chatPermissions");

    val roomEntity = roomDao.getRoomEntity(roomId)
    Logger.withTag("InboxShareSheet").i("Got sender $senderId, room ${roomEntity?.roomId} // MULTISHARE_DBG")
    // When no room entity exists, nothing is launched and no error is raised, so this chat still
    // counts as sent.
    if (roomEntity != null) {
      scope.launch {
        // The echo creator receives the launched coroutine's scope and runs independently of the
        // caller.
        SendToRoomEchoCreator(roomEntity, this@ShareSheetStateHolder, senderId, composerState, chatPermissions, holder, holder2, roomId)(this)
      }
    }

  }

  fun selectChat(chatId: Int, chatListItemAvatar: AvatarType?, chatListItemName: String?, isSelected: Boolean) {
    // Selecting needs both an avatar and a name, because they are stored in the entry. Deselecting
    // works without them.
    if (isSelected && (chatListItemAvatar == null || chatListItemName == null)) {
      Logger.withTag("InboxShareSheet").e("Tried to select chat $chatId with missing avatar or title")
      return
    }
    // Any earlier entry for this chat is removed first, so selecting chat 5 twice leaves one
    // entry, now at the end. Contact entries are never removed here, even when they point to the
    // same chat.
    val selectedChats = selectedChatsFlow.value.filterNot { it is ExistingChatSelection && it.chatId == chatId }.toMutableList()
    if (isSelected) {
      selectedChats.add(ExistingChatSelection(chatId, chatListItemAvatar!!, chatListItemName!!))
    }
    _selectedChats.value = selectedChats.toImmutableList()
  }
}
