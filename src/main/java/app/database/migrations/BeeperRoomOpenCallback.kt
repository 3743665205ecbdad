/*
 * Each override gets an open SQLiteConnection and passes literal SQL text to h_2.h, one statement
 * per call. Beyond the database instance, which only onOpen uses, the class keeps no state of its
 * own. dropAllTables names each table separately, so adding an entity means adding a line there.
 * onPostMigrate creates twelve triggers, four per index, which keep Messages_FTS, Sender_FTS and
 * ChatPreview_FTS matched to the rows of Messages, Sender and ChatPreview by using the content
 * row's rowid as docid.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import androidx.room.RoomOpenDelegate
import androidx.room.x_2
import androidx.room.util.a_2
import androidx.sqlite.SQLiteConnection
import com.fenlavel.database.persistent.BeeperRoomDatabase_Impl

// Room open delegate for the Beeper database: drops every table, turns on foreign keys when the
// database is opened and keeps the full-text tables' content sync triggers around migrations.
class BeeperRoomOpenCallback(val database: BeeperRoomDatabase_Impl) :
	x_2() {
	/**
	 * IF EXISTS keeps a statement from failing when its table is absent, so a partly built schema
	 * still goes through. In SQLite, dropping a table also drops the triggers defined on it, so
	 * once Messages, Sender or ChatPreview is gone the sync triggers exist again only after
	 * onPostMigrate runs.
	 */
	override fun dropAllTables(connection: SQLiteConnection) {
		h_2.h(connection, "DROP TABLE IF EXISTS `ChatPreview`")
		h_2.h(connection, "DROP TABLE IF EXISTS `NativeSmsEnhancedMetadata`")
		h_2.h(connection, "DROP TABLE IF EXISTS `MuteInboxAction`")
		h_2.h(connection, "DROP TABLE IF EXISTS `SetFavoriteInboxAction`")
		h_2.h(connection, "DROP TABLE IF EXISTS `PinInboxAction`")
		h_2.h(connection, "DROP TABLE IF EXISTS `SetLowPriorityInboxAction`")
		h_2.h(connection, "DROP TABLE IF EXISTS `MarkAsReadInboxAction`")
		h_2.h(connection, "DROP TABLE IF EXISTS `ArchiveInboxAction`")
		h_2.h(connection, "DROP TABLE IF EXISTS `LeaveInboxAction`")
		h_2.h(connection, "DROP TABLE IF EXISTS `Rooms`")
		h_2.h(connection, "DROP TABLE IF EXISTS `Messages`")
		// The FTS tables are dropped here like ordinary tables. Their docid values are tied to the
		// content tables' rowid only through the triggers in onPostMigrate, so dropping one side
		// without the other leaves an index whose docids point at rows that no longer exist.
		h_2.h(connection, "DROP TABLE IF EXISTS `Messages_FTS`")
		h_2.h(connection, "DROP TABLE IF EXISTS `Reactions`")
		h_2.h(connection, "DROP TABLE IF EXISTS `Drafts`")
		h_2.h(connection, "DROP TABLE IF EXISTS `Audit`")
		h_2.h(connection, "DROP TABLE IF EXISTS `FrequentReactions`")
		h_2.h(connection, "DROP TABLE IF EXISTS `LastServerSidePreview`")
		h_2.h(connection, "DROP TABLE IF EXISTS `MessagePagingState`")
		h_2.h(connection, "DROP TABLE IF EXISTS `Sender`")
		h_2.h(connection, "DROP TABLE IF EXISTS `ReadReceipts`")
		h_2.h(connection, "DROP TABLE IF EXISTS `booper_sessions`")
		h_2.h(connection, "DROP TABLE IF EXISTS `SenderRoomCrossRef`")
		h_2.h(connection, "DROP TABLE IF EXISTS `AttachmentDownload`")
		h_2.h(connection, "DROP TABLE IF EXISTS `SmsImportInfo`")
		h_2.h(connection, "DROP TABLE IF EXISTS `RoomSettings`")
		h_2.h(connection, "DROP TABLE IF EXISTS `Chat`")
		h_2.h(connection, "DROP TABLE IF EXISTS `FullyReadMarker`")
		h_2.h(connection, "DROP TABLE IF EXISTS `SenderIdentifier`")
		h_2.h(connection, "DROP TABLE IF EXISTS `Breadcrumb`")
		h_2.h(connection, "DROP TABLE IF EXISTS `MutedRoomsEntity`")
		h_2.h(connection, "DROP TABLE IF EXISTS `BridgeState`")
		h_2.h(connection, "DROP TABLE IF EXISTS `RoomTagEntity`")
		h_2.h(connection, "DROP TABLE IF EXISTS `NetworkVisibilitySettings`")
		h_2.h(connection, "DROP TABLE IF EXISTS `NotificationEntity`")
		h_2.h(connection, "DROP TABLE IF EXISTS `PinOrderInboxAction`")
		h_2.h(connection, "DROP TABLE IF EXISTS `RoomAccountData`")
		h_2.h(connection, "DROP TABLE IF EXISTS `RecoveryCodeInfo`")
		h_2.h(connection, "DROP TABLE IF EXISTS `MatrixSpaceChild`")
		h_2.h(connection, "DROP TABLE IF EXISTS `SyncInfo`")
		h_2.h(connection, "DROP TABLE IF EXISTS `VisualMedia_FTS`")
		h_2.h(connection, "DROP TABLE IF EXISTS `LinkPreview_FTS`")
		h_2.h(connection, "DROP TABLE IF EXISTS `ContactBridgeLookup`")
		h_2.h(connection, "DROP TABLE IF EXISTS `ContactListBridgeLookup`")
		h_2.h(connection, "DROP TABLE IF EXISTS `AddressBookContact`")
		h_2.h(connection, "DROP TABLE IF EXISTS `AddressBookContactIdentifier`")
		h_2.h(connection, "DROP TABLE IF EXISTS `Sender_FTS`")
		h_2.h(connection, "DROP TABLE IF EXISTS `RoomPowerLevels`")
		h_2.h(connection, "DROP TABLE IF EXISTS `ChatPreview_FTS`")
		h_2.h(connection, "DROP TABLE IF EXISTS `BridgeDisconnectNotification`")
		h_2.h(connection, "DROP TABLE IF EXISTS `StickerPacks`")
		h_2.h(connection, "DROP TABLE IF EXISTS `Stickers`")
		h_2.h(connection, "DROP TABLE IF EXISTS `ScheduledMessages`")
		h_2.h(connection, "DROP TABLE IF EXISTS `room_features`")
		h_2.h(connection, "DROP TABLE IF EXISTS `room_allowed_reactions`")
		h_2.h(connection, "DROP TABLE IF EXISTS `room_formatting_features`")
		h_2.h(connection, "DROP TABLE IF EXISTS `room_file_features`")
		h_2.h(connection, "DROP TABLE IF EXISTS `LocalBridgeState`")
		h_2.h(connection, "DROP TABLE IF EXISTS `MessageBatchToken`")
		h_2.h(connection, "DROP TABLE IF EXISTS `AlwaysNotifyEntity`")
		h_2.h(connection, "DROP TABLE IF EXISTS `FeatureFlags`")
		h_2.h(connection, "DROP TABLE IF EXISTS `BridgeFeatureFlags`")
		h_2.h(connection, "DROP TABLE IF EXISTS `ChatListRules`")
		h_2.h(connection, "DROP TABLE IF EXISTS `BridgeAccountState`")
		h_2.h(connection, "DROP TABLE IF EXISTS `PollEnd`")
		h_2.h(connection, "DROP TABLE IF EXISTS `PollResponses`")
		h_2.h(connection, "DROP TABLE IF EXISTS `DisabledBridgeAccount`")
		h_2.h(connection, "DROP TABLE IF EXISTS `DisabledNotificationsForAccount`")
		h_2.h(connection, "DROP TABLE IF EXISTS `MessageRequestsLastViewedAt`")
		h_2.h(connection, "DROP TABLE IF EXISTS `RoomLabels`")
		h_2.h(connection, "DROP TABLE IF EXISTS `RoomLabelAssignments`")
		h_2.h(connection, "DROP TABLE IF EXISTS `SpaceLabel`")
		h_2.h(connection, "DROP TABLE IF EXISTS `SpaceLabelChildAccount`")
		h_2.h(connection, "DROP TABLE IF EXISTS `ImagePack`")
		h_2.h(connection, "DROP TABLE IF EXISTS `ImagePackImage`")
		h_2.h(connection, "DROP TABLE IF EXISTS `ImagePackGlobalSelection`")
		h_2.h(connection, "DROP TABLE IF EXISTS `MeltaVik`")
		h_2.h(connection, "DROP TABLE IF EXISTS `MatrixImagePackReference`")
	}

	override fun onCreate(connection: SQLiteConnection) {
	}

	override fun onOpen(connection: SQLiteConnection) {
		h_2.h(connection, "PRAGMA foreign_keys = ON")
		database.`roomMemberDao`(connection)
	}

	override fun onPostMigrate(connection: SQLiteConnection) {
		// The BEFORE UPDATE and AFTER UPDATE pair turns each update into a delete followed by an
		// insert in the index. For example, updating the Messages row with rowid 7 first deletes
		// Messages_FTS docid 7, found through OLD.rowid, and then inserts docid 7 again with
		// NEW.originalId and NEW.text_content. The delete must fire before the change, while OLD
		// still describes the indexed row. IF NOT EXISTS lets the whole set run after every
		// migration without failing on triggers that survived.
		h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Messages_FTS_BEFORE_UPDATE BEFORE UPDATE ON `Messages` BEGIN DELETE FROM `Messages_FTS` WHERE `docid`=OLD.`rowid`; END")
		h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Messages_FTS_BEFORE_DELETE BEFORE DELETE ON `Messages` BEGIN DELETE FROM `Messages_FTS` WHERE `docid`=OLD.`rowid`; END")
		h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Messages_FTS_AFTER_UPDATE AFTER UPDATE ON `Messages` BEGIN INSERT INTO `Messages_FTS`(`docid`, `originalId`, `text_content`) VALUES (NEW.`rowid`, NEW.`originalId`, NEW.`text_content`); END")
		h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Messages_FTS_AFTER_INSERT AFTER INSERT ON `Messages` BEGIN INSERT INTO `Messages_FTS`(`docid`, `originalId`, `text_content`) VALUES (NEW.`rowid`, NEW.`originalId`, NEW.`text_content`); END")
		// The Sender triggers copy four columns: id, roomOrScopeId, isPerMessageProfile and
		// displayName. A column added to Sender_FTS has to appear in both INSERT triggers, or rows
		// written by updates and inserts will carry NULL for it in the index.
		h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Sender_FTS_BEFORE_UPDATE BEFORE UPDATE ON `Sender` BEGIN DELETE FROM `Sender_FTS` WHERE `docid`=OLD.`rowid`; END")
		h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Sender_FTS_BEFORE_DELETE BEFORE DELETE ON `Sender` BEGIN DELETE FROM `Sender_FTS` WHERE `docid`=OLD.`rowid`; END")
		h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Sender_FTS_AFTER_UPDATE AFTER UPDATE ON `Sender` BEGIN INSERT INTO `Sender_FTS`(`docid`, `id`, `roomOrScopeId`, `isPerMessageProfile`, `displayName`) VALUES (NEW.`rowid`, NEW.`id`, NEW.`roomOrScopeId`, NEW.`isPerMessageProfile`, NEW.`displayName`); END")
		h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Sender_FTS_AFTER_INSERT AFTER INSERT ON `Sender` BEGIN INSERT INTO `Sender_FTS`(`docid`, `id`, `roomOrScopeId`, `isPerMessageProfile`, `displayName`) VALUES (NEW.`rowid`, NEW.`id`, NEW.`roomOrScopeId`, NEW.`isPerMessageProfile`, NEW.`displayName`); END")
		// ChatPreview_FTS indexes only title. Deleting ChatPreview rowid 3 removes docid 3, and
		// inserting a row adds its new rowid with its title, so every docid in the index equals a
		// live ChatPreview rowid.
		h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_ChatPreview_FTS_BEFORE_UPDATE BEFORE UPDATE ON `ChatPreview` BEGIN DELETE FROM `ChatPreview_FTS` WHERE `docid`=OLD.`rowid`; END")
		h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_ChatPreview_FTS_BEFORE_DELETE BEFORE DELETE ON `ChatPreview` BEGIN DELETE FROM `ChatPreview_FTS` WHERE `docid`=OLD.`rowid`; END")
		h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_ChatPreview_FTS_AFTER_UPDATE AFTER UPDATE ON `ChatPreview` BEGIN INSERT INTO `ChatPreview_FTS`(`docid`, `title`) VALUES (NEW.`rowid`, NEW.`title`); END")
		h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_ChatPreview_FTS_AFTER_INSERT AFTER INSERT ON `ChatPreview` BEGIN INSERT INTO `ChatPreview_FTS`(`docid`, `title`) VALUES (NEW.`rowid`, NEW.`title`); END")
	}

	override fun onPreMigrate(connection: SQLiteConnection) {
		// This override issues no SQL of its own and only hands the connection to a_2.a.
		// Rebuilding the triggers happens in onPostMigrate, not here.
		androidx.room.util.a_2.a(connection)
	}
}
