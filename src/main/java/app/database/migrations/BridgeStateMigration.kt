/*
 * Holds two migration steps, chosen by variant. Variant 1 covers version 226 to 227 and adds a
 * nullable mxid column to ContactBridgeLookup. Any other variant covers 192 to 193, and variant 0
 * replaces BridgeRemoteState with a BridgeAccountState table keyed by bridge_id and account_id.
 * After its SQL, each step passes the connection to the delegate built for its variant.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import converters.ServiceTypeConverter
import app.room.validation.ConnectionValidator
import room.Migration
import androidx.sqlite.SQLiteConnection

class BridgeStateMigration(
    val variant: Int
) : Migration(if (variant == 1) 226 else 192, if (variant == 1) 227 else 193) {

    /**
     * Only variant 0 takes the schema branch. Every other value goes to migrateServiceTypeId.
     */
    override fun migrate(connection: SQLiteConnection) = when (variant) {
        0 -> migrateBridgeStateSchema(connection)
        else -> migrateServiceTypeId(connection)
    }

    // Runs after the schema change of this version step
    val delegate: ConnectionValidator = if (variant == 1) ServiceTypeConverter() else BridgeAccountStateTable()

    /**
     * The cast at the end holds only when variant is not 1, which is the case for variant 0.
     */
    private fun migrateBridgeStateSchema(connection: SQLiteConnection) {
        h_2.h(connection, "DROP TABLE `BridgeRemoteState`")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `BridgeAccountState` (`bridge_id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `display_name` TEXT NOT NULL, `bridge_type` TEXT NOT NULL, `bridge_provider` TEXT NOT NULL, `bridge_state` TEXT NOT NULL, `network_name` TEXT, `network_display_name` TEXT, `profile_phone` TEXT, `profile_email` TEXT, `profile_username` TEXT, `profile_name` TEXT, `profile_avatar` TEXT, `account_state` TEXT, `account_state_error` TEXT, `account_state_message` TEXT, `account_state_user_action` TEXT, `account_state_should_show_error` INTEGER, `local_bridge_setup_intent` TEXT, `devices` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`bridge_id`, `account_id`))")
        (delegate as BridgeAccountStateTable).validateConnection(connection)
    }

    /**
     * The cast at the end holds only when variant is 1, where delegate is a ServiceTypeConverter.
     */
    private fun migrateServiceTypeId(connection: SQLiteConnection) {
        h_2.h(connection, "ALTER TABLE `ContactBridgeLookup` ADD COLUMN `mxid` TEXT DEFAULT NULL")
        (delegate as ServiceTypeConverter).validateConnection(connection)
    }
}
