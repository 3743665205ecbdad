/*
 * Gathers the database's schema migration steps into a single list of Migration objects. Most
 * entries build a shared migration class from a from version, a to version and often a third
 * number. Two steps are instead written inline as anonymous SchemaMigration subclasses whose
 * migrate override passes raw SQL to execSQL.
 */
package app.database.migrations

import androidx.room.migration.Migration
import app.room.validation.SchemaMigration
import supportdb.SqlDatabase

/**
 * As a Kotlin object it builds the list once, on first access, and every reader gets the same
 * Migration instances.
 */
@Suppress("LargeClass")
object AppMigrations {
    /**
     * Entries are not in version order: 265 -> 266 comes before 264 -> 265. One class can also
     * serve several steps, e.g. MiscSchemaMigration for 110 -> 111 and 231 -> 232.
     */
    val migrations = listOf<Migration>(
        // version 60 to 61
        // Deletes rows stored under the empty group id 'group:' or the all-zero group id.
        object : SchemaMigration(60, 61) {
            override fun migrate(db: SqlDatabase) {
                // Each table keeps the id under its own column name (chatId, matrixId and roomId),
                // and all three statements match the same two literal values. No statement depends
                // on another's result.
                db.execSQL("DELETE FROM Messages WHERE chatId = 'group:' OR chatId = 'group:00000000-0000-0000-0000-000000000000'")
                db.execSQL("DELETE FROM ChatPreviewEntity WHERE matrixId = 'group:' OR matrixId = 'group:00000000-0000-0000-0000-000000000000'")
                db.execSQL("DELETE FROM Rooms WHERE roomId = 'group:' OR roomId = 'group:00000000-0000-0000-0000-000000000000'")
            }
        },
        MiscSchemaMigration(110, 111, 4),
        IndexRevertMigration(153, 154),
        AttachmentTypeMigration(175, 176),
        TimelineIdMigration(183, 184),
        ChatDatabaseMigration(185, 186, 3),
        ScheduledSendMigration(199, 200, 5),
        ChatDatabaseMigration2(202, 203, 5),
        VersionedColumnMigration(204, 205, 4),
        ContactsTablesMigration(207, 208, 4),
        VersionedChatMigration(208, 209, 6),
        ActionAndRoomsMigration(210, 211, 0),
        RoomsDraftsMigration(211, 212, 4),
        androidx.work.impl.c0_2(213, 214, 5),
        PollFieldsMigration(214, 215, 4),
        SenderAndRoomsMigration(224, 225, 4),
        VersionedMigration(225, 226, 5),
        MessagesImagePackMigration(228, 229, 6),
        androidx.work.impl.c0_2(230, 231, 6),
        MiscSchemaMigration(231, 232, 5),
        ChatDatabaseMigration(233, 234, 2),
        LinkPreviewMigration(234, 235),
        ScheduledSendMigration(235, 236, 0),
        ReactionsMigration(238, 239, 5),
        BridgeAndPollMigration(243, 244, 4),
        ChatSchemaMigration(244, 245, 4),
        ChatSchemaMigration(246, 247, 5),
        SenderAndRoomsMigration(247, 248, 3),
        PollResponsesMigration(248, 249, 4),
        MultiStepMigration(249, 250, 6),
        ScheduledSendMigration(265, 266, 4),
        // version 264 to 265
        // Adds the merged-chat columns, the MeltaVik table and a Messages index.
        object : SchemaMigration(264, 265) {
            override fun migrate(db: SqlDatabase) {
                // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given,
                // so existing ChatPreview rows get isMergedChat 0. The two nullable Chat columns
                // start as NULL.
                db.execSQL("ALTER TABLE `ChatPreview` ADD COLUMN `isMergedChat` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `Chat` ADD COLUMN `mergedAvatarPath` TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE `Chat` ADD COLUMN `spaceRoomId` TEXT DEFAULT NULL")
                // IF NOT EXISTS lets this statement and the index statement pass when the object
                // is already there. ADD COLUMN has no such form and is rejected for a column that
                // already exists.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MeltaVik` (`roomId` TEXT NOT NULL, PRIMARY KEY(`roomId`))")
                // roomId leads the index, so SQLite can use it for filters on roomId alone or on
                // roomId followed by timestamp, order and originalId, in that order.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Messages_roomId_timestamp_order_originalId` ON `Messages` (`roomId`, `timestamp`, `order`, `originalId`)")
            }
        },
        VersionedChatMigration(269, 270, 7)
    )
}
