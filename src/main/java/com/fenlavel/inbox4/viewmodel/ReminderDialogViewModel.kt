/*
 * Turns ReminderDialogEvent values into changes of a nullable dialog state. Show launches
 * showReminderFor on a background dispatcher. Dismiss clears the state. SetReminder clears the
 * state and then persists from the captured snapshot. A separate shared flow exposes string
 * events.
 */
package com.fenlavel.inbox4.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import com.fenlavel.inbox.InboxActionRepository
import app.inbox.InboxPreview
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import qs.a_2

class ReminderDialogViewModel : ViewModel(), KoinComponent {

    /**
     * Koin's inject returns Lazy, so each dependency is resolved only on first access.
     */
    internal val beeperSdk: Lazy<BeeperSdk> = inject()
    internal val dataStore: Lazy<BooperDataStore> = inject()
    internal val actionRepository: Lazy<InboxActionRepository> = inject()

    internal val application: Lazy<Application> = inject()

    /**
     * While this is null, SetReminder and the dismiss-on-incoming toggle do nothing.
     */
    internal val stateFlow = MutableStateFlow<ReminderDialogState?>(null)
    val state = stateFlow.asStateFlow()
    /**
     * With no replay, emit suspends until current subscribers receive the value, and a value
     * emitted with no subscriber is lost.
     */
    internal val systemEvents = MutableSharedFlow<String>()
    val eventFlow = systemEvents.asSharedFlow()
    private fun show(roomId: String, preview: InboxPreview) {
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            showReminderFor(
                roomId = roomId,
                preview = preview,
            )
        }
    }

    private fun handleDismiss() {
        stateFlow.value = null
    }

    private fun setReminder(
        localDateTime: LocalDateTime,
        semantic: ScheduledTimestampSemantic,
    ) {
        // The snapshot is taken before the state is cleared. The dialog then closes at once, while
        // the launched save still has the room and settings it needs.
        val dialogState = stateFlow.value ?: return
        stateFlow.value = null
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            persistReminder(
                localDateTime = localDateTime,
                semantic = semantic,
                state = dialogState,
            )
        }
    }

    private fun handleSetDismissOnIncomingMessage(value: Boolean) {
        // update applies atomically, and a null state stays null, so a closed dialog is not
        // reopened.
        stateFlow.update { it?.copy(dismissOnIncomingMessage = value) }
    }

    fun onEvent(event: ReminderDialogEvent) {
        when (event) {
            is ReminderDialogEvent.Dismiss -> handleDismiss()
            is ReminderDialogEvent.SetReminder -> setReminder(
                localDateTime = event.localDateTime,
                semantic = event.semantic,
            )

            is ReminderDialogEvent.SetDismissOnIncomingMessage ->
                handleSetDismissOnIncomingMessage(
                    value = event.value,
                )

            is ReminderDialogEvent.Show -> {
                val roomId = event.preview.chatId
                // A null or blank chat id opens no dialog and leaves the state unchanged.
                if (roomId.isNullOrBlank()) {
                    a_2.m("Reminders")
                    a_2.c("Missing roomId")
                } else {
                    show(roomId = roomId, preview = event.preview)
                }
            }
        }
    }
}
