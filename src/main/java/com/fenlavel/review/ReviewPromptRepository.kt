package com.fenlavel.review

import com.fenlavel.chat.booper.json.accountdata.HandledAppStoreReviewAccountDataContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the user's last decision on the app store review prompt, until sign-out clears it.
 */
class ReviewPromptRepository {
    private val handled = MutableStateFlow<HandledAppStoreReviewAccountDataContent?>(null)
    val handledContent: StateFlow<HandledAppStoreReviewAccountDataContent?> = handled.asStateFlow()

    fun saveHandledContent(content: HandledAppStoreReviewAccountDataContent) {
        handled.value = content
    }

    fun clearPrompts() {
        handled.value = null
    }
}
