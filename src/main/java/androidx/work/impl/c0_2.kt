package androidx.work.impl

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.database2.LagDatabaseOpenDelegate

/**
 * A schema step whose work is chosen by [c]. Case 7 is the lag database's step from version 1 to
 * 2, which adds the PushPayload table; other cases defer to the base class.
 */
class c0_2(startVersion: Int, endVersion: Int, @JvmField val c: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        when (c) {
            7 -> LagDatabaseOpenDelegate.createPushPayloadTable(connection)
            else -> super.migrate(connection)
        }
    }
}
