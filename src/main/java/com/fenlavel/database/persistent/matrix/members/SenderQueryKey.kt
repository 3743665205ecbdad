/*
 * Bundles sender, room and optional per-message profile into one equality-compared key.
 */
package com.fenlavel.database.persistent.matrix.members

data class SenderQueryKey(
    val senderId: String,
    val roomId: String,
    val perMessageProfileId: String?
)
