package androidx.work.impl.model

import androidx.sqlite.SQLiteConnection
import androidx.work.Data

// Shared function object keyed by a string; c selects which statement runs.
class d0_2(key: String, kind: Int) : (Any?) -> Any? {
    /**
     * Selects the statement. Values outside 0 to 3 run the SpaceLabel delete.
     */
    @JvmField
    val c: Int = kind

    @JvmField
    val d: String = key

    override fun invoke(o: Any?): Any? {
        // Every branch needs a connection, so a non-connection argument throws here, before any
        // statement is prepared.
        val connection = o as SQLiteConnection
        return when (c) {
            0 -> {
                // Collects the stored output Data of every prerequisite of work d. There is no
                // ORDER BY, so the list order is unspecified.
                val statement = connection.prepare(
                    "SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)"
                )
                try {
                    statement.bindText(1, d)
                    val list = ArrayList<Data>()
                    while (statement.step()) {
                        val blob = statement.getBlob(0)
                        list.add(Data.fromByteArray(blob))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val statement = connection.prepare(
                    "UPDATE Messages SET echo_isRetryScheduled = 0, echo_state = 'FAILURE' WHERE echo_echoId = ? AND echo_state != 'SENT'"
                )
                try {
                    statement.bindText(1, d)
                    statement.step()
                } finally {
                    statement.close()
                }
                // Write branches return Unit, so callers get no affected-row count.
                Unit
            }
            2 -> {
                val statement = connection.prepare("DELETE FROM ChatPreview WHERE roomId = ?")
                try {
                    statement.bindText(1, d)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            3 -> {
                val statement = connection.prepare(
                    "SELECT CASE WHEN (isLowPriority = 1 AND isMergedChat = 0) OR hideFromInbox = 1 THEN 1 ELSE 0 END FROM ChatPreview WHERE roomId = ?"
                )
                try {
                    statement.bindText(1, d)
                    // Stays null when no preview row exists for the room or when the computed
                    // value is NULL.
                    var hidden: Boolean? = null
                    if (statement.step()) {
                        val value: Int? = if (statement.isNull(0)) null else statement.getLong(0).toInt()
                        if (value != null) {
                            hidden = value != 0
                        }
                    }
                    hidden
                } finally {
                    statement.close()
                }
            }
            else -> {
                val statement = connection.prepare("DELETE FROM SpaceLabel WHERE roomId = ?")
                try {
                    statement.bindText(1, d)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
    }
}
