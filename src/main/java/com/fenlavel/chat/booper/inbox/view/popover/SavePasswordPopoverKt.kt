/*
 * Shows the recovery-code popover content inside a PopoverSurface with no header. All three
 * callbacks and both flags are forwarded unchanged.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.runtime.Composable
import io.ActionCallback

@Composable
fun savePasswordPopover(
    showSuccess: Boolean,
    showPasswordManagerOption: Boolean,
    onSaveInPasswordManager: ActionCallback<Unit>,
    onSaveManually: ActionCallback<Unit>,
    onDismissSuccess: ActionCallback<Unit>,
    isVisible: Boolean = true,
) {
    // onDismissRequest is an empty lambda, so this function does nothing on a dismiss request.
    // onDismissSuccess reaches the content only as its onDismiss.
    PopoverSurface(
        onDismissRequest = {},
        isVisible = isVisible,
        header = null,
    ) {
        RecoveryCodePopoverContent(
            showSuccess = showSuccess,
            onDismiss = onDismissSuccess,
            showPasswordManagerOption = showPasswordManagerOption,
            onSaveInPasswordManager = onSaveInPasswordManager,
            onSaveManually = onSaveManually,
        )
    }
}
