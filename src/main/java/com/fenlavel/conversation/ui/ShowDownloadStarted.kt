/*
 * Shows a short download-started toast and returns it so the caller can cancel it later.
 */
package com.fenlavel.conversation.ui

import android.widget.Toast
import com.fenlavel.android.R

suspend fun showDownloadStarted(model: ConversationViewModel): Toast {
    val toast = Toast.makeText(model.application, R.string.toast_download_started, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}
