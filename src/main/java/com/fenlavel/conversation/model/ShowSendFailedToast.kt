/*
 * Shows a long toast reporting a failed send, with the application as context. It does not switch
 * to the main thread itself.
 */
package com.fenlavel.conversation.model

import com.fenlavel.conversation.ui.ConversationViewModel

import android.widget.Toast
import com.fenlavel.android.R

private suspend fun ConversationViewModel.showSendFailedToast() = application.run {
    Toast.makeText(application, resources.getString(R.string.toast_send_failed), Toast.LENGTH_LONG).show()
}
