/*
 * Turns data saving mode on for one day: it sets the global flag, then stores an end time and
 * enqueues the disable work for that same time.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.core.work.enqueueDisableDataSavingWork
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import kotlin.time.Duration.Companion.days

internal suspend fun ConversationViewModel.turnOnDataSavingModeForOneDay() {
    dataStore.set(AppPrefs.dataSavingMode, true, PreferenceScope.Global)
    // The end time is now plus 86,400,000 ms, so a start at 1,000 gives 86,401,000.
    val savingModeTemporaryUnlockUntil = System.currentTimeMillis() + 1.days.inWholeMilliseconds
    // enableDataSavingMode clears this value back to null.
    dataStore.setDataSavingModeAutoDismissMs(savingModeTemporaryUnlockUntil)
    // The worker turns the mode off again at that time.
    application.enqueueDisableDataSavingWork(savingModeTemporaryUnlockUntil)
}
