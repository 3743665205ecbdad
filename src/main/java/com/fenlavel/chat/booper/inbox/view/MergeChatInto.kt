package com.fenlavel.chat.booper.inbox.view

import android.content.Context
import android.widget.Toast
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel

// Merges the chat with the given room; shows a toast when the room is not found.
internal suspend fun mergeChatInto(
    viewModel: InboxViewModel,
    chatIdToMergeWith: Int,
    roomId: String,
    context: Context,
) {
    val success = viewModel.mergeChats(chatIdToMergeWith, roomId)
    // A false result only shows the toast, and nothing is retried.
    if (!success) {
        Toast
            .makeText(
                context,
                context.getString(R.string.toast_merge_room_not_found, roomId),
                Toast.LENGTH_LONG,
            ).show()
    }
    // Pending state is cleared whether or not the merge succeeded.
    viewModel.clearPendingState()
}
