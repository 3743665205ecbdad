package app.velsavio

import androidx.sqlite.SQLiteConnection

/**
 * Writes a new localEchoFlags value onto the SpaceLabel row with the given roomId, as a callback
 * that receives an SQLite connection.
 */
class SpaceLabelEchoFlagsUpdate(
    @JvmField val localEchoFlags: Long,
    @JvmField val roomId: String,
) : (Any?) -> Any {

    override fun invoke(p: Any?): Any {
        val received = p as SQLiteConnection
        val statement = received.prepare("UPDATE SpaceLabel SET localEchoFlags = ? WHERE roomId = ?")
        try {
            statement.bindLong(1, localEchoFlags)
            statement.bindText(2, roomId)
            // A single step runs the update; a roomId that matches no row changes nothing.
            statement.step()
        } finally {
            // Closing in finally frees the statement even when binding or stepping throws.
            statement.close()
        }
        return Unit
    }
}
