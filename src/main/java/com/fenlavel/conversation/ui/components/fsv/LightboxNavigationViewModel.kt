/*
 * Keeps the previous, current and next attachment messages for a lightbox in a state flow for the
 * UI. Each query cancels the prior collection and waits for the room ids. It then combines the
 * DAO's previous and next attachment flows for the chosen message, emitting a new state whenever
 * either one changes.
 */
package com.fenlavel.conversation.ui.components.fsv

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import com.fenlavel.conversation.ui.components.lightbox.LightboxNavigationState
import com.fenlavel.database.persistent.messages.MessageEntity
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
    MutableStateFlow(LightboxNavigationState(currentMessage = null, previousMessage = null, nextMessage = null))
  internal val state: StateFlow<LightboxNavigationState> = _state.asStateFlow()
  private var collectJob: Job? = null
  /**
   * Counts queries so that a call can tell a newer one began while it was suspended.
   */
  private var queryGeneration = 0

  /**
   * Stops the collection but leaves the last emitted state in place.
   */
  fun clearJob() {
    AppLog.tag("LightboxNav")
    AppLog.debug("Clear job: ${collectJob != null}")
    collectJob?.cancel()
  }

  suspend fun queryForMessage(scope: CoroutineScope, message: MessageEntity) {
    val generation = ++queryGeneration
    collectJob?.cancel()
    val roomIds = roomIds.await()
    // Call A takes generation 1 and waits, then call B takes 2 and cancels the old job. When A
    // resumes, it sees 1 ≠ 2 and returns without collecting.
    if (generation != queryGeneration) return
    AppLog.tag("LightboxNav")
    val eventId = message.originalId
    AppLog.debug("Query for roomIds=$roomIds, message=$eventId // ${System.identityHashCode(this)}")
    // combine emits once both DAO flows have emitted, and again on each later change to either
    // one; the job runs in the caller's scope.
    collectJob =
      messageDao
        .prevAttachmentMessage(message.originalId, roomIds)
        .combine(messageDao.nextAttachmentMessage(message.originalId, roomIds)) { prev, next ->
          AppLog.tag("LightboxNav")
          AppLog.debug(
            "Found prev=${prev?.originalId}, next=${next?.originalId} for ${message.originalId} // ${System.identityHashCode(this)}"
          )
          _state.emit(LightboxNavigationState(currentMessage = message, previousMessage = prev, nextMessage = next))
        }
        .flowOn(Dispatchers.IO)
        .launchIn(scope)
  }
}
