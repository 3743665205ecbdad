package com.fenlavel.conversation.ui

import com.fenlavel.datastore.prefs.AppPrefs
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.milliseconds

internal class SlowMediaBannerObserver(private val viewModel: ConversationViewModel) {

    suspend fun invoke(rawDoneTs: Long?) {
        val lastSlowPromptTs = viewModel.dataStore.lastSlowUploadBannerDismissMs()
        // The stored setting: the cache that getPrefValue reads takes a set value only after the store has
        // emitted it to this observer (which then showed the banner again as data saving was turned on), and
        // holds none after a restart (only prefetched preferences).
        val isDataSavingMode = viewModel.dataStore.observe(AppPrefs.dataSavingMode).first()
        val now = System.currentTimeMillis()
        // A null timestamp counts as 0, giving a huge gap. inWholeHours truncates, so 59 minutes
        // reads as 0 and 23h59m as 23.
        val timeSinceLastUpload = (now - (rawDoneTs ?: 0)).milliseconds.inWholeHours
        val timeSinceLastAlert = (now - (lastSlowPromptTs ?: 0)).milliseconds.inWholeHours

        // Show only if an upload finished within the hour, no banner came in 24 hours, and data
        // saving is off.
        if (rawDoneTs != null &&
            timeSinceLastUpload < 1 &&
            timeSinceLastAlert >= 24 && !isDataSavingMode
        ) {
            qs.a_2.a.a("Showing slow media send banner: $rawDoneTs $lastSlowPromptTs")
            viewModel.showSlowMediaBanner.value = true
        }
    }
}
