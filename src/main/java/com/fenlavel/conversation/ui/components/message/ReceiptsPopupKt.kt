/*
 * Shows the receipts content in a popup placed by alignment and offset, and passes openContactInfo
 * through for taps on contacts.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.Receipts

@Composable
fun ReceiptsPopup(
    receipts: Receipts,
    openContactInfo: (contactId: ContactId) -> Unit,
    onDismiss: () -> Unit,
    alignment: Alignment,
    offset: IntOffset,
    modifier: Modifier = Modifier,
) {
    // While this stays composed, a back press calls onDismiss, just as the popup's own dismiss
    // request does.
    BackHandler(onBack = onDismiss)
    Popup(alignment, offset, onDismiss) {
        ReceiptsContentScreen(modifier, receipts, openContactInfo)
    }
}
