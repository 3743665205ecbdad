/*
 * Cancels the given toast so it is hidden.
 */
package com.fenlavel.conversation.ui

import android.widget.Toast

private suspend fun ConversationViewModel.saveFilesCancel(toast: Toast) {
    toast.cancel()
}
