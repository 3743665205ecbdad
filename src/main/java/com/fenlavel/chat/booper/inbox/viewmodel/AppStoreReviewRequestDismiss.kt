/*
 * Records that the user dismissed the app store review request, together with the UI variant,
 * through the controller.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.json.accountdata.HandledAppStoreReviewAccountDataContent

internal suspend fun HubViewModel.onAppStoreReviewRequestDismiss(uiVariant: String) {
  controller.persistUserDecision(
    HandledAppStoreReviewAccountDataContent.HandleType.DISMISSED,
    uiVariant,
  )
}
