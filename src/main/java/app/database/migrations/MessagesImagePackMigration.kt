/*
 * Applies one schema step per instance, chosen by `step`, so that a single class can be registered
 * for several consecutive version ranges. Steps 0 to 5 run through the `SQLiteConnection` overload
 * and step 6 through the `SupportSQLiteDatabase` overload. Any other value in either overload goes
 * to the base `Migration` implementation. No branch drops or rewrites existing data, and the `IF
 * NOT EXISTS` forms let those statements run against a database that already has the object.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.execSQL

/**
 * `from` and `to` are passed straight to Room, and `step` alone decides which branch runs, so the
 * same `step` given with different versions still runs the same SQL.
 */
internal class MessagesImagePackMigration(from: Int, to: Int, val step: Int) :
    Migration(from, to) {
    override fun migrate(db: SupportSQLiteDatabase) {
        when (step) {
            6 -> {
                // Indexes `echo_state` so that queries filtering `Messages` by that column need
                // not scan the whole table; `IF NOT EXISTS` turns a repeated run into a no-op.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Messages_echo_state` on `Messages` (`echo_state`)")
            }
            else -> super.migrate(db)
        }
    }

    /**
     * Handles steps 0 to 5. Step 6 exists only in the `SupportSQLiteDatabase` overload above, and
     * any other step goes to the base class.
     */
    override fun migrate(connection: SQLiteConnection) {
        when (step) {
            0 -> {
                // `client`, `timestamp` and `location` are NOT NULL with no default, so every
                // insert into `RecoveryCodeInfo` must supply them.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `RecoveryCodeInfo` " +
                            "(`id` INTEGER NOT NULL, " +
                            "`client` TEXT NOT NULL, " +
                            "`timestamp` INTEGER NOT NULL, " +
                            "`location` TEXT NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
            }

            1 -> {
                // Both location columns are nullable with a NULL default, so existing messages
                // read NULL for them.
                connection.execSQL("ALTER TABLE `Messages` ADD COLUMN `location_static_zoomLevel` INTEGER DEFAULT NULL")
                connection.execSQL("ALTER TABLE `Messages` ADD COLUMN " + "`location_static_description` TEXT DEFAULT NULL")
            }

            // Runs no SQL; this branch keeps step 2 from reaching the base class.
            2 -> { // do nothing
            }

            3 -> {
                // `joinRule` is added to both `ChatPreview` and `Rooms` as nullable text, so
                // existing rows in each table read NULL until written.
                connection.execSQL(
                    "ALTER TABLE `ChatPreview` ADD COLUMN " +
                            "`joinRule` TEXT DEFAULT NULL"
                )
                connection.execSQL(
                    "ALTER TABLE `Rooms` ADD COLUMN `joinRule` TEXT DEFAULT NULL"
                )
            }

            4 -> {
                // SQLite rejects an added NOT NULL column that lacks a non-null default. DEFAULT 0
                // satisfies that rule and sets every existing `FeatureFlags` row to 0.
                connection.execSQL(
                    "ALTER TABLE `FeatureFlags` ADD COLUMN " +
                            "`enableGroupChatManagement` INTEGER NOT NULL DEFAULT 0"
                )
            }

            // Adds six nullable `contentsource_*` columns to `Messages`, then the image-pack
            // tables. `ImagePackImage` rows are keyed by `packId` plus `shortcode`, so a shortcode
            // is unique only within its pack, and ON DELETE CASCADE drops a pack's images with it
            // when foreign keys are enforced. `ImagePackRoomSelection` holds one `selectionMode`
            // per `roomId` and `stateKey` pair.
            5 -> { // content source + image pack tables

                // ── Messages: add 6 content-source columns ──
                connection.execSQL(
                    "ALTER TABLE `Messages` ADD COLUMN " +
                            "`contentsource_bridgeName` TEXT DEFAULT NULL"
                )
                connection.execSQL(
                    "ALTER TABLE `Messages` ADD COLUMN " +
                            "`contentsource_roomId` TEXT DEFAULT NULL"
                )
                connection.execSQL(
                    "ALTER TABLE `Messages` ADD COLUMN " +
                            "`contentsource_senderId` TEXT DEFAULT NULL"
                )
                connection.execSQL(
                    "ALTER TABLE `Messages` ADD COLUMN " +
                            "`contentsource_eventType` TEXT DEFAULT NULL"
                )
                connection.execSQL(
                    "ALTER TABLE `Messages` ADD COLUMN " +
                            "`contentsource_stateKey` TEXT DEFAULT NULL"
                )
                connection.execSQL(
                    "ALTER TABLE `Messages` ADD COLUMN " +
                            "`contentsource_shortcode` TEXT DEFAULT NULL"
                )

                // ── ImagePack table ──
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `ImagePack` (" +
                            "`packId` TEXT NOT NULL, " +
                            "`roomId` TEXT NOT NULL, " +
                            "`stateKey` TEXT NOT NULL, " +
                            "`eventType` TEXT NOT NULL, " +
                            "`eventId` TEXT, " +
                            "`senderId` TEXT, " +
                            "`originServerTs` INTEGER, " +
                            "`displayName` TEXT, " +
                            "`avatarUrl` TEXT, " +
                            "`attribution` TEXT, " +
                            "`rawUsageJson` TEXT, " +
                            "`supportsEmoticon` INTEGER NOT NULL DEFAULT 0, " +
                            "`supportsSticker` INTEGER NOT NULL DEFAULT 0, " +
                            "`isDeleted` INTEGER NOT NULL DEFAULT 0, " +
                            "PRIMARY KEY(`packId`))"
                )
                // The index is unique over `roomId`, `stateKey` and `eventType`, so inserting a
                // second pack with the same three values fails even when its `packId` differs.
                connection.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS " +
                            "`index_ImagePack_roomId_stateKey_eventType` " +
                            "ON `ImagePack` (`roomId`, `stateKey`, `eventType`)"
                )
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                            "`index_ImagePack_roomId` ON `ImagePack` (`roomId`)"
                )
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                            "`index_ImagePack_supportsSticker` ON `ImagePack` (`supportsSticker`)"
                )
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                            "`index_ImagePack_supportsEmoticon` ON `ImagePack` (`supportsEmoticon`)"
                )

                // ── ImagePackImage table ──
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `ImagePackImage` (" +
                            "`packId` TEXT NOT NULL, " +
                            "`shortcode` TEXT NOT NULL, " +
                            "`mxcUrl` TEXT NOT NULL, " +
                            "`body` TEXT, " +
                            "`mimeType` TEXT, " +
                            "`size` INTEGER, " +
                            "`width` INTEGER, " +
                            "`height` INTEGER, " +
                            "`rawInfoJson` TEXT, " +
                            "`shortcodeValid` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`packId`, `shortcode`), " +
                            "FOREIGN KEY(`packId`) REFERENCES `ImagePack`(`packId`) " +
                            "ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                // Indexes `packId`, the column whose foreign key points at `ImagePack`, so that
                // per-pack reads and cascading deletes can find a pack's images directly.
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                            "`index_ImagePackImage_packId` ON `ImagePackImage` (`packId`)"
                )
                // This index on `mxcUrl` is not unique, so the same image URL may appear in
                // several packs.
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                            "`index_ImagePackImage_mxcUrl` ON `ImagePackImage` (`mxcUrl`)"
                )

                // ── ImagePackRoomSelection table ──
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `ImagePackRoomSelection` (" +
                            "`roomId` TEXT NOT NULL, " +
                            "`stateKey` TEXT NOT NULL, " +
                            "`selectionMode` TEXT NOT NULL, " +
                            "PRIMARY KEY(`roomId`, `stateKey`))"
                )
            }

            else -> super.migrate(connection)
        }
    }
}
