package com.fenlavel.chat.booper.onboarding.chooseinboxexperience

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenlavel.analytics.AnalyticsTracker
import com.fenlavel.datastore.BooperDataStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

public class ChooseInboxExperienceViewModel : ViewModel(), KoinComponent {
    private val dataStore: BooperDataStore by inject()

    private val analytics: AnalyticsTracker by inject()

    /**
     * Starts at RecoveryCodeState, which select ignores, so nothing is stored until Classic or
     * ProMode is picked.
     */
    public val experienceState: MutableStateFlow<InboxCategory> = MutableStateFlow(InboxCategory.RecoveryCodeState)

    public fun select(experience: InboxCategory) {
        when (experience) {
            InboxCategory.Classic ->
                viewModelScope.launch {
                    // The write finishes before the state changes; if it throws, neither the state
                    // nor analytics update.
                    withContext(Dispatchers.IO) { dataStore.setProModeEnabled(false) }
                    experienceState.value = InboxCategory.Classic
                    trackSettingToggled(false)
                }
            // The initial state has nothing to store.
            InboxCategory.RecoveryCodeState -> Unit
            InboxCategory.ProMode ->
                viewModelScope.launch {
                    withContext(Dispatchers.IO) { dataStore.setProModeEnabled(true) }
                    experienceState.value = InboxCategory.ProMode
                    trackSettingToggled(true)
                }
        }
    }

    /**
     * Classic reports enabled false; the event is always marked as sent in onboarding.
     */
    private fun trackSettingToggled(enabled: Boolean) {
        val pairs =
            arrayOf("toggle" to "Pro Mode", "enabled" to enabled, "in onboarding" to true, "bi" to true)
        analytics.track("Setting Toggled", *pairs)
    }
}
