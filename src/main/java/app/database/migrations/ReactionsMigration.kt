/*
 * Bundles six schema steps chosen by step. Step 5 rebuilds ContactBridgeLookup through the
 * SupportSQLiteDatabase overload a, while steps 0 to 4 run through b on a SQLiteConnection, and
 * each override sends any step it does not handle to the base class. Steps 1 and 3 use the copy,
 * drop and rename pattern, since SQLite's ALTER TABLE cannot change keys or column constraints in
 * place.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import androidx.sqlite.db.x

class ReactionsMigration(startVersion: Int, endVersion: Int, val step: Int) : v7.b_2(startVersion, endVersion) {
    override fun a(db: androidx.sqlite.db.SupportSQLiteDatabase) {
        when(step) {
            5 -> {
                // Old ContactBridgeLookup rows are not copied, so every stored lookup is lost and
                // the table starts empty with the three-column key (matchedIdentifier, bridge,
                // accountId).
                db.x("DROP TABLE IF EXISTS ContactBridgeLookup")
                // Rows inserted without them get lookupSource 'RESOLVE_IDENTIFIER' and NULL
                // resolvedIdentifier and mxid.
                db.x("CREATE TABLE IF NOT EXISTS `ContactBridgeLookup` (`matchedIdentifier` TEXT NOT NULL, `bridge` TEXT NOT NULL, `accountId` TEXT NOT NULL, `avatarUrl` TEXT, `displayName` TEXT, `roomId` TEXT, `isContactOnNetwork` INTEGER NOT NULL, `error` TEXT, `lookupTimestamp` INTEGER NOT NULL, `lookupSource` TEXT NOT NULL DEFAULT 'RESOLVE_IDENTIFIER', `resolvedIdentifier` TEXT DEFAULT NULL, `mxid` TEXT DEFAULT NULL, PRIMARY KEY(`matchedIdentifier`, `bridge`, `accountId`))")
            }

            else -> super.a(db)
        }
    }

    override fun b(connection: androidx.sqlite.SQLiteConnection) {
        when(step) {
            0 -> {
                // NOT NULL DEFAULT 0 gives every existing ChatPreview row senderIsMe 0; without a
                // default SQLite rejects adding a NOT NULL column.
                h_2.h(connection, "ALTER TABLE `ChatPreview` ADD COLUMN `senderIsMe` INTEGER NOT NULL DEFAULT 0")
            }

            1 -> {
                // The new Reactions key is (chatId, reactionId). Every column named in the INSERT
                // must already exist in the old table, and duplicate key pairs there make the copy
                // fail.
                h_2.h(connection, "CREATE TABLE IF NOT EXISTS `_new_Reactions` (`chatId` TEXT NOT NULL, `reactionId` TEXT NOT NULL, `originalId` TEXT NOT NULL, `senderId` TEXT NOT NULL, `description` TEXT NOT NULL, `path` TEXT, `order` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isSentByMe` INTEGER NOT NULL DEFAULT 0, `echo_echoId` TEXT, `echo_state` TEXT, `echo_canAutoRetry` INTEGER, `echo_isRetryScheduled` INTEGER, `echo_retryCount` INTEGER, `echo_errorCode` INTEGER, `echo_errorMessage` TEXT, `echo_groupId` TEXT DEFAULT NULL, `echo_groupIndex` INTEGER DEFAULT NULL, `mss_status` INTEGER, `mss_message` TEXT, `mss_error` TEXT, `mss_deliveredToUsers` TEXT, PRIMARY KEY(`chatId`, `reactionId`))")
                h_2.h(connection, "INSERT INTO `_new_Reactions` (`chatId`,`reactionId`,`originalId`,`senderId`,`description`,`path`,`order`,`timestamp`,`isEdited`,`isDeleted`,`isSentByMe`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`) SELECT `chatId`,`reactionId`,`originalId`,`senderId`,`description`,`path`,`order`,`timestamp`,`isEdited`,`isDeleted`,`isSentByMe`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers` FROM `Reactions`")
                h_2.h(connection, "DROP TABLE `Reactions`")
                h_2.h(connection, "ALTER TABLE `_new_Reactions` RENAME TO `Reactions`")
                // Dropping the old table removed its indexes, so the chatId and originalId index
                // is recreated after the rename.
                h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Reactions_chatId_originalId` ON `Reactions` (`chatId`, `originalId`)")
            }

            2 -> {
                h_2.h(connection, "ALTER TABLE `BridgeRemoteState` ADD COLUMN `userDismissed` INTEGER NOT NULL DEFAULT 0")
            }

            3 -> {
                // Only the columns listed here survive the rebuild. Any other FeatureFlags column,
                // such as disableCheckingLapsedSubscriptions where it exists, is dropped with its
                // values, and each listed column, enablePolls included, must already exist in the
                // old table or the INSERT fails.
                h_2.h(connection, "CREATE TABLE IF NOT EXISTS `_new_FeatureFlags` (`id` TEXT NOT NULL, `voiceTranscription` INTEGER NOT NULL, `stealthMode` INTEGER NOT NULL, `customAppIcon` INTEGER NOT NULL, `undoSend` INTEGER NOT NULL, `scheduledMessage` INTEGER NOT NULL, `customCss` INTEGER NOT NULL, `maxAccounts` INTEGER NOT NULL, `maxAccountsPerBridge` INTEGER NOT NULL, `remindLater` INTEGER NOT NULL DEFAULT 0, `iap` INTEGER NOT NULL DEFAULT 0, `preferLocalBridgeAddAccount` INTEGER DEFAULT NULL, `archiveAsUnread` INTEGER DEFAULT NULL, `enableDisappearingMessageTimerConfig` INTEGER DEFAULT NULL, `enableCheckingLapsedSubscriptions` INTEGER NOT NULL DEFAULT 0, `enablePolls` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
                h_2.h(connection, "INSERT INTO `_new_FeatureFlags` (`id`,`voiceTranscription`,`stealthMode`,`customAppIcon`,`undoSend`,`scheduledMessage`,`customCss`,`maxAccounts`,`maxAccountsPerBridge`,`remindLater`,`iap`,`preferLocalBridgeAddAccount`,`archiveAsUnread`,`enableDisappearingMessageTimerConfig`,`enableCheckingLapsedSubscriptions`,`enablePolls`) SELECT `id`,`voiceTranscription`,`stealthMode`,`customAppIcon`,`undoSend`,`scheduledMessage`,`customCss`,`maxAccounts`,`maxAccountsPerBridge`,`remindLater`,`iap`,`preferLocalBridgeAddAccount`,`archiveAsUnread`,`enableDisappearingMessageTimerConfig`,`enableCheckingLapsedSubscriptions`,`enablePolls` FROM `FeatureFlags`")
                h_2.h(connection, "DROP TABLE `FeatureFlags`")
                h_2.h(connection, "ALTER TABLE `_new_FeatureFlags` RENAME TO `FeatureFlags`")
            }

            4 -> {
                // FullyReadMarker holds at most one row per roomId; order, timestamp and the
                // local_ columns may be NULL.
                h_2.h(connection, "CREATE TABLE IF NOT EXISTS `FullyReadMarker` (`roomId` TEXT NOT NULL, `eventId` TEXT NOT NULL, `order` INTEGER, `timestamp` INTEGER, `updatedAt` INTEGER NOT NULL, `echoSetExplicitly` INTEGER NOT NULL, `local_state` TEXT, `local_marksAsUnread` INTEGER, PRIMARY KEY(`roomId`))")
            }

            else -> super.b(connection)
        }
    }
}
