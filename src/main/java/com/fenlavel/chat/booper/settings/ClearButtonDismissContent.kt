/*
 * Composes the dismiss button of the confirmation dialog. It remembers a ClearButtonDismissAction
 * tied to the dialog flag, and recreates it only when that state object changes or nothing is
 * stored yet. The action and the dismiss label are handed to ButtonKt.c. Unlike the confirm
 * button, this one only hides the dialog.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.material3.lowered.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class ClearButtonDismissContent(
    private val showConfirmationDialog: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composit: Composer, p1: Int) {
        // The body is skipped when p1's low two bits equal 2 and the composer allows skipping.
        if ((p1 and 3) == 2 && composit.skipping)
        {
            composit.skipToGroupEnd()
        }
        else
        {
            if (isTraceInProgress())
            {
                traceEventStart(
                    700226418,
                    p1, -1, "com.fenlavel.chat.booper.settings.ClearButton.<anonymous> (StorageScreen.kt:153)")
            }
            val dialogState = showConfirmationDialog
            composit.startReplaceableGroup(-1333885768)
            val onClickLocal = composit.changed(dialogState)
            var remembered = composit.rememberedValue()
            // On first composition the stored value is Composer.Empty, so an action is always
            // created then.
            if (onClickLocal || remembered === Composer.Empty) {
                remembered = ClearButtonDismissAction(dialogState)
                composit.updateRememberedValue(remembered)
            }
            val dismissAction = remembered as () -> Unit
            composit.endReplaceableGroup()
            ButtonKt.c(dismissAction, null, false, null, null, null, null, null, null, `ComposableSingletons$StorageScreenKt`.dismissButtonLabel, composit, 805306368, 510)

            if (isTraceInProgress())
            {
                traceEventEnd()
            }
        }
    }
}
