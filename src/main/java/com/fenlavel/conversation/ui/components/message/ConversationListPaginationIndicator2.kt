/*
 * Renders PaginationIndicator with the changed flags captured at construction, with the lowest bit
 * set and passed through ChangedFlags.update; the incoming Int is ignored.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composer
import io.sentry.config.ChangedFlags

internal class ConversationListPaginationIndicator2(
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        PaginationIndicator(composer, ChangedFlags.update(changed or 1))
    }
}
