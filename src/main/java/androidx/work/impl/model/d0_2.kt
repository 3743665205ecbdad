/*
 * Runs one SQL statement, bound to a single string key, on a SQLiteConnection passed as the
 * argument. Kind 0 collects the output Data of each prerequisite of a work spec, kind 1 marks an
 * unsent message echo as failed, and any other kind deletes the room's SpaceLabel rows. Each call
 * prepares, binds, steps and closes its own statement.
 */
package androidx.work.impl.model

import androidx.sqlite.SQLiteConnection
import androidx.work.Data

// Shared function object keyed by a string; c selects which statement runs.
class d0_2(key: String, kind: Int) : (Any?) -> Any? {
    /**
     * Selects the statement. Values outside 0 to 3 run the SpaceLabel delete (2 and 3 were
     * ChatPreviewDao2's, d0_2ChatPreviewDao2.kt).
     */
    @JvmField
    val c: Int = kind

    /**
     * Bound as the only parameter of every statement: a work spec id, an echo id or a room id.
     */
    @JvmField
    val d: String = key

    override fun invoke(o: Any?): Any? {
        // Every branch needs a connection, so the cast is done once up front and fails for any
        // other argument type.
        val connection = o as SQLiteConnection
        return when (c) {
            0 -> {
                val statement = connection.prepare(
                    "SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)"
                )
                try {
                    statement.bindText(1, d)
                    val list = ArrayList<Data>()
                    // Each prerequisite row adds one Data decoded from its blob; a work spec with
                    // no prerequisites gives an empty list.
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
                    // A single step runs the update; rows already in SENT are left as they are,
                    // and an unknown echo id changes nothing.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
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
