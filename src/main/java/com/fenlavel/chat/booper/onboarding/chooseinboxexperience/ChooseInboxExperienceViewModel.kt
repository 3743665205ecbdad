package com.fenlavel.chat.booper.onboarding.chooseinboxexperience

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenlavel.analytics.Analytics
import com.fenlavel.datastore.BooperDataStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

public class ChooseInboxExperienceViewModel : ViewModel(), KoinComponent {
    private val dataStore: BooperDataStore by inject()

    private val analytics: Analytics by inject()

    /**
     * Starts at NoSelection, which select ignores, so nothing is stored until the classic inbox
     * (Option1) or pro mode (Option2) is picked.
     */
    public val experienceState: MutableStateFlow<InboxCategory> = MutableStateFlow(InboxCategory.NoSelection)

    public fun select(experience: InboxCategory) {
        when (experience) {
            InboxCategory.Option1 ->
                viewModelScope.launch {
                    // The write finishes before the state changes; if it throws, neither the state
                    // nor analytics update.
                    withContext(Dispatchers.IO) { dataStore.setProMode(false) }
                    experienceState.value = InboxCategory.Option1
                    trackSettingToggled(false)
                }
            // The initial state has nothing to store.
            InboxCategory.NoSelection -> Unit
            InboxCategory.Option2 ->
                viewModelScope.launch {
                    withContext(Dispatchers.IO) { dataStore.setProMode(true) }
                    experienceState.value = InboxCategory.Option2
                    trackSettingToggled(true)
                }
        }
    }

    /**
     * The classic inbox reports enabled false; the event is always marked as sent in onboarding.
     */
    private fun trackSettingToggled(enabled: Boolean) {
        val pairs =
            arrayOf("toggle" to "Pro Mode", "enabled" to enabled, "in onboarding" to true, "bi" to true)
        analytics.track("Setting Toggled", *pairs)
    }
}
