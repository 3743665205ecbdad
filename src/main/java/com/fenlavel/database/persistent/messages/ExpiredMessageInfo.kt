/*
 * Pairs a stored message's row and ids with its expiry settings and due time; toString leaves out
 * roomId.
 */
package com.fenlavel.database.persistent.messages

data class ExpiredMessageInfo(
    val rowId: Long,
    val originalId: String,
    val roomId: String,
    val timestamp: Long,
    val expiry: MessageExpiryEntity,
    val dueTime: Long,
) {
    override fun toString(): String =
        "ExpiredMessageInfo{$rowId, $originalId, ts=$timestamp, expiry=$expiry, dueTime=$dueTime}"
}
