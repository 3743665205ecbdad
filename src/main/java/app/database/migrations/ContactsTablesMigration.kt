/*
 * Bundles five schema steps picked by step. Step 4 creates a Reactions index through the
 * SupportSQLiteDatabase overload a, while steps 0 to 3 run their SQL through b on a
 * SQLiteConnection. Each override hands any step it does not handle to the base class, so what
 * runs on the other path is decided there.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import androidx.sqlite.db.x

class ContactsTablesMigration(startVersion: Int, endVersion: Int, val step: Int) : v7.b_2(startVersion, endVersion) {
    override fun a(db: androidx.sqlite.db.SupportSQLiteDatabase) {
        when(step) {
            // IF NOT EXISTS keeps this from failing where index_Reactions_echo_state is already
            // present.
            4 -> db.x("CREATE INDEX IF NOT EXISTS `index_Reactions_echo_state` on `Reactions` (`echo_state`)")

            else -> super.a(db)
        }
    }

    override fun b(connection: androidx.sqlite.SQLiteConnection) {
        when(step) {
            0 -> {
                h_2.h(connection, "CREATE TABLE IF NOT EXISTS `AddressBookContact` (`contactId` INTEGER NOT NULL, `lookupKey` TEXT NOT NULL, `displayName` TEXT NOT NULL, `avatarUri` TEXT, `lookupTs` INTEGER NOT NULL, PRIMARY KEY(`lookupKey`))")
                // Identifiers are keyed by contactLookupKey plus identifier, and ON DELETE CASCADE
                // removes them with their AddressBookContact row when SQLite foreign keys are
                // enabled.
                h_2.h(connection, "CREATE TABLE IF NOT EXISTS `AddressBookContactIdentifier` (`contactLookupKey` TEXT NOT NULL, `identifier` TEXT NOT NULL, `identifierPrettyPrint` TEXT, `label` TEXT, `lookupTs` INTEGER NOT NULL, PRIMARY KEY(`contactLookupKey`, `identifier`), FOREIGN KEY(`contactLookupKey`) REFERENCES `AddressBookContact`(`lookupKey`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            }

            1 -> {
                h_2.h(connection, "CREATE TABLE IF NOT EXISTS `StickerPacks` (`key` TEXT NOT NULL, `roomId` TEXT NOT NULL, `displayName` TEXT, `avatarUrl` TEXT, `emoticons` INTEGER NOT NULL, `stickers` INTEGER NOT NULL, PRIMARY KEY(`key`, `roomId`))")
                // A sticker is removed along with either its pack, matched on packKey plus
                // packRoomId, or its AttachmentDownload row, matched on uri.
                h_2.h(connection, "CREATE TABLE IF NOT EXISTS `Stickers` (`packKey` TEXT NOT NULL, `packRoomId` TEXT NOT NULL, `stickerKey` TEXT NOT NULL, `attachmentUri` TEXT NOT NULL, `body` TEXT, `emoticon` INTEGER NOT NULL, `sticker` INTEGER NOT NULL, PRIMARY KEY(`packKey`, `packRoomId`, `stickerKey`), FOREIGN KEY(`packKey`, `packRoomId`) REFERENCES `StickerPacks`(`key`, `roomId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`attachmentUri`) REFERENCES `AttachmentDownload`(`uri`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            }

            2 -> {
                // Sender's key becomes (roomId, id), but the copy below leaves roomId and
                // accountId out, so every copied row takes roomId '' and accountId NULL. That
                // means ids in the old Sender must be unique, or the INSERT fails on the duplicate
                // key.
                h_2.h(connection, "CREATE TABLE IF NOT EXISTS `_new_Sender` (`id` TEXT NOT NULL, `roomId` TEXT NOT NULL DEFAULT '', `accountId` TEXT DEFAULT NULL, `displayName` TEXT NOT NULL, `avatarKey` TEXT DEFAULT NULL, `avatarPath` TEXT, `linkedToContacts` INTEGER NOT NULL, `lastUpdateMs` INTEGER NOT NULL, `linkedContactId` TEXT DEFAULT NULL, `shortName` TEXT DEFAULT NULL, `itsMe` INTEGER DEFAULT NULL, `avatarUrl` TEXT DEFAULT NULL, `contactAvatarUrl` TEXT DEFAULT NULL, `contactDisplayName` TEXT DEFAULT NULL, `isComputedAvatar` INTEGER DEFAULT NULL, `protocol` TEXT DEFAULT NULL, `isNetworkBot` INTEGER DEFAULT NULL, PRIMARY KEY(`roomId`, `id`))")
                h_2.h(connection, "INSERT INTO `_new_Sender` (`id`,`displayName`,`avatarKey`,`avatarPath`,`linkedToContacts`,`lastUpdateMs`,`linkedContactId`,`shortName`,`itsMe`,`avatarUrl`,`contactAvatarUrl`,`contactDisplayName`,`isComputedAvatar`,`protocol`,`isNetworkBot`) SELECT `id`,`displayName`,`avatarKey`,`avatarPath`,`linkedToContacts`,`lastUpdateMs`,`linkedContactId`,`shortName`,`itsMe`,`avatarUrl`,`contactAvatarUrl`,`contactDisplayName`,`isComputedAvatar`,`protocol`,`isNetworkBot` FROM `Sender`")
                h_2.h(connection, "DROP TABLE `Sender`")
                h_2.h(connection, "ALTER TABLE `_new_Sender` RENAME TO `Sender`")
            }

            3 -> {
                // ALTER TABLE can add a NOT NULL column only with a non-null default, so existing
                // rows get 0.
                h_2.h(connection, "ALTER TABLE `FeatureFlags` ADD COLUMN `disableCheckingLapsedSubscriptions` INTEGER NOT NULL DEFAULT 0")
                h_2.h(connection, "CREATE TABLE IF NOT EXISTS `DisabledBridgeAccount` (`id` TEXT NOT NULL, `bridge_id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `disabled_at` INTEGER NOT NULL, `first_notif_shown` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
            }

            else -> super.b(connection)
        }
    }
}
