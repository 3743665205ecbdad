package com.fenlavel.chat.booper.shared

import app.media.util.parametersOf
import android.content.Context
import android.widget.Toast
import androidx.annotation.UiContext
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.core.di.getChangeStore
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.lag.LagSyncItemManager
import com.fenlavel.chat.booper.util.CombineFlow
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.analyticsProperties
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import qs.Logger2

class SharedViewModel : ViewModel() {
    private lateinit var logTag: String
    private lateinit var beeperSdk: BeeperSdk
    private lateinit var matrixRooms: RoomDao2
    private lateinit var lagSyncItemManager: LagSyncItemManager
    private lateinit var analytics: Analytics

    private lateinit var actionEvents: MutableSharedFlow<String>

    // Watches for the deletion of the currently opened room.
    private var dataChangeListener: BeeperReactiveData<Unit>? = null

    /**
     * Resolves the room of the chat with the given ID, closes the chat once that room is deleted
     * and reports the opened chat to analytics.
     */
    fun onChatOpen(chatId: Int) {
        viewModelScope.launch {
            val rooms = matrixRooms.getRoomCountForLevel(chatId)
            // Only the first matching room is used; an empty result logs a warning and returns
            // before any listener, analytics or lag-sync call.
            val room = rooms.getOrNull(0)

            if (room == null) {
                Logger2.warn("Couldn't find room for chatId: $chatId")
                return@launch
            }

            // Launched as a child so the listener setup and analytics below do not wait for
            // onRoomOpened to finish.
            launch { beeperSdk.onRoomOpened(room) }
            // If room is deleted, close the chat window.
            dataChangeListener = getChangeStore("roomDeleted") { parametersOf(room) }
            // With no data flow, no deletion listener is attached. take(1) reacts to the first
            // deletion only, after which the flow completes and the listener stops.
            dataChangeListener?.data?.let { deletions ->
                CombineFlow({
                    Logger2.tag(logTag)
                    Logger2.debug("Room $room was deleted, closing chat $chatId")
                    // The chat ID is emitted as a string before onChatClosed runs.
                    actionEvents.emit(chatId.toString())
                    onChatClosed()
                }, deletions.take(1)).launchIn(viewModelScope)
            }

            val entity = matrixRooms.getRoomEntity(room)
            // A missing room entity still tracks "Chat Opened", just with no extra properties.
            val eventProps = entity?.analyticsProperties() ?: arrayOf()
            analytics.track("Chat Opened", *eventProps)
            // The current lag-sync room is set only after the analytics call has returned.
            lagSyncItemManager.setCurrentRoomId(room)
        }
    }

    /* Show section - sign in with Google  */

    fun onboardingLaunchSignInWithGoogle(
        @UiContext context: Context,
        credentialManager: CredentialManager,
        request: GetCredentialRequest,
        onTokenLoaded: suspend (String) -> Unit
    ) {
        // Shows a toast on the main thread; the exception itself is not used.
        val onError: suspend (Exception?) -> Unit = {
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    context,
                    com.fenlavel.android.R.string.toast_failed_to_sign_in_with_google,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Runs in viewModelScope, so a pending credential request is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            try {
                val result = credentialManager.getCredential(
                    context = context,
                    request = request
                )
                val credential = result.credential

                when (credential) {
                    is CustomCredential -> {
                        // Only the Google ID token type is accepted; any other custom type shows
                        // the failure toast.
                        if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                            try {
                                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                                Logger2.tag("LoginOAUTH")
                                Logger2.debug("Received Google login credential for ${googleIdTokenCredential.id}")
                                onTokenLoaded(googleIdTokenCredential.idToken)
                            } catch (e: GoogleIdTokenParsingException) {
                                Logger2.tag("LoginOAUTH")
                                Logger2.e(e, "Failed to parse google id token response")
                                onError(e)
                            }
                        } else {
                            // Catch any unrecognized custom credential type here.
                            Logger2.tag("LoginOAUTH")
                            Logger2.error("Received unexpected type of credential: ${credential.type}, ${credential.javaClass}")
                            onError(null)
                        }
                    }

                    else -> {
                        // Catch any unrecognized credential type here.
                        Logger2.tag("LoginOAUTH")
                        Logger2.error("Received unexpected type of credential: ${credential.type}, ${credential.javaClass}")
                        onError(null)
                    }
                }
            } catch (e: GetCredentialException) {
                Logger2.tag("LoginOAUTH")
                Logger2.e(e, "Failed to get Google credentials")
                // A user cancelling the credential prompt also raises a GetCredentialException, so
                // it shows the same failure toast.
                onError(null)
            }
        }
    }

    /* End show section - sign in with Google  */
}
