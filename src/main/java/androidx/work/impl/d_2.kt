/*
 * Runs one column addition chosen by c. With 0, the SqlDatabase overload adds out_of_quota_policy,
 * and with 1, the SQLiteConnection overload adds stop_reason defaulting to -256. Any other case
 * defers to SchemaMigration, and the shared d migrates 11 to 12 using 0.
 */
package androidx.work.impl

import migration.SchemaMigration
import sqlitedb.SqlDatabase
import androidx.sqlite.SQLiteConnection

/** A schema migration whose statement is chosen by [c]. */
class d_2(startVersion: Int, endVersion: Int, @JvmField val c: Int) : SchemaMigration(startVersion, endVersion) {
    override fun migrate(db: SqlDatabase) {
        when (c) {
            0 -> db.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0")
            else -> super.migrate(db)
        }
    }

    override fun migrate(connection: SQLiteConnection) {
        when (c) {
            1 -> androidx.sqlite.lowered.h_2.h(
                connection,
                "ALTER TABLE `WorkSpec` ADD COLUMN `stop_reason` INTEGER NOT NULL DEFAULT -256"
            )
            else -> super.migrate(connection)
        }
    }

    companion object {
        @JvmField val d = d_2(11, 12, 0)
    }
}
