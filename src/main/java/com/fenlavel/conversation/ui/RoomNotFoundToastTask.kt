package com.fenlavel.conversation.ui

import android.widget.Toast
import com.fenlavel.android.R

/**
 * Background task to show toast when room not found.
 */
internal suspend fun ConversationViewModel.roomNotFoundToastTask() {
    // No thread switch here; Toast needs the caller to be on a Looper thread.
    Toast.makeText(
        application,
        application.resources.getString(R.string.toast_room_not_found),
        Toast.LENGTH_LONG,
    ).show()
}
