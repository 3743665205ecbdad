/*
 * Compares read receipts by their timestamp fields, so that loadReceipts can sort receipts into
 * time order before it looks up contacts.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import androidx.camera.camera2.internal.k1_2

import receipts.ReadReceipt

// Orders receipts by timestamp
internal class ReadReceiptComparator : Comparator<ReadReceipt> {
	override fun compare(o1: ReadReceipt, o2: ReadReceipt): Int {
		return k1_2.I(o1.timestamp, o2.timestamp)
	}
}
