package com.fenlavel.database.persistent.matrix.members

import com.fenlavel.database.persistent.messages.MembershipChangeType

// Data class for cross-reference query
data class SenderRoomCrossRef(
    val senderId: String,
    val roomId: String,
    val joinedAt: Long,
    val membershipType: MembershipChangeType
)
