package app.velsavio

import kotlinx.coroutines.g0_2
import androidx.sqlite.SQLiteConnection

// Kind 0 renames a label and returns the changed row count; any other kind removes a child account.
class SpaceLabelWriteAction(
    @JvmField val name: String?,
    @JvmField val roomIdOrChildAccountId: String,
    @JvmField val kind: Int,
) : (Any?) -> Any {

    /**
     * Runs one of two SQLite writes on the connection passed as the callback argument, with the
     * statement chosen by the kind fixed at construction. The name field does double duty: it is
     * the new label name for kind 0 and the parent room id for the delete, where it must be
     * non-null.
     */
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                val received = p as SQLiteConnection
                val statement = received.prepare("UPDATE SpaceLabel SET name = ? WHERE roomId = ?")
                try {
                    val it = name
                    // A null name binds SQL NULL, so the label's name is cleared and the update
                    // still runs.
                    if (it == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, it)
                    }
                    statement.bindText(2, roomIdOrChildAccountId)
                    statement.step()
                    // The return value is taken from the same connection after stepping, before
                    // finally closes the statement.
                    return g0_2.y(received)
                } finally {
                    statement.close()
                }
            }
            else -> {
                val received2 = p as SQLiteConnection
                val statement2 = received2.prepare("DELETE FROM SpaceLabelChildAccount WHERE parentRoomId = ? AND childAccountId = ?")
                try {
                    // A null name throws NullPointerException here before any delete runs, and
                    // finally still closes the statement.
                    statement2.bindText(1, name!!)
                    statement2.bindText(2, roomIdOrChildAccountId)
                    statement2.step()
                } finally {
                    statement2.close()
                }
                return Unit
            }
        }
    }
}
