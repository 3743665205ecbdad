/*
 * Drives a confirm-delete dialog for a chat. A Show action looks up the room's chat permissions on
 * a background dispatcher and, if either delete option is allowed, publishes a pending dialog
 * state through a StateFlow. DeleteForEveryone and DeleteForMe read that pending state, launch an
 * asynchronous delete_chat IPC event built from it, and clear the state, while Dismiss only clears
 * it. A Show must come first, since a delete action with no pending state does nothing.
 */
package com.fenlavel.inbox4.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.MessageRequestsFolderAvailable
import com.fenlavel.datastore.PreferenceScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import qs.Logger2

class DeleteChatDialogViewModel : ViewModel(), KoinComponent {
    private val beeperSdk by inject<BeeperSdk>()
    private val dataStore by inject<BooperDataStore>()
    private val conversationRepository by inject<ConversationRepository>()

    /**
     * Null means no dialog is open; observers read the public view below, and only post changes
     * this value.
     */
    private val pendingDeleteState = MutableStateFlow<DeleteChatDialogState?>(null)
    val pendingDelete: StateFlow<DeleteChatDialogState?> = pendingDeleteState.asStateFlow()

    fun post(event: DeleteDialogAction) {
        when (event) {
            is DeleteDialogAction.Show -> {
                // A null or blank room id ends the action silently, before any permission lookup
                // is launched.
                val roomId = event.roomId ?: return
                if (roomId.isBlank()) {
                    return
                }
                viewModelScope.launch(CoroutineScopes.dispatcher) {
                    val permissions = conversationRepository.roomChatPermissions(roomId)
                    // Null permissions count as false for both flags, so a room without permission
                    // data never opens the dialog.
                    val canDeleteForMe = permissions?.canDeleteChat == true
                    val canDeleteForEveryone = permissions?.canDeleteChatForEveryone == true
                    if (!canDeleteForMe && !canDeleteForEveryone) {
                        return@launch
                    }
                    // Only opens the dialog when none is pending yet
                    pendingDeleteState.compareAndSet(
                        expect = null,
                        update = DeleteChatDialogState(
                            roomId = roomId,
                            canDeleteForEveryone = canDeleteForEveryone,
                            isMessageRequest = event.isMessageRequest
                        )
                    )
                }
            }

            DeleteDialogAction.DeleteForEveryone -> {
                val state = pendingDeleteState.value ?: return
                sendDeleteChat(
                    roomId = state.roomId,
                    deleteForEveryone = true,
                    fromMessageRequest = state.isMessageRequest
                )
                // Cleared as soon as the send coroutine is launched, not after the event is sent;
                // sendDeleteChat already holds its own copies of the room id and flags.
                pendingDeleteState.value = null
            }

            DeleteDialogAction.DeleteForMe -> {
                val state = pendingDeleteState.value ?: return
                sendDeleteChat(
                    roomId = state.roomId,
                    deleteForEveryone = false,
                    fromMessageRequest = state.isMessageRequest
                )
                pendingDeleteState.value = null
            }

            DeleteDialogAction.Dismiss -> pendingDeleteState.value = null
        }
    }

    private fun sendDeleteChat(roomId: String, deleteForEveryone: Boolean, fromMessageRequest: Boolean) {
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            try {
                val jsonContent = buildMap {
                    put("delete_for_everyone", JsonPrimitive(deleteForEveryone))
                    // from_message_request is added only when the chat came from a message request
                    // and this preference reads true; for example, a request chat with the
                    // preference false sends only delete_for_everyone.
                    val hideMessageRequests = dataStore.readFirstPref(
                        MessageRequestsFolderAvailable,
                        PreferenceScope.GlobalScope
                    )
                    if (fromMessageRequest && hideMessageRequests) {
                        put("from_message_request", JsonPrimitive(true))
                    }
                }

                // The token is generated for the same room and event type as the event it
                // accompanies.
                val token = beeperSdk.generateToken(roomId, "com.fenlavel.delete_chat")
                beeperSdk.sendEvent(
                    IPCEvent(
                        type = "com.fenlavel.delete_chat",
                        roomId = roomId,
                        content = JsonObject(jsonContent)
                    ), token
                )
            } catch (e: Throwable) {
                // Failures in reading the preference, generating the token or sending the event
                // are all caught here and only logged with the room id, so the dialog, already
                // closed, gets no error signal.
                Logger2.tag("DeleteChatDialogViewModel")
                Logger2.e(e, "Failed to send com.fenlavel.delete_chat for $roomId")
            }
        }
    }
}
