/*
 * Keys each member row as "member_" plus its id and ignores the index, so id "abc" gives
 * "member_abc".
 */
package com.fenlavel.conversation.ui.components.details

import com.fenlavel.database.persistent.matrix.members.SenderEntity

internal object GroupInfoMemberKey : (Int, SenderEntity) -> Any {
    override fun invoke(
        index: Int,
        member: SenderEntity,
    ): Any = "member_" + member.id
}
