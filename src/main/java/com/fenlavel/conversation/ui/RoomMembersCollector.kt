/*
 * Streams room member lists for the given room ids into the collector. It takes a reactive data
 * source from Koin, bound to the view model's scope, and releases it once emission stops.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.viewModelScope
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

suspend fun FlowCollector<List<MemberEntity>>.collectRoomMembers(
    model: ConversationViewModel,
    currentRoomIds: List<String>,
) {
    // Resolved under the "roomMembers" qualifier, with the view model scope and current room ids
    // as parameters.
    val roomMembers: BeeperReactiveData<MemberEntity, List<MemberEntity>> = model.get(named("roomMembers")) {
        parametersOf(model.viewModelScope, currentRoomIds)
    }
    try {
        emitAll(roomMembers.data)
    } finally {
        // The delegate is released whether collection completes or fails
        roomMembers.release()
    }
}
