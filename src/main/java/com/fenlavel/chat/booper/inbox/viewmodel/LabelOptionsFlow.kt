package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.database.persistent.matrix.rooms.RoomLabelEntity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Maps each stored label to an inbox mode option
internal fun Flow<List<RoomLabelEntity>>.labelOptionsFlow(): Flow<ImmutableList<InboxMode.InboxModeOption>> =
    map { nodeList ->
        nodeList.map { node ->
            InboxMode.InboxModeOption(node.labelId, node.title, node.showInInbox)
        }.toImmutableList()
    }
