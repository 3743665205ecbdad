/*
 * Holds several small schema steps in one class: the caller supplies the version pair and variant
 * selects the SQL. migrate works on an SqlDatabase and handles variants 4 and 5, while
 * migrateConnection works on an SQLiteConnection and handles 0 to 3. Any variant a method does not
 * match falls through to the SchemaMigration implementation.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import app.room.validation.SchemaMigration
import database.SqlDatabase
import androidx.sqlite.SQLiteConnection

@Suppress("ClassName")
class MiscSchemaMigration(
    startVersion: Int,
    endVersion: Int,
    val variant: Int
) : SchemaMigration(startVersion, endVersion) {
    override fun migrate(db: SqlDatabase) {
        when (variant) {
            // Variant 5 leaves migrate empty and does not call super.
            5 -> {}
            4 -> {
                // Rebuilding lets the table take this definition, with a composite primary key and
                // a cascading foreign key to BridgeState, which ALTER TABLE cannot add to an
                // existing table.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS BridgeRemoteState_temp (remoteId TEXT NOT NULL, remoteName TEXT, bridgeKey TEXT NOT NULL, timestamp INTEGER, error TEXT, hasError INTEGER NOT NULL, message TEXT, ok INTEGER NOT NULL, reason TEXT, stateEvent TEXT NOT NULL, info_node TEXT, info_warmingUp INTEGER, info_firstConnectedTime TEXT, PRIMARY KEY(remoteId, bridgeKey), FOREIGN KEY(bridgeKey) REFERENCES BridgeState(bridgeKey) ON UPDATE NO ACTION ON DELETE CASCADE " +
                        ")"
                )

                // SELECT * copies by position, so the old table must have exactly these 13 columns
                // in this order; a different count fails, and a different order puts values into
                // the wrong columns.
                db.execSQL("INSERT INTO BridgeRemoteState_temp select * from BridgeRemoteState")

                db.execSQL("DROP TABLE BridgeRemoteState")

                db.execSQL("ALTER TABLE BridgeRemoteState_temp RENAME TO BridgeRemoteState")
            }

            else -> {
                super.migrate(db)
            }
        }
    }

    override fun migrateConnection(connection: SQLiteConnection) {
        when (variant) {
            3 -> {
                h_2.h(
                    connection,
                    "ALTER TABLE `RoomLabels` ADD COLUMN `showInInbox` INTEGER NOT NULL DEFAULT 0",
                )
            }

            2 -> {
                // The DEFAULT fills every existing row with 'feature_flags', as SQLite requires
                // when a NOT NULL column is added.
                h_2.h(
                    connection,
                    "ALTER TABLE `BridgeFeatureFlags` ADD COLUMN `featureFlagsId` TEXT NOT NULL DEFAULT 'feature_flags'",
                )
            }

            1 -> {
                h_2.h(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `AlwaysNotifyEntity` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))",
                )
            }

            0 -> {
                h_2.h(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `SyncInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `numberOfRooms` INTEGER NOT NULL, `numberOfEvents` INTEGER NOT NULL, `backgroundSync` INTEGER NOT NULL)",
                )
            }

            else -> {
                super.migrateConnection(connection)
            }
        }
    }
}
