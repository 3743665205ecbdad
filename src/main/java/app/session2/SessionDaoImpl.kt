/*
 * Implements the session DAO on a RoomDatabase. Writes go through upsertAdapter, which pairs an
 * INSERT adapter with an UPDATE adapter that bind the entity's eleven columns in the same order.
 * Reads share readAll, run once inside a suspending read and once inside a flow watching
 * booper_sessions, so observers get a new list after each change to that table.
 */
package app.session2

import androidx.compose.material.ripple.i_2
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.K
import androidx.sqlite.e0
import app.filecache.BaseDecoder
import kotlinx.coroutines.flow.Flow
import androidx.sqlite.SQLiteStatement

class SessionDaoImpl(database: RoomDatabase) : SessionDao {
    private val roomDatabase = database

    // Inserts a session and updates the row with the same id when it already exists
    val upsertAdapter = i_2(SessionInsertAdapter(), 2, SessionUpdateAdapter())

    override suspend fun upsert(user: BooperSession) {
        // Runs writable and inside a transaction, so the insert-or-update is applied as one unit.
        performSuspending(roomDatabase, false, true) { upsertAdapter.upsert(it, user) }
    }

    /**
     * createFlow re-runs readAll whenever booper_sessions is invalidated; false means the read is
     * not wrapped in a transaction.
     */
    override fun observeAll(): Flow<List<BooperSession>> =
        createFlow(roomDatabase, false, arrayOf("booper_sessions")) { readAll(it) }

    /**
     * Read-only and outside a transaction: one snapshot of all rows.
     */
    override suspend fun getAll(): List<BooperSession> =
        performSuspending(roomDatabase, true, false) { readAll(it) }

    /** Reads every row of booper_sessions ("SELECT * FROM booper_sessions"). */
    private fun readAll(connection: SQLiteConnection): List<BooperSession> =
        connection.prepare("SELECT * FROM booper_sessions").use { statement ->
            val columns = listOf(
                "userId", "analyticsId", "accessToken", "name", "email", "apiServer", "avatarUri", "id",
                "formattedName", "familyName", "givenName",
            ).map { getColumnIndexOrThrow(statement, it) }
            // Index i follows the order of the name list above, which is also the constructor's
            // parameter order; text(i) yields null for an SQL NULL cell instead of reading text.
            val text = { i: Int -> if (statement.isNull(columns[i])) null else statement.getText(columns[i]) }
            val list = ArrayList<BooperSession>()
            while (statement.step()) {
                // Non-null properties are forced with !!, so a NULL in any of them, for example
                // apiServer, throws NullPointerException; only indexes 6, 8, 9 and 10 may stay
                // null.
                list.add(
                    BooperSession(
                        text(0)!!, text(1)!!, text(2)!!, text(3)!!, text(4)!!, text(5)!!, text(6), text(7)!!,
                        text(8), text(9), text(10),
                    )
                )
            }
            list
        }

    /** @suppress */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    class SessionInsertAdapter : BaseDecoder() {
        override fun bind(
            statement: SQLiteStatement,
            entity: Any?,
        ) {
            // The cast throws ClassCastException for anything but a BooperSession; slots 1 to 11
            // follow the INSERT column order.
            entity as BooperSession
            statement.e0(1, entity.userId)
            statement.e0(2, entity.analyticsId)
            statement.e0(3, entity.accessToken)
            statement.e0(4, entity.name)
            statement.e0(5, entity.email)
            statement.e0(6, entity.apiServer)
            if (entity.avatarUri == null) statement.K(7) else statement.e0(7, entity.avatarUri)
            statement.e0(8, entity.id)
            if (entity.formattedName == null) statement.K(9) else statement.e0(9, entity.formattedName)
            if (entity.familyName == null) statement.K(10) else statement.e0(10, entity.familyName)
            if (entity.givenName == null) statement.K(11) else statement.e0(11, entity.givenName)
        }

        /**
         * Eleven placeholders, matched one-to-one to bind's slots 1 to 11.
         */
        override fun createQuery(): String =
            "INSERT INTO `booper_sessions` (`userId`,`analyticsId`,`accessToken`,`name`,`email`,`apiServer`,`avatarUri`,`id`,`formattedName`,`familyName`,`givenName`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    }

    /** @suppress */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    class SessionUpdateAdapter : BaseDecoder() {
        override fun bind(
            statement: SQLiteStatement,
            entity: Any?,
        ) {
            entity as BooperSession
            // The id is read once and bound twice, as the new id value in slot 8 and as the WHERE
            // key in slot 12, so the update rewrites the row with that same id.
            val _tmpid: String = entity.id
            statement.e0(1, entity.userId)
            statement.e0(2, entity.analyticsId)
            statement.e0(3, entity.accessToken)
            statement.e0(4, entity.name)
            statement.e0(5, entity.email)
            statement.e0(6, entity.apiServer)
            if (entity.avatarUri == null) statement.K(7) else statement.e0(7, entity.avatarUri)
            statement.e0(8, _tmpid)
            if (entity.formattedName == null) statement.K(9) else statement.e0(9, entity.formattedName)
            if (entity.familyName == null) statement.K(10) else statement.e0(10, entity.familyName)
            if (entity.givenName == null) statement.K(11) else statement.e0(11, entity.givenName)
            statement.e0(12, _tmpid)
        }

        /**
         * Twelve placeholders: eleven SET values, then the WHERE id; an id with no row updates
         * nothing.
         */
        override fun createQuery(): String =
            "UPDATE `booper_sessions` SET `userId` = ?,`analyticsId` = ?,`accessToken` = ?,`name` = ?,`email` = ?,`apiServer` = ?,`avatarUri` = ?,`id` = ?,`formattedName` = ?,`familyName` = ?,`givenName` = ? WHERE `id` = ?"
    }
}
