/*
 * Moves the schema from 261 to 262 by adding a NOT NULL integer column to SpaceLabel, then passes
 * the same connection to postMigrationStep.o.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import io.sentry.config.b_2
import room.Migration
import androidx.sqlite.SQLiteConnection

/**
 * Adds a flag column to `SpaceLabel`, then runs [postMigrationStep].
 */
class SpaceLabelMigration261To262 : Migration(261, 262) {

    override fun migrate(connection: SQLiteConnection) {
        // SQLite needs a default when an added column is NOT NULL, so every existing SpaceLabel
        // row gets 1.
        h_2.h(
            connection,
            "ALTER TABLE `SpaceLabel` ADD COLUMN `isBeeperLabel` INTEGER NOT NULL DEFAULT 1",
        )
        postMigrationStep.o(connection)
    }
    val postMigrationStep = b_2(26)
}
