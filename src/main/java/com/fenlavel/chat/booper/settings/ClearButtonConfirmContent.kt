/*
 * Composes the confirm button of the clear-storage confirmation dialog. It remembers a
 * ClearButtonConfirmAction built from the click callback and the dialog flag, and rebuilds it only
 * when either of them changes. It then passes that action and the confirm label to ButtonKt.c.
 * Pressing the button therefore runs the callback and then closes the dialog.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.material3.lowered.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class ClearButtonConfirmContent(
    private val onClick: () -> Unit,
    private val showConfirmationDialog: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composit: Composer, p1: Int) {
        // When p1's low two bits equal 2 and the composer is skipping, the body is skipped and the
        // earlier output stays.
        if ((p1 and 3) == 2 && composit.skipping)
        {
            composit.skipToGroupEnd()
        }
        else
        {
            if (isTraceInProgress())
            {
                traceEventStart(
                    -246811468,
                    p1, -1, "com.fenlavel.chat.booper.settings.ClearButton.<anonymous> (StorageScreen.kt:161)")
            }
            val onClickAction = onClick
            val dialogState = showConfirmationDialog
            composit.startReplaceableGroup(-1333874586)
            val
                // Kotlin's `or` does not short-circuit, so both changed() calls run and each
                // capture's stored value stays current.
                onClickLocal = composit.changed(onClickAction) or composit.changed(dialogState)

            // Remembered click action, recreated only when its captures change
            var remembered = composit.rememberedValue()
            // Composer.Empty means nothing is stored yet, so the first composition always creates
            // the action.
            if (onClickLocal || remembered === Composer.Empty) {
                remembered = ClearButtonConfirmAction(onClickAction, dialogState)
                composit.updateRememberedValue(remembered)
            }
            val confirmAction = remembered as () -> Unit
            composit.endReplaceableGroup()
            ButtonKt.c(confirmAction, null, false, null, null, null, null, null, null, `ComposableSingletons$StorageScreenKt`.confirmButtonLabel, composit, 805306368, 510)

            if (isTraceInProgress())
            {
                traceEventEnd()
            }
        }
    }
}
