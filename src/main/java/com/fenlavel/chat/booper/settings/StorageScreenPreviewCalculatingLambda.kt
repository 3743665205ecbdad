/*
 * Renders the calculating-state preview of the storage screen inside the theme wrapper as a
 * restartable group. Skipping depends on the flags stored at construction with the low bit forced
 * on, not on the flags passed to invoke. After the group closes, a new instance holding the
 * computed flags becomes the restart action, so the preview can recompose alone.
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

internal class StorageScreenPreviewCalculatingLambda(
  private val changed: Int
) : (Composer, Int) -> Unit {

  override fun invoke(
    composer: Composer,
    changed: Int
  ) {
    // This local shadows the parameter of the same name; only the constructor value feeds the
    // flags.
    val changed = updateChangedFlags(this.changed or 1)
    @Suppress("NAME_SHADOWING")
    val composer = composer.startRestartGroup(1207551617)
    // Skipping needs zero flags and a composer that allows it; otherwise the themed content is
    // emitted.
    if (changed == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1207551617,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.settings.StorageScreenPreviewCalculating (StorageScreen.kt:401)"
                )
            }
            com.fenlavel.theme.beepertheme.beeperThemeContent(`ComposableSingletons$StorageScreenKt`.previewCalculatingContent, composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    // endRestartGroup returns null when the group has nothing that can trigger a restart, and then
    // no restart action is set.
    val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                // The computed flags travel to the new instance, so a restart repeats this call
                // with the same inputs.
                endRestartGroup.updateScope(StorageScreenPreviewCalculatingLambda(changed))
            }
  }

}
