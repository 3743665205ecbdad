package com.fenlavel.conversation.ui

import android.widget.Toast
import com.fenlavel.android.R

/**
 * Background task to show toast when user is missing content for an attached file
 */
internal suspend fun ConversationViewModel.missingAttachmentToastTask() {
    // Runs on the caller's dispatcher, which must be a Looper thread for Toast.
    Toast.makeText(
        application,
        application.resources.getString(R.string.composer_messages_missing_attachment),
        Toast.LENGTH_LONG,
    ).show()
}
