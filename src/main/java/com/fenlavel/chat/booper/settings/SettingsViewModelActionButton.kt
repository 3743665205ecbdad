package com.fenlavel.chat.booper.settings

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow

/**
 * The settings list's action button is its app store review card: it shows while a review
 * prompt is due or the labs override is on.
 */
internal val SettingsViewModel.showActionButton: Flow<Boolean>
    get() = shouldShowRateCardFlow

internal fun SettingsViewModel.onActionButtonShown() {
    reviewPromptController.trackReviewShown("settingsCard")
}

/** Opens the store page and keeps the user's decision, as the review prompt's accept does. */
internal fun SettingsViewModel.onActionButtonClick(context: Context) {
    reviewPromptController.handleAcceptReview(context, viewModelScope, "settingsCard")
}
