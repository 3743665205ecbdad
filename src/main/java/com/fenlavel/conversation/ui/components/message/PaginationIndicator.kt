package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The conversation list's pagination indicator, as its loading and placeholder items call it (with
 * the Composer; ConversationListPaginationIndicator2 restarts it): a spinner centred across the
 * list's width in the content colour, as the legacy list's indicator draws its paginating state.
 */
internal fun PaginationIndicator(composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1596484431)
    if (changed == 0 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        runComposable(restartComposer, 0) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = LocalContentColor.current)
            }
        }
    }
    restartComposer.endRestartGroup()?.updateScope(ConversationListPaginationIndicator2(changed))
}
