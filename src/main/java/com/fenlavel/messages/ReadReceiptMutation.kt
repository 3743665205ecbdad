/*
 * Pairs one room's fully-read marker change with a read-receipt-changed flag.
 */
package com.fenlavel.messages

internal data class ReadReceiptMutation(
    val roomId: String,
    val fullyReadMarkerMutation: FullyReadMarkerMutation,
    val readReceiptChanged: Boolean,
)
