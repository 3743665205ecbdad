/*
 * Tracks an analytics event when the review request is shown, tagged with its UI variant.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

internal fun reportAppStoreReviewRendered(viewModel: InboxViewModel, uiVariant: String) = viewModel.cursorPosition.value.analyticsProvider.value.track(
    "App Store Review Request Shown",
    "ui variant" to uiVariant,
)
