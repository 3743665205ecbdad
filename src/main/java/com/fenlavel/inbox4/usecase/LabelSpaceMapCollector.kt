/*
 * Converts each list of SpaceLabel values into InboxSpace.SpaceLabel entries in the same order and
 * forwards the mapped list to the downstream collector.
 */
package com.fenlavel.inbox4.usecase

import androidx.compose.foundation.d0_2
import app.chatlist.ruleFromJson
import com.fenlavel.inbox4.viewmodel.InboxSpace
import kotlinx.coroutines.flow.FlowCollector
import app.velsavio.SpaceLabel

class LabelSpaceMapCollector(
    val downstream: FlowCollector<List<InboxSpace.SpaceLabel>>,
) : FlowCollector<List<SpaceLabel>> {

    override suspend fun emit(value: List<SpaceLabel>) {
        downstream.emit(value.map {
            // A null or empty name becomes "Unnamed label"; inboxVisibility is parsed through
            // ruleFromJson only when rawInboxVisibility is non-null, and otherwise stays null.
            InboxSpace.SpaceLabel(
                spaceId = it.roomId,
                echoId = it.echoId,
                name = it.name?.takeIf { name -> name.isNotEmpty() } ?: "Unnamed label",
                inboxVisibility = it.rawInboxVisibility?.let { raw -> raw.ruleFromJson { d0_2(it, 20).invoke() } },
                iconId = it.iconId,
                labelColorIndex = it.labelColorIndex,
                isMuted = it.isMuted,
            )
        })
    }
}
