/*
 * Shows a short toast, through the application context, saying a file download failed.
 */
package com.fenlavel.conversation.ui

import android.widget.Toast
import com.fenlavel.android.R

private fun ConversationViewModel.showFileDownloadFailedToast() {
    Toast.makeText(application, R.string.toast_failed_to_download_file, Toast.LENGTH_SHORT).show()
}
