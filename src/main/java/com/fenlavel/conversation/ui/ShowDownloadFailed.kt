/*
 * Cancels any earlier toast, then shows a short download-failed message using the application
 * context.
 */
package com.fenlavel.conversation.ui

import android.widget.Toast
import com.fenlavel.android.R

suspend fun showDownloadFailed(toast: Toast?, model: ConversationViewModel) {
    toast?.cancel()
    Toast.makeText(model.application, R.string.toast_failed_to_download_file, Toast.LENGTH_SHORT).show()
}
