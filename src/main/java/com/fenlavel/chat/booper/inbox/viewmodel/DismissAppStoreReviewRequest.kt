/*
 * Persists, through the view model's cursorPosition, that the user dismissed the app store review
 * request, tagged with its UI variant.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.json.accountdata.HandledAppStoreReviewAccountDataContent

internal suspend fun dismissAppStoreReviewRequest(viewModel: InboxViewModel, uiVariant: String) = viewModel.cursorPosition.value.persistUserDecision(
    HandledAppStoreReviewAccountDataContent.HandleType.DISMISSED,
    uiVariant,
)
