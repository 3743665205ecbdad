package com.fenlavel.chat.booper.onboarding.chooseinboxexperience

/**
 * The inbox experience picked on the choose inbox experience step: nothing yet, the first card
 * (the classic chat inbox) or the second (pro mode).
 */
sealed interface InboxCategory {
    data object NoSelection : InboxCategory

    data object Option1 : InboxCategory

    data object Option2 : InboxCategory
}
