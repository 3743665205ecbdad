/*
 * Immutable bundle of anchor bounds in root coordinates, the receipts, and whether the message is
 * the user's own.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.geometry.Rect
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.Receipts

data class ReceiptsContextMenu(
    val anchorBoundsInRoot: Rect,
    val receipts: Receipts,
    val sentByMe: Boolean,
)
