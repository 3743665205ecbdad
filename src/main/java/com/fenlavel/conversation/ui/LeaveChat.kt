/*
 * Leaves a chat room through the view model's SDK and then runs the back callback. A failure is
 * logged and shown as a long toast instead. The confirmation dialog state is cleared in every
 * outcome.
 */
package com.fenlavel.conversation.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import timber.log.Timber

private suspend fun leaveRoom(model: ConversationViewModel, roomId: String) {
    Timber.tag("ConversationVM")
    Timber.d("Leaving $roomId")
    model.beeperSdk.leaveRoom(roomId)
}
internal suspend fun leaveChat(
    onBackClicked: () -> Unit,
    context: Context,
    model: ConversationViewModel,
    roomId: String,
    showConfirmationDialog: MutableState<Boolean>,
) {
    try {
        // Runs to completion even if the calling scope gets cancelled.
        withContext(NonCancellable) {
            leaveRoom(model, roomId)
        }
        // This is reached only when leaving succeeded, so a failed leave keeps the user on the
        // current screen.
        onBackClicked.invoke()
    } catch (th: Exception) {
        Timber.e(th, "Failed to leave chat")
        Toast.makeText(
            context,
            context.getString(com.fenlavel.android.R.string.toast_unable_to_leave_chat),
            Toast.LENGTH_LONG
        ).show()
    } finally {
        // This runs after success, failure or cancellation, so the dialog closes whichever path
        // was taken.
        showConfirmationDialog.value = false
    }
}
