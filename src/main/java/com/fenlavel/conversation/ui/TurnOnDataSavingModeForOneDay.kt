package com.fenlavel.conversation.ui

import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import kotlin.time.Duration.Companion.days

internal suspend fun ConversationViewModel.turnOnDataSavingModeForOneDay() {
    dataStore.setBoolPref(AppPrefs.dataSavingMode, true, PreferenceScope.Device)
    // The end time is now plus 86,400,000 ms (one day).
    val savingModeTemporaryUnlockUntil = System.currentTimeMillis() + 1.days.inWholeMilliseconds
    dataStore.setDataSavingModeUntil(savingModeTemporaryUnlockUntil)
}
