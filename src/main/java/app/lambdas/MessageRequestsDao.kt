/*
 * A Room DAO for the MessageRequestsLastViewedAt table: it clears the table, reads its rows, and
 * writes a list of entities. Each of the three calls hands the database and a lambda to a_2.f. The
 * read passes the flag pair (true, false) and both writes pass (false, true). processItems relies
 * on DispatchLambda kind 0, which reads insertAdapter from this object.
 */
package app.lambdas

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

public class MessageRequestsDao(database: RoomDatabase) : SuspendWork {
    val database: RoomDatabase
    val insertAdapter: LastViewedAtInsertAdapter

    override suspend fun awaitUnit() {
        // DispatchFunction kind 0 deletes every row (DELETE FROM MessageRequestsLastViewedAt).
        androidx.room.util.a_2.f(database, false, true, DispatchFunction(0))
    }

    override suspend fun awaitLambda(): Any? {
        // The stored rows, read by UiFunctionDispatcher kind 0 (SELECT * FROM
        // MessageRequestsLastViewedAt); BridgeLookup(0) was in no file.
        return androidx.room.util.a_2.f(database, true, false, UiFunctionDispatcher(0))
    }

    override suspend fun processItems(list: List<Any>) {
        // DispatchLambda kind 0 casts this list to List<MessageRequestsLastViewedAtEntity>, so
        // elements of any other type fail when the lambda runs.
        androidx.room.util.a_2.f(database, false, true, DispatchLambda(this, 0, list))
    }

    init {
        this.database = database
        this.insertAdapter = LastViewedAtInsertAdapter()
    }

    class LastViewedAtInsertAdapter : EntityInsertAdapter<MessageRequestsLastViewedAtEntity>() {
        override fun createQuery(): String {
            // accountId is the primary key, so writing one account again replaces its earlier
            // lastViewedAtMs.
            return "INSERT OR REPLACE INTO `MessageRequestsLastViewedAt` (`accountId`,`lastViewedAtMs`) VALUES (?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: MessageRequestsLastViewedAtEntity) {
            // Positions 1 and 2 match the column order in the INSERT above.
            statement.bindText(1, entity.accountId)
            statement.bindLong(2, entity.lastViewedAtMs)
        }
    }
}
