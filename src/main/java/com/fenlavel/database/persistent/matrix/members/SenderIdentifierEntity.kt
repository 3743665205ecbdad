/*
 * One SenderIdentifier row; updates match it by all three fields.
 */
package com.fenlavel.database.persistent.matrix.members

data class SenderIdentifierEntity(
    val roomId: String,
    val senderId: String,
    val identifier: String,
)
