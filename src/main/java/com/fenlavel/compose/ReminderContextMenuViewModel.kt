/*
 * Backs a context menu that sets or cancels a reminder for one chat room and publishes its state
 * as a StateFlow. On creation it builds the schedule options from the last used reminder time and
 * mirrors the reminder auto-dismiss feature flag into enabled. setReminder resolves a timestamp,
 * records it as last used, calls the SDK, may archive the inbox item, and reports progress through
 * requestState. Both actions only log an error when roomId is null or blank.
 */
package com.fenlavel.compose

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.android.R
import com.fenlavel.chat.booper.json.accountdata.removeReminder
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.chat.booper.util.CombineFlow
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.prefs.LastUsedScheduledTimestamp
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.util.buildScheduleOptions
import com.fenlavel.util.ScheduleOption
import timeutils.normalize
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.time.LocalDateTime
import java.time.ZoneId

class ReminderContextMenuViewModel(
  val roomId: String?,
  val itemId: Int,
  private val application: Application,
  private val sdk: BeeperSdk,
  private val dataStore: BooperDataStore,
  private val inboxActionRepository: InboxActionRepository,
) : ViewModel(), KoinComponent {
  /**
   * Written from IO, Main and flow-collector coroutines; update applies each change against the
   * current value.
   */
  val state = MutableStateFlow(ViewState())
  val stateFlow = state.asStateFlow()

  private val sdkState by inject<FeatureFlagsRepository>()

  data class ViewState(
    val enabled: Boolean = false,
    val dismissOnIncomingMessage: Boolean = true,
    val options: ImmutableList<ScheduleOption> = persistentListOf(),
    val requestState: RequestState = RequestState.Idle
  )

  sealed interface RequestState {
    data object Idle : RequestState
    data object Processing : RequestState
    data object Success : RequestState
    // Carries a localized string resource text, ready for display.
    data class Error(val message: String) : RequestState
  }

  /**
   * Runs without touching requestState, so cancellation reports neither progress nor failure to
   * the UI.
   */
  fun cancelReminder() {
    if (!roomId.isNullOrBlank()) {
      viewModelScope.launch {
        sdk.removeReminder(roomId)
      }
    } else {
      Logger.tag("Reminders")
        .error("Missing roomId")
    }
  }

  fun getViewState() = stateFlow

  fun setReminder(localDateTime: LocalDateTime, semantic: ScheduledTimestampSemantic, isPinned: Boolean) {
    Logger.tag("Reminders")
      .debug("Set reminder for $roomId to $localDateTime")
    if (!roomId.isNullOrBlank()) {
      viewModelScope.launch(Dispatchers.IO) {
        state.update { it.copy(requestState = RequestState.Processing) }
        // A non-null result from the semantic, applied to the normalized current time, wins over
        // the picked localDateTime; the chosen time is converted in the device's default zone to
        // epoch millis.
        val timestamp = (semantic.apply(LocalDateTime.now().normalize()) ?: localDateTime).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Stored before the SDK call, so it is kept even when the request fails, and later feeds
        // buildScheduleOptions.
        InternalPrefs.lastUsedReminder.set(dataStore, timestamp, semantic)
        try {
          // Uses the current dismissOnIncomingMessage, which starts as true and is not changed by
          // this class.
          sdk.setReminder(timestamp, roomId, state.value.dismissOnIncomingMessage)

          // archive if needed
          if (!isPinned && dataStore.readFirstPref(AppPrefs.archiveOnReminderSet, PreferenceScope.GlobalScope)) {
            inboxActionRepository.archive(listOf(itemId))
          }

          state.update { it.copy(requestState = RequestState.Success) }
        } catch (e: Exception) {
          Logger.tag("Reminders").exception(e, "Failed to set reminder")
          state.update { it.copy(requestState = RequestState.Error(application.getString(R.string.reminders_failed))) }
        }
      }
    } else {
      Logger.tag("Reminders")
        .error("Missing roomId")
    }
  }

  init {
    viewModelScope.launch {
      val lastUsedTime = LastUsedScheduledTimestamp.read(InternalPrefs.lastUsedReminder, dataStore)
      state.update { it.copy(options = buildScheduleOptions(application, lastUsedTime, System.currentTimeMillis())) }
    }
    // The flag flow is cast to Flow<Any?> and each value cast back to Boolean, so a non-Boolean
    // emission would throw in the collector.
    CombineFlow({ isAuto: Any? ->
      state.update { it.copy(enabled = isAuto as Boolean) }
    }, sdkState.isReminderAutoDismissEnabled as kotlinx.coroutines.flow.Flow<Any?>).launchIn(viewModelScope)
  }

  /**
   * Reads the preference on IO, then switches to Main for the update, taking the current time at
   * that moment so options are relative to the refresh.
   */
  suspend fun updateOptions() = withContext(Dispatchers.IO) {
    val lastUsedTime = LastUsedScheduledTimestamp.read(InternalPrefs.lastUsedReminder, dataStore)
    withContext(Dispatchers.Main) {
      state.update { it.copy(options = buildScheduleOptions(application, lastUsedTime, System.currentTimeMillis())) }
    }
  }

}
