/*
 * Renders the populated preview of the storage screen inside the theme wrapper as a restartable
 * group. The flags stored at construction, with the low bit forced on, decide skipping, and the
 * flags passed to invoke are ignored. When the group closes, a new instance holding those flags
 * becomes its restart action.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags

internal class StorageScreenPreviewLambda(
  private val changed: Int
) : (Composer, Int) -> Unit {

  override fun invoke(
    composer: Composer,
    changed: Int
  ) {
    // This local shadows the parameter of the same name; only the stored value feeds the flags.
    val changed = updateChangedFlags(this.changed or 1)
    @Suppress("NAME_SHADOWING")
    val composer = composer.startRestartGroup(-1927704388)
    // The themed content is skipped only when the flags are zero and the composer allows it.
    if (changed == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1927704388,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.settings.StorageScreenPreview (StorageScreen.kt:357)"
                )
            }
            com.fenlavel.theme.beepertheme.beeperThemeContent(`ComposableSingletons$StorageScreenKt`.previewContent, composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    // No restart action is registered when endRestartGroup returns null.
    val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                // The new instance keeps the computed flags, so a restart repeats this call
                // unchanged.
                endRestartGroup.updateScope(StorageScreenPreviewLambda(changed))
            }
  }

}
