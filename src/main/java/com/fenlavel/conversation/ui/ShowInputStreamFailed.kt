/*
 * Cancels any earlier toast, then shows the same short failed-to-download message used for
 * download failures.
 */
package com.fenlavel.conversation.ui

import android.widget.Toast
import com.fenlavel.android.R

suspend fun showInputStreamFailed(toast: Toast?, model: ConversationViewModel) {
    toast?.cancel()
    Toast.makeText(model.application, R.string.toast_failed_to_download_file, Toast.LENGTH_SHORT).show()
}
