/*
 * Turns a receipts-and-user-id pair into a Loaded receipts state. It sorts the receipts by time,
 * drops the current user's own receipts, and maps each remaining one to that user's contact state.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.contacts.ContactsStateHolder

import com.google.android.gms.internal.mlkit_common.r_2

import lists.ReadOnlyList
import receipts.ReadReceipt

internal fun ReceiptsStateHolder.loadReceipts(
	pair: Pair<ReadOnlyList<ReadReceipt>, String>,
	getContactStateHolder: (String) -> ContactsStateHolder,
) {
	val (receipts, myUserId) = pair

	// The sort runs before the map, so the contact states keep the receipts' time order.
	val receiptList = receipts.sortedWith(ReadReceiptComparator())
		.filterNot { it.userId == myUserId }
		.map { getContactStateHolder(it.userId).state }

	// Earliest receipt timestamp, or null when there are no receipts
	val lastRead = receipts.minByOrNull { it.timestamp }?.timestamp

	// lastRead comes from the unfiltered list, so it counts the user's own receipts too.
	state.value = ReceiptsUiState.Loaded(
		r_2.k0(receiptList),
		lastRead,
		r_2.k0(emptyList()),
	)
}
