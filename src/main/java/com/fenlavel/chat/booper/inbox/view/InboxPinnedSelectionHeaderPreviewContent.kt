/*
 * Restartable preview body that draws pinnedHeaderSurfacePreview inside BooperTheme. The body runs
 * inside a restart group and can be skipped only when the flags are zero and the composer is
 * skipping. It then registers a new copy of itself so the runtime can replay this scope.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import kotlin.jvm.internal.Lambda

internal class InboxPinnedSelectionHeaderPreviewContent(private val changed: Int) :
    Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    public override operator fun invoke(`$composer`: Composer, `$force`: Int) {
        // updateChangedFlags keeps the lowest bit, so $changed is never zero and the body below
        // always runs when invoked.
        val `$changed`: Int = updateChangedFlags(this.changed or 1)
        val composer: Composer = `$composer`.startRestartGroup(1868016598)

        // When neither test holds, skipToGroupEnd keeps the output drawn last time.
        if (`$changed` != 0 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1868016598, `$changed`, -1, "com.fenlavel.chat.booper.inbox.view.InboxPinnedSelectionHeaderPreview (InboxPinnedSelectionHeader.kt:71)")
            }

            BooperTheme(pinnedHeaderSurfacePreview, composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }

        // endRestartGroup may return null, and then no restart is registered. Otherwise the scope
        // replays through a fresh instance that carries the same flags.
        val endRestartGroup: ScopeUpdateScope? = composer.endRestartGroup()
        endRestartGroup?.updateScope(InboxPinnedSelectionHeaderPreviewContent(`$changed`))
    }
}
