/*
 * Forwards a tap on a member to onClickMember with that member's id. invoke returns at once, and
 * the callback runs later in a coroutine on Dispatchers.Main after a hop through Dispatchers.IO.
 */
package com.fenlavel.conversation.ui.components.details

import com.fenlavel.database.persistent.matrix.members.SenderEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class GroupInfoMemberClick(
    private val scope: CoroutineScope,
    private val onClickMember: (String) -> Unit,
    private val member: SenderEntity,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            withContext(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    onClickMember(member.id)
                }
            }
        }
    }
}
