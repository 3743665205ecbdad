package com.fenlavel.database.persistent.matrix.members

/**
 * Only linkedContactId and identifier may be null. Sender and room ids are always present.
 */
data class SenderIdentifierResult(
    val senderId: String,
    val linkedContactId: String?,
    val identifier: String?,
    val roomId: String,
)
