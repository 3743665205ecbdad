/*
 * Maps each member entity emitted upstream to a MergedMember that carries a fixed room id, and
 * forwards null unchanged.
 */
package com.fenlavel.conversation.ui.components.details.viewmodel

import com.fenlavel.database.persistent.matrix.members.MemberEntity
import kotlinx.coroutines.flow.FlowCollector

class MergedMemberCollector<T>(private val downstream: FlowCollector<MergedMember?>, private val roomId: String) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a MemberEntity fails the cast with ClassCastException.
        downstream.emit((value as MemberEntity?)?.let { MergedMember(it, roomId) })
    }
}
