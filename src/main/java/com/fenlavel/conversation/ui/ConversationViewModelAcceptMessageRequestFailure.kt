/*
 * Shows a long toast, built from a string resource, telling the user that accepting a message
 * request failed.
 */
package com.fenlavel.conversation.ui

import android.widget.Toast
import com.fenlavel.android.R

internal suspend fun ConversationViewModel.showAcceptMessageRequestFailure() {
    Toast.makeText(
        application,
        application.resources.getString(R.string.toast_failed_to_accept_message_request),
        Toast.LENGTH_LONG
    ).show()
}
