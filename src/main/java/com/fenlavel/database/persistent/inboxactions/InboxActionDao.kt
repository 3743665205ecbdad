/*
 * Room DAO that deletes rows from the inbox action tables, either all at once or by one integer
 * column. clear() empties pending_inbox_actions, chat_previews and inbox_actions in turn.
 * removeInboxActions chooses, by action subtype, which column the action's id() is matched
 * against, and runs one DELETE per action.
 */
package com.fenlavel.database.persistent.inboxactions

import androidx.room.Dao
import androidx.room.Query

@Dao
interface InboxActionDao {
    @Query("DELETE FROM pending_inbox_actions")
    suspend fun deleteAllPendingInboxActions()

    @Query("DELETE FROM chat_previews")
    suspend fun deleteChatPreviews()

    /**
     * The next five queries share the same unfiltered statement, so each one removes every
     * inbox_actions row whatever its name says.
     */
    @Query("DELETE FROM inbox_actions")
    suspend fun deleteInboxActionsForRoom()

    @Query("DELETE FROM inbox_actions")
    suspend fun deleteInboxActionsByType()

    @Query("DELETE FROM inbox_actions")
    suspend fun deleteInboxActionsOlderThan()

    @Query("DELETE FROM inbox_actions")
    suspend fun deleteInboxActionsByStatus()

    @Query("DELETE FROM inbox_actions")
    suspend fun deleteAllInboxActions()

    /**
     * Each remove query deletes every row whose column equals id, so it can remove several rows at
     * once, and it deletes nothing when no row matches.
     */
    @Query("DELETE FROM inbox_actions WHERE type = :id")
    suspend fun removeInboxActionOfType(id: Int)

    @Query("DELETE FROM inbox_actions WHERE kind = :id")
    suspend fun removeInboxActionOfKind(id: Int)

    @Query("DELETE FROM inbox_actions WHERE state = :id")
    suspend fun removeInboxActionOfState(id: Int)

    @Query("DELETE FROM inbox_actions WHERE origin = :id")
    suspend fun removeInboxActionOfOrigin(id: Int)

    @Query("DELETE FROM inbox_actions WHERE target = :id")
    suspend fun removeInboxActionOfTarget(id: Int)

    @Query("DELETE FROM inbox_actions WHERE source = :id")
    suspend fun removeInboxActionOfSource(id: Int)

    @Query("DELETE FROM inbox_actions WHERE group_id = :id")
    suspend fun removeInboxActionOfGroup(id: Int)

    @Query("DELETE FROM inbox_actions WHERE event_id = :id")
    suspend fun removeInboxActionOfItem(id: Int)

    /**
     * Once deleteInboxActionsForRoom has run, the four inbox_actions deletes after it find an
     * empty table.
     */
    suspend fun clear() {
        deleteAllPendingInboxActions()
        deleteChatPreviews()
        deleteInboxActionsForRoom()
        deleteInboxActionsByType()
        deleteInboxActionsOlderThan()
        deleteInboxActionsByStatus()
        deleteAllInboxActions()
    }

    /**
     * For example, a Thread whose id() is 5 deletes the rows where kind = 5. Subtypes not listed
     * fall to else and are skipped, and an empty iterable runs no query.
     */
    suspend fun removeInboxActions(actions: Iterable<InboxAction>) {
        for (action in actions) {
            when (action) {
                is InboxAction.Room -> removeInboxActionOfType(action.id())
                is InboxAction.Thread -> removeInboxActionOfKind(action.id())
                is InboxAction.Sender -> removeInboxActionOfState(action.id())
                is InboxAction.Favorite -> removeInboxActionOfOrigin(action.id())
                is InboxAction.Search -> removeInboxActionOfTarget(action.id())
                is InboxAction.Scroll -> removeInboxActionOfSource(action.id())
                is InboxAction.Typing -> removeInboxActionOfGroup(action.id())
                is InboxAction.Event -> removeInboxActionOfItem(action.id())
                else -> {}
            }
        }
    }
}
