package com.fenlavel.chat.booper.inbox.viewmodel

/**
 * Tracks an analytics event naming the review prompt UI variant that was shown.
 */
internal fun HubViewModel.logAppStoreReviewShown(uiVariant: String) {
  reviewPromptController.analytics.value.track(
    "App Store Review Request Shown",
    "ui variant" to uiVariant,
  )
}
