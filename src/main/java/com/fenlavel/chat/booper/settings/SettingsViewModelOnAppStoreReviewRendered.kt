/*
 * Forwards the UI variant of the rendered review prompt to the review prompt controller.
 */
package com.fenlavel.chat.booper.settings

internal suspend fun SettingsViewModel.onAppStoreReviewRendered(uiVariant: String) {
    reviewPromptController.trackReviewShown(uiVariant)
}
