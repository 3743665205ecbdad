/*
 * Runs one of two state-update adapters of InboxActionDaoImpl on a given connection, chosen by
 * kind.
 */
package app.inbox.db

import androidx.sqlite.SQLiteConnection

class InboxActionUpdateLambda(
    val repository: InboxActionDaoImpl,
    val update: ActionStateUpdate,
    val kind: Int,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        // Only 0 is tested, so any other kind, such as 1 or -3, takes the low-priority adapter.
        when (kind) {
            // updateMarkAsReadState body
            0 -> repository.__updateStateAdapterOfMarkAsReadInboxAction.handle(_connection, update)
            // updateLowPriorityState body
            else -> repository.__updateStateAdapterOfSetLowPriorityInboxAction.handle(_connection, update)
        }
    }
}
