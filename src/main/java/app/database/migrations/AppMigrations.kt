package app.database.migrations

import app.room.validation.SchemaMigration
import supportdb.SqlDatabase

@Suppress("LargeClass")
object AppMigrations {
    /**
     * Entries are not in version order: 265 -> 266 comes before 264 -> 265. One class can also
     * serve several steps, e.g. Migrations110And231 for 110 -> 111 and 231 -> 232.
     */
    val migrations = listOf<SchemaMigration>(
        // version 60 to 61
        // Deletes rows stored under the empty group id 'group:' or the all-zero group id.
        object : SchemaMigration(60, 61) {
            override fun migrate(db: SqlDatabase) {
                // Each delete matches both forms of the id. Where no such rows exist the
                // statements change nothing, so repeating them is harmless.
                db.execSQL("DELETE FROM Messages WHERE chatId = 'group:' OR chatId = 'group:00000000-0000-0000-0000-000000000000'")
                db.execSQL("DELETE FROM ChatPreviewEntity WHERE matrixId = 'group:' OR matrixId = 'group:00000000-0000-0000-0000-000000000000'")
                db.execSQL("DELETE FROM Rooms WHERE roomId = 'group:' OR roomId = 'group:00000000-0000-0000-0000-000000000000'")
            }
        },
        Migrations110And231(110, 111, 4),
        StringUtilsContentChange153To154(153, 154),
        AttachmentDownloadTypeChange175To176(175, 176),
        AccountEntityTimelineChange183To184(183, 184),
        Migrations185And233(185, 186, 3),
        Migrations199And235And265(199, 200, 5),
        AddTimelineStateTable202To203(202, 203, 5),
        AddVersionedLastEventIdAndOrder204To205(204, 205, 4),
        AddIndexForNotifiedChat207To208(207, 208, 4),
        Migrations208And269(208, 209, 6),
        MigrateBridgeNameToVersionedChat210To211(210, 211, 0),
        ConvertDraftThumbnailUrlToDraftMediaState211To212(211, 212, 4),
        androidx.work.impl.c0_2(213, 214, 5),
        AddPollInfo214To215(214, 215, 4),
        Migrations224And247(224, 225, 4),
        ConvertProtocolIdToPlatformId225To226(225, 226, 5),
        AddInReplyToColumn228To229(228, 229, 6),
        androidx.work.impl.c0_2(230, 231, 6),
        Migrations110And231(231, 232, 5),
        androidx.work.impl.e0_2(232, 233, 6),
        Migrations185And233(233, 234, 2),
        AddAppRepresentativeColumnToChatPreviewV2Table234To235(234, 235),
        Migrations199And235And265(235, 236, 0),
        AddPollReactionTable238To239(238, 239, 5),
        AddHasDraftAndRoomPreviewDraftToPreview243To244(243, 244, 4),
        Migrations244And246(244, 245, 4),
        Migrations244And246(246, 247, 5),
        Migrations224And247(247, 248, 3),
        ContactV2IdentityMigration(248, 249, 4),
        AddHasPendingScheduledSendColumnToChatPreviewMigration249To250(249, 250, 6),
        Migrations199And235And265(265, 266, 4),
        // version 264 to 265
        // Adds the merged-chat columns, the MeltaVik table and a Messages index.
        object : SchemaMigration(264, 265) {
            override fun migrate(db: SqlDatabase) {
                // SQLite requires a non-null default when adding a NOT NULL column, so existing
                // previews get 0.
                db.execSQL("ALTER TABLE `ChatPreview` ADD COLUMN `isMergedChat` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `Chat` ADD COLUMN `mergedAvatarPath` TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE `Chat` ADD COLUMN `spaceRoomId` TEXT DEFAULT NULL")
                // The ALTER statements above fail if their column already exists, but this and the
                // index below tolerate an existing object.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MeltaVik` (`roomId` TEXT NOT NULL, PRIMARY KEY(`roomId`))")
                // Column order matters: the index serves lookups by roomId that sort by timestamp,
                // then order.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Messages_roomId_timestamp_order_originalId` ON `Messages` (`roomId`, `timestamp`, `order`, `originalId`)")
            }
        },
        androidx.work.impl.e0_2(268, 269, 5),
        Migrations208And269(269, 270, 7)
    )
}
