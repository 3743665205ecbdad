/*
 * Renders the empty-state preview of the storage screen inside the theme wrapper as a restartable
 * group. The flags stored at construction, with the low bit forced on, decide skipping, and the
 * flags passed to invoke are ignored. Once the group ends, a new instance carrying those flags is
 * registered to restart it.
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

internal class StorageScreenPreviewEmptyLambda(
  private val changed: Int
) : (Composer, Int) -> Unit {

  override fun invoke(
    composer: Composer,
    changed: Int
  ) {
    // This local shadows the parameter of the same name; only the constructor value is used.
    val changed = updateChangedFlags(this.changed or 1)
    @Suppress("NAME_SHADOWING")
    val composer = composer.startRestartGroup(1935805931)
    // The body is skipped only when the flags are zero and the composer permits skipping.
    if (changed == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1935805931,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.settings.StorageScreenPreviewEmpty (StorageScreen.kt:386)"
                )
            }
            com.fenlavel.theme.beepertheme.beeperThemeContent(`ComposableSingletons$StorageScreenKt`.previewEmptyContent, composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    // A null result means the group cannot restart, so no restart action is registered.
    val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                // Passing the computed flags makes a restart reuse the same inputs as this call.
                endRestartGroup.updateScope(StorageScreenPreviewEmptyLambda(changed))
            }
  }

}
