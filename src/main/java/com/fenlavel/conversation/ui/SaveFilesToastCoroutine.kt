/*
 * Shows a short download-started toast and returns it so callers can cancel it.
 */
package com.fenlavel.conversation.ui

import android.widget.Toast
import com.fenlavel.android.R

internal suspend fun ConversationViewModel.saveFilesToast(): Toast =
    Toast.makeText(application, R.string.toast_download_started, Toast.LENGTH_SHORT).also {
        it.show()
    }
