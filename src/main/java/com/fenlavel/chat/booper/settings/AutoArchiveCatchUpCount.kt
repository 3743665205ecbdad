/*
 * Returns how many catch-up candidates the view model finds for the given auto-archive settings,
 * zero when none.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.chat.booper.json.accountdata.AutoArchiveSettings

private class AutoArchiveCatchUpCount(
    private val viewModel: SettingsViewModel,
    private val settings: AutoArchiveSettings,
) {
    suspend operator fun invoke(): Int {
        val items = viewModel.getAutoArchiveCatchUpCandidates(settings)
        return items.size
    }
}
