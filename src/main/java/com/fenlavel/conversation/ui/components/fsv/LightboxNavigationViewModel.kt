package com.fenlavel.conversation.ui.components.fsv

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import com.fenlavel.database.persistent.messages.Message
import com.fenlavel.database.persistent.messages.MessageDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import logging.AppLog
import org.koin.core.component.KoinComponent

@SuppressLint("LogNotTimber")
class LightboxNavigationViewModel(
  private val roomIds: Deferred<List<String>>,
  private val messageDao: MessageDao,
) : ViewModel(), KoinComponent {
  private val _state =
    MutableStateFlow(LightboxState(currentMessage = null, prev = null, next = null))
  val state: StateFlow<LightboxState> = _state.asStateFlow()
  private var collectJob: Job? = null

  /**
   * Only stops collection; state keeps its last emitted value.
   */
  fun clearJob() {
    AppLog.tag("LightboxNav")
    AppLog.debug("Clear job: ${collectJob != null}")
    collectJob?.cancel()
  }

  suspend fun queryForMessage(scope: CoroutineScope, message: Message) {
    // Cancelled before awaiting room ids so an earlier message's collection cannot keep
    // overwriting state while this one starts.
    collectJob?.cancel()
    val roomIds = roomIds.await()
    AppLog.tag("LightboxNav")
    val eventId = message.eventId
    AppLog.debug("Query for roomIds=$roomIds, message=$eventId // ${System.identityHashCode(this)}")
    // combine emits only once both the previous and next queries have produced a value, then again
    // whenever either changes, so state always pairs this message with its latest neighbours.
    collectJob =
      messageDao
        .prevAttachmentMessage(message.eventId, roomIds)
        .combine(messageDao.nextAttachmentMessage(message.eventId, roomIds)) { prev, next ->
          AppLog.tag("LightboxNav")
          AppLog.debug(
            "Found prev=${prev?.eventId}, next=${next?.eventId} for ${message.eventId} // ${System.identityHashCode(this)}"
          )
          _state.emit(LightboxState(message, prev, next))
        }
        .flowOn(Dispatchers.IO)
        .launchIn(scope)
  }
}
