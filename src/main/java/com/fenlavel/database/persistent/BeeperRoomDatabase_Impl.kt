package com.fenlavel.database.persistent

import app.chatpreview.ChatPreviewDaoImpl
import app.chatpreview.ChatPreviewQueries_Impl
import app.inbox.db.InboxActionDaoImpl
import app.velsavio.SpaceDao
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.database.migrations.PersistentDatabaseOpenDelegate
import app.breadcrumb.BreadcrumbStore
import app.breadcrumb.BreadcrumbDaoImpl
import app.chatlist.ChatListRulesDao
import app.chatlist.ChatListRulesDaoImpl
import app.chatpreview.ChatPreviewDao
import app.chatpreview.ChatPreviewQueries
import app.database.ChatQueryDao
import app.database.ChatSearchQueries
import com.fenlavel.database.persistent.bridges.BridgeAccountDao
import com.fenlavel.database.persistent.bridges.BridgeAccountStateDaoImpl
import com.fenlavel.database.persistent.bridges.BridgeDisconnectNotificationDao
import com.fenlavel.database.persistent.bridges.BridgeStateDao
import com.fenlavel.database.persistent.bridges.DisabledBridgeAccountDao
import com.fenlavel.database.persistent.bridges.DisabledBridgeAccountDaoImpl
import com.fenlavel.database.persistent.bridges.LocalBridgeStateDao
import com.fenlavel.database.persistent.bridges.NetworkVisibilityDao
import com.fenlavel.database.persistent.chat.AlwaysNotifyDao
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.chat.ChatDao2
import com.fenlavel.database.persistent.chat.FullyReadMarkerDao
import com.fenlavel.database.persistent.chat.MutedRoomsDao
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.database.persistent.chat.RoomAccountDao
import com.fenlavel.database.persistent.chat.RoomTagDao
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.matrix.members.MemberDao
import com.fenlavel.database.persistent.matrix.members.EditLabelStateHolderFactory
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.PowerLevelsDao
import com.fenlavel.database.persistent.matrix.rooms.MatrixRoomDao
import com.fenlavel.database.persistent.matrix.rooms.MatrixRoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao_Impl
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatureDao
import com.fenlavel.database.persistent.matrix.rooms.RoomFeaturesDao
import com.fenlavel.database.persistent.matrix.rooms.RoomFeaturesDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomStateDao
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao_Impl
import com.fenlavel.database.persistent.messages.ImagePackReferenceDao
import com.fenlavel.database.persistent.messages.ImagePackReferenceDao_Impl
import com.fenlavel.database.persistent.messages.ImagePackReferenceStore
import com.fenlavel.database.persistent.messages.MessageBatchTokenDao
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageDao2
import com.fenlavel.database.persistent.messages.MessageDao3
import com.fenlavel.database.persistent.messages.MessageDao4
import com.fenlavel.database.persistent.messages.MessageDao4_Impl
import com.fenlavel.database.persistent.messages.MessageQueries
import com.fenlavel.database.persistent.messages.MessageQueries_Impl
import com.fenlavel.database.persistent.messages.MessageSearchDao
import com.fenlavel.database.persistent.messages.ScheduledMessageDao
import com.fenlavel.database.persistent.notification.DisabledNotificationsDao
import com.fenlavel.database.persistent.stickers.StickerDao
import com.fenlavel.database.persistent.system.DbStatsDao
import com.fenlavel.database.persistent.system.RecoveryCodeDao
import contactlookup.AddressBookDao
import contactlookup.AddressBookContactDaoImpl
import contactlookup.ContactDao
import app.inbox.db.InboxActionDao
import app.chat.store.ReadReceiptDao
import app.chat.store.ReadReceiptDaoImpl
import meltavik.MeltaVikDao
import app.session2.SessionDao
import app.session2.SessionDaoImpl
import settings.AppSettingsDao
import app.velsavio.SpaceLabelDao
import com.fenlavel.database.persistent.messages.MessageDao_Impl
import com.fenlavel.database.persistent.messages.MessageDaoImpl
import com.fenlavel.database.persistent.imagepacks.ImagePackDaoImpl
import com.fenlavel.database.persistent.chat.FullyReadMarkerDaoImpl
import com.fenlavel.database.persistent.chat.MutedRoomsDaoImpl
import com.fenlavel.database.persistent.system.RecoveryCodeDaoImpl
import com.fenlavel.database.persistent.messages.MessageBatchDao
import com.fenlavel.database.persistent.bridges.LocalBridgeStateDao_Impl
import com.fenlavel.database.persistent.notification.DisabledNotificationsDaoImpl
import meltavik.MeltaVikDaoImpl
import com.fenlavel.database.persistent.bridges.BridgeStateDaoImpl
import com.fenlavel.database.persistent.bridges.NetworkVisibilityDaoImpl
import com.fenlavel.database.persistent.chat.RoomTagDaoImpl
import com.fenlavel.database.persistent.bridges.BridgeDisconnectNotificationDaoImpl
import com.fenlavel.database.persistent.chat.AlwaysNotifyDaoImpl
import com.fenlavel.database.persistent.stickers.StickerDaoImpl
import com.fenlavel.database.persistent.messages.PollEndDao_Impl
import com.fenlavel.database.persistent.matrix.members.SenderDao2
import com.fenlavel.database.persistent.matrix.rooms.PowerLevelsDaoImpl
import com.fenlavel.database.persistent.messages.RoomReactionDao
import com.fenlavel.database.persistent.messages.MessageDaoImpl2
import com.fenlavel.database.persistent.messages.ScheduledMessageDao_Impl
import contactlookup.ContactBridgeLookupDaoImpl
import kotlin.reflect.KClass
import stats.StatsDao
import stats.StatsDaoImpl

