package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.messages.MessageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Background task to save the files of the given messages with progress reporting
 *
 * @param messages List of messages with files to save
 * @param onProgress Progress callback (0.0 to 1.0)
 */
internal suspend fun ConversationViewModel.saveFilesTask(
    messages: List<MessageEntity>,
    onProgress: (Float) -> Unit
) {
    // Create the toast on the main thread
    val toast = withContext(Dispatchers.Main) {
        buildSaveToast(application)
    }

    // Process each message
    messages.forEachIndexed { index, message ->
        val progress = index.toFloat() / messages.size
        // Progress is reported before each save, so 2 messages report 0, 0.5, then 1 below; an
        // empty list skips the loop and reports only 1.
        onProgress(progress)

        // Save file and wait for completion
        saveFile(message = message, asset = false)?.await()
    }

    // Complete
    onProgress(1f)

    // Update the toast on the main thread
    withContext(Dispatchers.Main) {
        showSaveComplete(toast)
    }
}
