/*
 * Adds two nullable text columns, state_features and member_action_features, to room_features,
 * then passes the same connection to the helper's migrate, leaving existing rows NULL in both
 * columns.
 */
package app.database.migrations

import app.util3.AppUtils
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.lowered.h_2
import app.room.validation.BaseMigration

class StateFeaturesMigration : BaseMigration (229, 230) {

    val schemaHelper = AppUtils()

    override fun migrate(connection: SQLiteConnection) {

        h_2.h(
            connection,
            "ALTER TABLE `room_features` ADD COLUMN `state_features` TEXT DEFAULT NULL"
        )
        h_2.h(
            connection,
            "ALTER TABLE `room_features` ADD COLUMN `member_action_features` TEXT DEFAULT NULL"
        )

        // Reached only after both ALTER calls return; if either throws, this helper step never
        // runs.
        schemaHelper.migrate(connection)
    }
}
