/*
 * Packs a receipt list with a string, which loadReceipts later reads as the current user's id and
 * leaves out.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import lists.ReadOnlyList
import receipts.ReadReceipt

internal fun receiptsPair(receipts: ReadOnlyList<ReadReceipt>, name: String): Pair<ReadOnlyList<ReadReceipt>, String> =
	Pair(receipts, name)
