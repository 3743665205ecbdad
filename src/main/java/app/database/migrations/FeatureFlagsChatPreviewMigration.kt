/*
 * Covers two unrelated schema steps in one class, chosen by the constructor's flavor argument. The
 * versions passed to SchemaMigration, the object stored in delegate and the branch that migrate
 * runs all depend on that argument. Both branches rebuild a table the same way: create a `_new_`
 * table with the target columns, copy rows across with INSERT ... SELECT, drop the old table and
 * rename the new one. Every SQL string goes to h_2.h together with the connection. Each branch
 * ends by calling o on delegate, cast to the type that was built for that flavor.
 */
package app.database.migrations

import app.room.validation.MigrationSpec
import app.room.validation.SchemaMigration
import androidx.sqlite.lowered.h_2
import androidx.compose.foundation.lazy.layout.f1_2
import androidx.room.util.a_2
import com.google.android.gms.internal.mlkit_code_scanner.ad_2
import androidx.sqlite.SQLiteConnection

/**
 * Flavor 1 rebuilds the ChatPreview table (258 -> 259); flavor 0 extends the FeatureFlags table (219 -> 220).
 */
class FeatureFlagsChatPreviewMigration(val flavor: Int) :
    SchemaMigration(if(flavor==1) 258 else 219, if(flavor==1) 259 else 220) {
    /**
     * Built in the constructor: f1_2 when flavor is 1 and ad_2 otherwise. migrate later casts it
     * back to the concrete type its branch expects before calling o.
     */
    val delegate: MigrationSpec = if (flavor == 1) f1_2() else ad_2()

    override fun migrate(connection: SQLiteConnection) {
        // Flavor 0 runs the FeatureFlags steps, and any other value runs the ChatPreview steps.
        when(flavor) {
            0 -> {
                // These two ALTERs give every existing FeatureFlags row
                // enableCheckingLapsedSubscriptions and enablePolls set to 0. NOT NULL is allowed
                // here only because a default is supplied.
                h_2.h(connection, "ALTER TABLE `FeatureFlags` ADD COLUMN `enableCheckingLapsedSubscriptions` INTEGER NOT NULL DEFAULT 0")
                h_2.h(connection, "ALTER TABLE `FeatureFlags` ADD COLUMN `enablePolls` INTEGER NOT NULL DEFAULT 0")
                // Declares all 16 columns with id as primary key. IF NOT EXISTS means an already
                // present _new_FeatureFlags is kept as it is rather than recreated.
                h_2.h(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `_new_FeatureFlags` (`id` TEXT NOT NULL, `voiceTranscription` INTEGER NOT NULL, `stealthMode` INTEGER NOT NULL, `customAppIcon` INTEGER NOT NULL, `undoSend` INTEGER NOT NULL, `scheduledMessage` INTEGER NOT NULL, `customCss` INTEGER NOT NULL, `maxAccounts` INTEGER NOT NULL, `maxAccountsPerBridge` INTEGER NOT NULL, `remindLater` INTEGER NOT NULL DEFAULT 0, `iap` INTEGER NOT NULL DEFAULT 0, `preferLocalBridgeAddAccount` INTEGER DEFAULT NULL, `archiveAsUnread` INTEGER DEFAULT NULL, `enableDisappearingMessageTimerConfig` INTEGER NOT NULL DEFAULT 0, `enableCheckingLapsedSubscriptions` INTEGER NOT NULL DEFAULT 0, `enablePolls` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))"
                )
                // Copies 14 of the 16 columns and leaves out enableCheckingLapsedSubscriptions and
                // enablePolls, so each copied row takes their default 0. For example, a row with
                // id 'a' arrives with enablePolls 0, the same value the ALTERs above put there.
                // The old FeatureFlags must have every listed column, or the SELECT is rejected.
                h_2.h(
                    connection,
                    "INSERT INTO `_new_FeatureFlags` (`id`,`voiceTranscription`,`stealthMode`,`customAppIcon`,`undoSend`,`scheduledMessage`,`customCss`,`maxAccounts`,`maxAccountsPerBridge`,`remindLater`,`iap`,`preferLocalBridgeAddAccount`,`archiveAsUnread`,`enableDisappearingMessageTimerConfig`) SELECT `id`,`voiceTranscription`,`stealthMode`,`customAppIcon`,`undoSend`,`scheduledMessage`,`customCss`,`maxAccounts`,`maxAccountsPerBridge`,`remindLater`,`iap`,`preferLocalBridgeAddAccount`,`archiveAsUnread`,`enableDisappearingMessageTimerConfig` FROM `FeatureFlags`"
                )
                // The drop comes only after the copy so the rows survive. The rename must follow
                // the drop because the name FeatureFlags is taken until then.
                h_2.h(connection, "DROP TABLE `FeatureFlags`")
                h_2.h(connection, "ALTER TABLE `_new_FeatureFlags` RENAME TO `FeatureFlags`")
                (delegate as ad_2).o(connection)
            }

            else -> {
                // The new table has 58 columns, a primary key on chatId and a foreign key to
                // Chat(id) with ON DELETE CASCADE. When SQLite foreign keys are on, deleting a
                // Chat row also deletes its preview.
                h_2.h(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `_new_ChatPreview` (`chatId` INTEGER NOT NULL, `roomId` TEXT, `accountId` TEXT, `loginId` TEXT, `lastEventId` TEXT, `previewEventOrder` INTEGER, `senderEntityId` TEXT, `title` TEXT NOT NULL, `subTitle` TEXT, `messagePreview` TEXT, `imagePreviewMetadata` TEXT, `senderName` TEXT, `senderUrl` TEXT, `senderIsMe` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER, `avatarUrl` TEXT NOT NULL, `avatarTintColor` INTEGER NOT NULL, `previewIsTranscription` INTEGER NOT NULL DEFAULT 0, `protocol` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isMarkedUnread` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `isMentioned` INTEGER NOT NULL, `isLowPriority` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `isEffectivelyMuted` INTEGER NOT NULL DEFAULT 0, `isPinned` INTEGER NOT NULL, `isInvite` INTEGER NOT NULL, `isMessageRequest` INTEGER NOT NULL DEFAULT 0, `hideFromInbox` INTEGER NOT NULL, `messageSendStatus` INTEGER, `oneToOne` INTEGER NOT NULL, `hasDraft` INTEGER NOT NULL, `hasPendingScheduledSend` INTEGER NOT NULL, `reaction` TEXT DEFAULT NULL, `isEncrypted` INTEGER NOT NULL, `bridgeName` TEXT, `isComputedTitle` INTEGER DEFAULT NULL, `heroes` TEXT DEFAULT NULL, `memberCount` INTEGER DEFAULT NULL, `bridgeRoomType` TEXT DEFAULT NULL, `doneUpdatedAt` INTEGER DEFAULT NULL, `becameReadTs` INTEGER DEFAULT NULL, `isReadOnly` INTEGER DEFAULT NULL, `joinRule` TEXT DEFAULT NULL, `bridgebot` TEXT, `bridgeStateSender` TEXT, `lastReminder` INTEGER NOT NULL DEFAULT 0, `currentReminder` INTEGER DEFAULT NULL, `network_id` TEXT, `network_displayName` TEXT, `network_avatarUrl` TEXT, `network_externalUrl` TEXT, `network__migrated` INTEGER, `unread_starting_point_messageId` TEXT, `unread_starting_point_messageOffset` INTEGER, PRIMARY KEY(`chatId`), FOREIGN KEY(`chatId`) REFERENCES `Chat`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                // Copies 57 of the 58 columns. isEffectivelyMuted is not listed, so every copied
                // row gets its default 0. Every listed column must exist in the old ChatPreview,
                // or the SELECT is rejected.
                h_2.h(
                    connection,
                    "INSERT INTO `_new_ChatPreview` (`chatId`,`roomId`,`accountId`,`loginId`,`lastEventId`,`previewEventOrder`,`senderEntityId`,`title`,`subTitle`,`messagePreview`,`imagePreviewMetadata`,`senderName`,`senderUrl`,`senderIsMe`,`timestamp`,`avatarUrl`,`avatarTintColor`,`previewIsTranscription`,`protocol`,`isFavorite`,`isRead`,`isMarkedUnread`,`unreadCount`,`isMentioned`,`isLowPriority`,`isArchived`,`isMuted`,`isPinned`,`isInvite`,`isMessageRequest`,`hideFromInbox`,`messageSendStatus`,`oneToOne`,`hasDraft`,`hasPendingScheduledSend`,`reaction`,`isEncrypted`,`bridgeName`,`isComputedTitle`,`heroes`,`memberCount`,`bridgeRoomType`,`doneUpdatedAt`,`becameReadTs`,`isReadOnly`,`joinRule`,`bridgebot`,`bridgeStateSender`,`lastReminder`,`currentReminder`,`network_id`,`network_displayName`,`network_avatarUrl`,`network_externalUrl`,`network__migrated`,`unread_starting_point_messageId`,`unread_starting_point_messageOffset`) SELECT `chatId`,`roomId`,`accountId`,`loginId`,`lastEventId`,`previewEventOrder`,`senderEntityId`,`title`,`subTitle`,`messagePreview`,`imagePreviewMetadata`,`senderName`,`senderUrl`,`senderIsMe`,`timestamp`,`avatarUrl`,`avatarTintColor`,`previewIsTranscription`,`protocol`,`isFavorite`,`isRead`,`isMarkedUnread`,`unreadCount`,`isMentioned`,`isLowPriority`,`isArchived`,`isMuted`,`isPinned`,`isInvite`,`isMessageRequest`,`hideFromInbox`,`messageSendStatus`,`oneToOne`,`hasDraft`,`hasPendingScheduledSend`,`reaction`,`isEncrypted`,`bridgeName`,`isComputedTitle`,`heroes`,`memberCount`,`bridgeRoomType`,`doneUpdatedAt`,`becameReadTs`,`isReadOnly`,`joinRule`,`bridgebot`,`bridgeStateSender`,`lastReminder`,`currentReminder`,`network_id`,`network_displayName`,`network_avatarUrl`,`network_externalUrl`,`network__migrated`,`unread_starting_point_messageId`,`unread_starting_point_messageOffset` FROM `ChatPreview`"
                )
                // DROP TABLE also removes every index on the old ChatPreview, which is why the
                // index statements come after the rename.
                h_2.h(connection, "DROP TABLE `ChatPreview`")
                h_2.h(connection, "ALTER TABLE `_new_ChatPreview` RENAME TO `ChatPreview`")
                // Running these on the renamed table binds all eleven indexes to ChatPreview.
                // Because the drop removed the old indexes, IF NOT EXISTS creates each one afresh.
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_ChatPreview_chatId` ON `ChatPreview` (`chatId`)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_ChatPreview_roomId` ON `ChatPreview` (`roomId`)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isFavorite` ON `ChatPreview` (`isFavorite`)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isRead` ON `ChatPreview` (`isRead`)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isMarkedUnread` ON `ChatPreview` (`isMarkedUnread`)"
                )
                // The mixed directions let SQLite return rows ordered by isLowPriority ascending
                // and then newest timestamp first straight from the index. For example, chats with
                // isLowPriority 0, latest first, come before those with 1.
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isLowPriority_timestamp` ON `ChatPreview` (`isLowPriority` ASC, `timestamp` DESC)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isArchived` ON `ChatPreview` (`isArchived`)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isMuted` ON `ChatPreview` (`isMuted`)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isEffectivelyMuted` ON `ChatPreview` (`isEffectivelyMuted`)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isInvite` ON `ChatPreview` (`isInvite`)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_ChatPreview_hasDraft` ON `ChatPreview` (`hasDraft`)"
                )
                // Both a_2.b, given the table name, and o on the f1_2 delegate run last, after the
                // table and all its indexes are in their final shape.
                a_2.b(connection, "ChatPreview")
                (delegate as f1_2).o(connection)
            }
        }
    }
}