/**
 * The app database that Room builds from BeeperRoomDatabase (version 271). Its open delegate is
 * PersistentDatabaseOpenDelegate; each DAO is built on first access and then reused.
 */
class BeeperRoomDatabase_Impl : BeeperRoomDatabase() {
    private val imagePackReferenceDaoLazy: Lazy<ImagePackReferenceDao> = lazy { ImagePackReferenceDao_Impl(this) }
    private val attachmentDownloadDaoLazy: Lazy<AttachmentDownloadDao> = lazy { AttachmentDownloadDao_Impl(this) }
    private val chatListRulesDaoLazy: Lazy<ChatListRulesDao> = lazy { ChatListRulesDaoImpl(this) }
    private val bridgeAccountDaoLazy: Lazy<BridgeAccountDao> = lazy { BridgeAccountStateDaoImpl(this) }
    private val bridgeDisconnectNotificationDaoLazy: Lazy<BridgeDisconnectNotificationDao> = lazy { BridgeDisconnectNotificationDaoImpl(this) }
    private val bridgeStateDaoLazy: Lazy<BridgeStateDao> = lazy { BridgeStateDaoImpl(this) }
    private val chatDaoLazy: Lazy<ChatDao> = lazy { ChatDao2(this) }
    private val chatPreviewDaoLazy: Lazy<ChatPreviewDao> = lazy { ChatPreviewDaoImpl(this) }
    private val contactDaoLazy: Lazy<ContactDao> = lazy { ContactBridgeLookupDaoImpl(this) }
    private val disabledBridgeAccountDaoLazy: Lazy<DisabledBridgeAccountDao> = lazy { DisabledBridgeAccountDaoImpl(this) }
    private val imagePackReferenceStoreLazy: Lazy<ImagePackReferenceStore> = lazy { PollEndDao_Impl(this) }
    private val fullyReadMarkerDaoLazy: Lazy<FullyReadMarkerDao> = lazy { FullyReadMarkerDaoImpl(this) }
    private val senderDaoLazy: Lazy<SenderDao> = lazy { SenderDao2(this) }
    private val imagePackDaoLazy: Lazy<ImagePackDao> = lazy { ImagePackDaoImpl(this) }
    private val chatQueryDaoLazy: Lazy<ChatQueryDao> = lazy { ChatSearchQueries(this) }
    private val chatPreviewQueriesLazy: Lazy<ChatPreviewQueries> = lazy { ChatPreviewQueries_Impl(this) }
    private val inboxActionDaoLazy: Lazy<InboxActionDao> = lazy { InboxActionDaoImpl(this) }
    private val powerLevelsDaoLazy: Lazy<PowerLevelsDao> = lazy { PowerLevelsDaoImpl(this) }
    private val localBridgeStateDaoLazy: Lazy<LocalBridgeStateDao> = lazy { LocalBridgeStateDao_Impl(this) }
    private val messageBatchTokenDaoLazy: Lazy<MessageBatchTokenDao> = lazy { MessageBatchDao(this) }
    private val roomDaoLazy: Lazy<RoomDao> = lazy { RoomDao_Impl(this) }
    private val roomDao2Lazy: Lazy<RoomDao2> = lazy { RoomDaoImpl(this) }
    private val matrixRoomDaoLazy: Lazy<MatrixRoomDao> = lazy { MatrixRoomDaoImpl(this) }
    private val messageDaoLazy: Lazy<MessageDao> = lazy { MessageDao_Impl(this) }
    private val messageDao2Lazy: Lazy<MessageDao2> = lazy { RoomReactionDao(this) }
    private val sessionDaoLazy: Lazy<SessionDao> = lazy { SessionDaoImpl(this) }
    private val mutedRoomsDaoLazy: Lazy<MutedRoomsDao> = lazy { MutedRoomsDaoImpl(this) }
    private val networkVisibilityDaoLazy: Lazy<NetworkVisibilityDao> = lazy { NetworkVisibilityDaoImpl(this) }
    private val disabledNotificationsDaoLazy: Lazy<DisabledNotificationsDao> = lazy { DisabledNotificationsDaoImpl(this) }
    private val messageDao3Lazy: Lazy<MessageDao3> = lazy { MessageDaoImpl(this) }
    private val messageDao4Lazy: Lazy<MessageDao4> = lazy { MessageDao4_Impl(this) }
    private val messageQueriesLazy: Lazy<MessageQueries> = lazy { MessageQueries_Impl(this) }
    private val spaceLabelDaoLazy: Lazy<SpaceLabelDao> = lazy { SpaceDao(this) }
    private val dbStatsDaoLazy: Lazy<DbStatsDao> = lazy { DaoWithoutImplementation.of<DbStatsDao>() }
    private val statsDaoLazy: Lazy<StatsDao> = lazy { StatsDaoImpl(this) }
    private val roomAccountDataDaoLazy: Lazy<RoomAccountDataDao> = lazy { RoomAccountDao(this) }
    private val roomFeatureDaoLazy: Lazy<RoomFeatureDao> = lazy { DaoWithoutImplementation.of<RoomFeatureDao>() }
    private val roomFeaturesDaoLazy: Lazy<RoomFeaturesDao> = lazy { RoomFeaturesDao2(this) }
    private val roomStateDaoLazy: Lazy<RoomStateDao> = lazy { object : RoomStateDao {} }
    private val roomTagDaoLazy: Lazy<RoomTagDao> = lazy { RoomTagDaoImpl(this) }
    private val appSettingsDaoLazy: Lazy<AppSettingsDao> = lazy { object : AppSettingsDao {} }
    private val messageSearchDaoLazy: Lazy<MessageSearchDao> = lazy { MessageDaoImpl2(this) }
    private val scheduledMessageDaoLazy: Lazy<ScheduledMessageDao> = lazy { ScheduledMessageDao_Impl(this) }
    private val memberDaoLazy: Lazy<MemberDao> = lazy { EditLabelStateHolderFactory(this) }
    private val meltaVikDaoLazy: Lazy<MeltaVikDao> = lazy { MeltaVikDaoImpl(this) }
    private val recoveryCodeDaoLazy: Lazy<RecoveryCodeDao> = lazy { RecoveryCodeDaoImpl(this) }
    private val stickerDaoLazy: Lazy<StickerDao> = lazy { StickerDaoImpl(this) }
    private val addressBookDaoLazy: Lazy<AddressBookDao> = lazy { AddressBookContactDaoImpl(this) }
    private val breadcrumbStoreLazy: Lazy<BreadcrumbStore> = lazy { BreadcrumbDaoImpl(this) }
    private val alwaysNotifyDaoLazy: Lazy<AlwaysNotifyDao> = lazy { AlwaysNotifyDaoImpl(this) }
    private val readReceiptDaoLazy: Lazy<ReadReceiptDao> = lazy { ReadReceiptDaoImpl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = PersistentDatabaseOpenDelegate(this)

    /**
     * Messages_FTS, Sender_FTS and ChatPreview_FTS take their content from Messages, Sender and
     * ChatPreview through triggers, so a change to one of them is reported as a change to its
     * content table.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf(
            "Messages_FTS" to "Messages",
            "Sender_FTS" to "Sender",
            "ChatPreview_FTS" to "ChatPreview",
            // FTS tables without a content table are tracked through FTS4's own content table.
            "VisualMedia_FTS" to "VisualMedia_FTS_content",
            "LinkPreview_FTS" to "LinkPreview_FTS_content",
        )
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this, shadowTablesMap, viewTables,
            "ChatPreview", "NativeSmsEnhancedMetadata", "MuteInboxAction", "SetFavoriteInboxAction", "PinInboxAction", "SetLowPriorityInboxAction",
            "MarkAsReadInboxAction", "ArchiveInboxAction", "LeaveInboxAction", "Rooms", "Messages", "Messages_FTS",
            "Reactions", "Drafts", "Audit", "FrequentReactions", "LastServerSidePreview", "MessagePagingState",
            "Sender", "ReadReceipts", "booper_sessions", "SenderRoomCrossRef", "AttachmentDownload", "SmsImportInfo",
            "RoomSettings", "Chat", "FullyReadMarker", "SenderIdentifier", "Breadcrumb", "MutedRoomsEntity",
            "BridgeState", "RoomTagEntity", "NetworkVisibilitySettings", "NotificationEntity", "PinOrderInboxAction", "RoomAccountData",
            "RecoveryCodeInfo", "MatrixSpaceChild", "SyncInfo", "VisualMedia_FTS", "LinkPreview_FTS", "ContactBridgeLookup",
            "ContactListBridgeLookup", "AddressBookContact", "AddressBookContactIdentifier", "Sender_FTS", "RoomPowerLevels", "ChatPreview_FTS",
            "BridgeDisconnectNotification", "StickerPacks", "Stickers", "ScheduledMessages", "room_features", "room_allowed_reactions",
            "room_formatting_features", "room_file_features", "LocalBridgeState", "MessageBatchToken", "AlwaysNotifyEntity", "FeatureFlags",
            "BridgeFeatureFlags", "ChatListRules", "BridgeAccountState", "PollEnd", "PollResponses", "DisabledBridgeAccount",
            "DisabledNotificationsForAccount", "MessageRequestsLastViewedAt", "RoomLabels", "RoomLabelAssignments", "SpaceLabel", "SpaceLabelChildAccount",
            "ImagePack", "ImagePackImage", "ImagePackGlobalSelection", "MeltaVik", "MatrixImagePackReference",
        )
    }

    override fun clearAllTables() {
        super.performClear(
            true,
            "ChatPreview", "NativeSmsEnhancedMetadata", "MuteInboxAction", "SetFavoriteInboxAction", "PinInboxAction", "SetLowPriorityInboxAction",
            "MarkAsReadInboxAction", "ArchiveInboxAction", "LeaveInboxAction", "Rooms", "Messages", "Messages_FTS",
            "Reactions", "Drafts", "Audit", "FrequentReactions", "LastServerSidePreview", "MessagePagingState",
            "Sender", "ReadReceipts", "booper_sessions", "SenderRoomCrossRef", "AttachmentDownload", "SmsImportInfo",
            "RoomSettings", "Chat", "FullyReadMarker", "SenderIdentifier", "Breadcrumb", "MutedRoomsEntity",
            "BridgeState", "RoomTagEntity", "NetworkVisibilitySettings", "NotificationEntity", "PinOrderInboxAction", "RoomAccountData",
            "RecoveryCodeInfo", "MatrixSpaceChild", "SyncInfo", "VisualMedia_FTS", "LinkPreview_FTS", "ContactBridgeLookup",
            "ContactListBridgeLookup", "AddressBookContact", "AddressBookContactIdentifier", "Sender_FTS", "RoomPowerLevels", "ChatPreview_FTS",
            "BridgeDisconnectNotification", "StickerPacks", "Stickers", "ScheduledMessages", "room_features", "room_allowed_reactions",
            "room_formatting_features", "room_file_features", "LocalBridgeState", "MessageBatchToken", "AlwaysNotifyEntity", "FeatureFlags",
            "BridgeFeatureFlags", "ChatListRules", "BridgeAccountState", "PollEnd", "PollResponses", "DisabledBridgeAccount",
            "DisabledNotificationsForAccount", "MessageRequestsLastViewedAt", "RoomLabels", "RoomLabelAssignments", "SpaceLabel", "SpaceLabelChildAccount",
            "ImagePack", "ImagePackImage", "ImagePackGlobalSelection", "MeltaVik", "MatrixImagePackReference",
        )
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        emptyList()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = emptyMap()

    /**
     * Starts tracking table changes on an opened connection; the open delegate calls it on open.
     */
    fun roomMemberDao(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    override fun imagePackReferenceDao(): ImagePackReferenceDao = imagePackReferenceDaoLazy.value

    override fun attachmentDownloadDao(): AttachmentDownloadDao = attachmentDownloadDaoLazy.value

    override fun chatListRulesDao(): ChatListRulesDao = chatListRulesDaoLazy.value

    override fun bridgeAccountDao(): BridgeAccountDao = bridgeAccountDaoLazy.value

    override fun bridgeDisconnectNotificationDao(): BridgeDisconnectNotificationDao = bridgeDisconnectNotificationDaoLazy.value

    override fun bridgeStateDao(): BridgeStateDao = bridgeStateDaoLazy.value

    override fun chatDao(): ChatDao = chatDaoLazy.value

    override fun chatPreviewDao(): ChatPreviewDao = chatPreviewDaoLazy.value

    override fun contactDao(): ContactDao = contactDaoLazy.value

    override fun disabledBridgeAccountDao(): DisabledBridgeAccountDao = disabledBridgeAccountDaoLazy.value

    override fun imagePackReferenceStore(): ImagePackReferenceStore = imagePackReferenceStoreLazy.value

    override fun fullyReadMarkerDao(): FullyReadMarkerDao = fullyReadMarkerDaoLazy.value

    override fun senderDao(): SenderDao = senderDaoLazy.value

    override fun imagePackDao(): ImagePackDao = imagePackDaoLazy.value

    override fun chatQueryDao(): ChatQueryDao = chatQueryDaoLazy.value

    override fun chatPreviewQueries(): ChatPreviewQueries = chatPreviewQueriesLazy.value

    override fun inboxActionDao(): InboxActionDao = inboxActionDaoLazy.value

    override fun powerLevelsDao(): PowerLevelsDao = powerLevelsDaoLazy.value

    override fun localBridgeStateDao(): LocalBridgeStateDao = localBridgeStateDaoLazy.value

    override fun messageBatchTokenDao(): MessageBatchTokenDao = messageBatchTokenDaoLazy.value

    override fun roomDao(): RoomDao = roomDaoLazy.value

    override fun roomDao2(): RoomDao2 = roomDao2Lazy.value

    override fun matrixRoomDao(): MatrixRoomDao = matrixRoomDaoLazy.value

    override fun messageDao(): MessageDao = messageDaoLazy.value

    override fun messageDao2(): MessageDao2 = messageDao2Lazy.value

    override fun sessionDao(): SessionDao = sessionDaoLazy.value

    override fun mutedRoomsDao(): MutedRoomsDao = mutedRoomsDaoLazy.value

    override fun networkVisibilityDao(): NetworkVisibilityDao = networkVisibilityDaoLazy.value

    override fun disabledNotificationsDao(): DisabledNotificationsDao = disabledNotificationsDaoLazy.value

    override fun messageDao3(): MessageDao3 = messageDao3Lazy.value

    override fun messageDao4(): MessageDao4 = messageDao4Lazy.value

    override fun messageQueries(): MessageQueries = messageQueriesLazy.value

    override fun spaceLabelDao(): SpaceLabelDao = spaceLabelDaoLazy.value

    override fun dbStatsDao(): DbStatsDao = dbStatsDaoLazy.value

    override fun statsDao(): StatsDao = statsDaoLazy.value

    override fun roomAccountDataDao(): RoomAccountDataDao = roomAccountDataDaoLazy.value

    override fun roomFeatureDao(): RoomFeatureDao = roomFeatureDaoLazy.value

    override fun roomFeaturesDao(): RoomFeaturesDao = roomFeaturesDaoLazy.value

    override fun roomStateDao(): RoomStateDao = roomStateDaoLazy.value

    override fun roomTagDao(): RoomTagDao = roomTagDaoLazy.value

    override fun appSettingsDao(): AppSettingsDao = appSettingsDaoLazy.value

    override fun messageSearchDao(): MessageSearchDao = messageSearchDaoLazy.value

    override fun scheduledMessageDao(): ScheduledMessageDao = scheduledMessageDaoLazy.value

    override fun memberDao(): MemberDao = memberDaoLazy.value

    override fun meltaVikDao(): MeltaVikDao = meltaVikDaoLazy.value

    override fun recoveryCodeDao(): RecoveryCodeDao = recoveryCodeDaoLazy.value

    override fun stickerDao(): StickerDao = stickerDaoLazy.value

    override fun addressBookDao(): AddressBookDao = addressBookDaoLazy.value

    override fun breadcrumbStore(): BreadcrumbStore = breadcrumbStoreLazy.value

    override fun alwaysNotifyDao(): AlwaysNotifyDao = alwaysNotifyDaoLazy.value

    override fun readReceiptDao(): ReadReceiptDao = readReceiptDaoLazy.value
}
