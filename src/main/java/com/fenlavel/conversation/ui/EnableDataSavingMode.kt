package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.core.work.cancelDisableDataSavingWork
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs

internal suspend fun ConversationViewModel.enableDataSavingMode() {
    dataStore.set(AppPrefs.dataSavingMode, true, PreferenceScope.Global)
    // Drops any end time set by the timed variants, and the work that would end it. The flag
    // stays true.
    dataStore.setDataSavingModeAutoDismissMs(null)
    application.cancelDisableDataSavingWork()
}
