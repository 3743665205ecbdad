/*
 * Declares an empty composable, so calling it emits no UI.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composable

@Composable
internal fun PreviewEdited() {
}
