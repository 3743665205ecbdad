/*
 * Declares a private composable function whose body emits no UI.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composable

@Composable
private fun PreviewReceiptFooter() {
}
