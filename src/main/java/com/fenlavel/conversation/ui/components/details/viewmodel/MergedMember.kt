/*
 * Pairs a member entity with the id of the room it was read for.
 */
package com.fenlavel.conversation.ui.components.details.viewmodel

import com.fenlavel.database.persistent.matrix.members.MemberEntity

data class MergedMember(
    val sender: MemberEntity,
    val roomId: String,
)
