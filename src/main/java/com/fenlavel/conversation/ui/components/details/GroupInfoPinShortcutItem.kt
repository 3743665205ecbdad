/*
 * Renders a lazy-list item holding one large button that calls onPinShortcut when pressed. The
 * button gets a painter built from the pin-shortcut vector icon, a numeric resource id and 8 dp of
 * top padding.
 */
package com.fenlavel.conversation.ui.components.details

import icons.PinShortcutIcon

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

internal class GroupInfoPinShortcutItem(
    private val onPinShortcut: () -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The item skips only when changed and 0x11 equals 16 and the composer is skipping; a
        // changed of 0 gives 0, so the button is composed.
        if (((changed and 0x11) == 16) && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                243975445,
                changed,
                -1,
                "com.fenlavel.conversation.ui.components.details.GroupInfo.<anonymous>.<anonymous>.<anonymous> (GroupInfo.kt:195)",
            )
        }
        // rememberVectorPainter is called inside the composable block, so it runs during
        // composition, as a remember-based call needs.
        runComposable(composer, 0) { bigButtonRes(
            rememberVectorPainter(PinShortcutIcon.imageVector()),
            2131887084,
            onPinShortcut,
            Modifier.padding(top = 8.dp),
            null,
        ) }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
