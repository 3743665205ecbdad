/*
 * Backs a room details screen by observing the room row to publish its avatar, pin flag and bridge
 * name, and by keeping one selected sender in senderFlow. A sender reaches senderFlow through
 * select, either from the constructor's initial id or from a UI pick. For direct rooms not opened
 * from a mention, it can also come from watching the room's other DM sender. Each selection then
 * goes through fetchMatrixProfileForSender, which starts one profile collector per distinct sender
 * and merges its profile into senderFlow only while that sender is still shown.
 */
package com.fenlavel.conversation.ui.components.details.viewmodel

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.push.NotificationChannelSetup
import com.fenlavel.conversation.model.resolveAvatar
import com.fenlavel.conversation.usecase.FetchMatrixProfileForSenderUseCase
import com.fenlavel.chat.booper.bridges.api.UserProfile
import com.fenlavel.database.persistent.matrix.members.MemberDao
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.navigation.SenderWithIdentifiers
import app.storage.KeyValueStore

class RoomInfoViewModel internal constructor(
  roomDao: RoomDao2,
  initialSenderId: String?,
  isFromMention: Boolean,
  private val shortcutHelper: KeyValueStore,
  private val notificationChannels: NotificationChannelSetup,
  val roomId: String,
  val isDirect: Boolean,
) : ViewModel(), KoinComponent {
  /**
   * Last DM sender id for which a profile fetch was started, so repeated member emissions for the
   * same sender do not refetch.
   */
  private var lastSenderId: String? = null
  private var fetchProfileUseCase: FetchMatrixProfileForSenderUseCase? = null
  private var fetchJob: Job? = null
  /**
   * Sender whose profile collector is running; a repeat call for the same id reuses the existing
   * job instead of building a new use case.
   */
  private var selectedSenderId: String? = null

  private val memberDao: SenderDao by inject()
  private val memberProfileDao: MemberDao by inject()

  val senderFlow = MutableStateFlow<SenderWithIdentifiers?>(null)
  val avatarTypeFlow = MutableStateFlow<AvatarType>(AvatarType.EmptyAvatar)
  val avatarUrlFlow = MutableStateFlow<String?>(null)
  val isPinnedFlow = MutableStateFlow<Boolean>(false)

  init {
    // Runs before the room observer starts, so an explicit initial sender is loaded even in direct
    // rooms, though the DM watcher below may later replace it.
    if (initialSenderId != null) select(initialSenderId, null)
    viewModelScope.launch(Dispatchers.IO) {
      // collectLatest cancels the inner sender observation whenever the room row emits again, so
      // only the newest otherDMSenderId is watched; a null room yields EmptyAvatar, false and a
      // null URL.
      roomDao.observeRoomById(roomId).collectLatest { room ->
        avatarTypeFlow.value =
          room?.let { resolveAvatar(it.avatarUrl, it.heroes?.map { userId -> Hero(userId) }) } ?: AvatarType.EmptyAvatar
        isPinnedFlow.value = room?.isGroupChat == true
        avatarUrlFlow.value = room?.bridgeName
        if (!isFromMention && this@RoomInfoViewModel.isDirect && room != null) {
          val otherDMSenderId = room.otherDMSenderId
          if (otherDMSenderId != null) {
            memberDao.observeSender(otherDMSenderId, roomId).collectLatest { memberEntity ->
              senderFlow.value = memberEntity?.let { getSenderWithIdentifiers(it.id, roomId) }
              if (lastSenderId != memberEntity?.id && memberEntity != null) {
                // Switched to Main because fetchMatrixProfileForSender reads and writes its job
                // fields without locking, matching select and refresh, which run on
                // viewModelScope's main dispatcher.
                withContext(Dispatchers.Main) { fetchMatrixProfileForSender(memberEntity.id, false) }
                lastSenderId = memberEntity.id
              }
            }
          }
        }
      }
    }
  }

  fun hasNotificationChannel(chatId: String): Boolean {
    // Conversation channels are only queried from API 30; older versions always report false.
    return if (Build.VERSION.SDK_INT >= 30) {
      notificationChannels.getConversationChannel(chatId)?.conversationId != null
    } else false
  }

  suspend fun fetchMatrixProfileForSender(senderId: String, refresh: Boolean) {
    if (selectedSenderId != senderId) {
      // Only one sender's profile stream is collected at a time, so the old job is cancelled
      // before the new use case replaces it.
      fetchJob?.cancel()
      selectedSenderId = senderId
      val useCase = get<FetchMatrixProfileForSenderUseCase> {
        parametersOf(viewModelScope, senderId)
      }
      fetchProfileUseCase = useCase
      fetchJob = viewModelScope.launch {
        useCase.profile.collectLatest { profile ->
          // Attach the profile only while the same sender is still shown
          senderFlow.update { it?.let { currentSender ->
            if (currentSender.sender.id == senderId)
              SenderWithIdentifiers(currentSender.sender, currentSender.identifiers, profile as? UserProfile) else it
          } }
        }
      }
    }
    // With an unchanged sender only this branch acts, e.g. refresh() on the shown sender skips
    // setup and just reloads the profile.
    if (refresh)
      fetchProfileUseCase?.refresh()
  }

  suspend fun getSenderWithIdentifiers(
    senderId: String,
    roomId: String,
  ): SenderWithIdentifiers? {
    // Returns null when the DAO finds no sender in this room; the profile starts as null and the
    // fetch job fills it later.
    val sender = this.memberDao.deleteSpaceChild(senderId, roomId) ?: return null
    return SenderWithIdentifiers(
      sender,
      this.memberProfileDao.getSenderIdentifiers(senderId, roomId).map { it.identifier },
      null,
    )
  }

  fun refresh() {
    // Does nothing when no sender is shown.
    val senderId = senderFlow.value?.sender?.id ?: return
    viewModelScope.launch {
      fetchMatrixProfileForSender(senderId, true)
    }
  }

  fun requestPinShortcut(chatId: String) {
    viewModelScope.launch {
      shortcutHelper.fetchValue(chatId)
    }
  }

  fun select(senderId: String, scopeRoomId: String?) {
    // A null scopeRoomId falls back to this view model's own room.
    val theRoomId = scopeRoomId ?: roomId
    viewModelScope.launch {
      senderFlow.value = getSenderWithIdentifiers(senderId, theRoomId)
      fetchMatrixProfileForSender(senderId, refresh = false)
    }
  }

  fun clearSelection() {
    // Selection is kept unless the room is pinned or direct.
    if (!isPinnedFlow.value && !isDirect) return
    senderFlow.value = null
  }
}
