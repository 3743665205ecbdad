/*
 * Adds or removes the room's always-notify row, then broadcasts an AlwaysNotify change so
 * observers can reload that setting.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.AlwaysNotifyEntity
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

internal suspend fun ConversationViewModel.setBypassDnd(bypassDnd: Boolean) {
    if (bypassDnd) {
        alwaysNotifyDao.upsert(AlwaysNotifyEntity(roomId))
    } else {
        alwaysNotifyDao.deleteById(roomId)
    }
    // The change is raised only after the DAO write returns, so listeners that reload see the new
    // state; it names activeRoomIdState.value rather than roomId.
    ChangeDelegateRegistry.notifyAll(setOf(Change2.RoomEvent.StateEvent.AlwaysNotify(activeRoomIdState.value)))
}

/** The coroutine that ConversationViewModel::setBypassDnd launches. */
internal fun setBypassDndBlock(bypassDnd: Boolean, viewModel: ConversationViewModel): suspend CoroutineScope.() -> Unit = { viewModel.setBypassDnd(bypassDnd) }

/** The rooms whose messages notify even under Do Not Disturb. */
private val ConversationViewModel.alwaysNotifyDao get() = get<BeeperRoomDatabase>().alwaysNotifyDao()
