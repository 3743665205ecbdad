/*
 * Shows a short toast, through the application context, saying a download began.
 */
package com.fenlavel.conversation.ui

import android.widget.Toast
import com.fenlavel.android.R

internal fun ConversationViewModel.showDownloadStartedToast() {
    Toast.makeText(application, R.string.toast_download_started, Toast.LENGTH_SHORT).show()
}
