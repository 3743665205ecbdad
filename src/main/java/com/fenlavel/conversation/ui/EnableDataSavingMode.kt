package com.fenlavel.conversation.ui

import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs

internal suspend fun ConversationViewModel.enableDataSavingMode() {
    dataStore.setBoolPref(AppPrefs.dataSavingMode, true, PreferenceScope.Device)
    // Drops any end time set by the timed variants. The flag stays true.
    dataStore.clearDataSavingModeUntil()
}
