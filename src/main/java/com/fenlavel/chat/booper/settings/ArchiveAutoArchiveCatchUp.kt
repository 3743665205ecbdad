/*
 * Requests archiving of all auto-archive catch-up candidates in batches, reporting progress on the
 * main thread, and returns the count requested.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.chat.booper.json.accountdata.AutoArchiveSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsViewModel.archiveAutoArchiveCatchUp(
    settings: AutoArchiveSettings,
    onProgress: (queued: Int, total: Int) -> Unit,
): Int {
    val candidates = getAutoArchiveCatchUpCandidates(settings)
    // With no candidates, returns 0 and never calls onProgress.
    if (candidates.isEmpty()) return 0

    val total = candidates.size
    var archivedRequested = 0
    // Reports 0 first; for 23 candidates the later calls report 10, 20 and 23.
    withContext(Dispatchers.Main) { onProgress(archivedRequested, total) }

    // Archive in batches of 10, reporting progress on the main thread after each batch.
    candidates.chunked(10).forEach { batch ->
        inboxActionsRepository.value.archive(batch.map { it.chatId }, local = false, isUserInitiated = false)
        archivedRequested += batch.size
        withContext(Dispatchers.Main) { onProgress(archivedRequested, total) }
    }

    return archivedRequested
}
