/*
 * Declares the Room database class that hands out the data access objects for messages, rooms,
 * members, bridges, chat previews, contacts, settings and more. Each method is abstract, and the
 * subclass Room generates implements it by returning a DAO bound to this same database instance.
 * Callers reach storage through an opened instance of the class, using the accessor for the table
 * group they need. Because the DAOs come from one instance, they share its connections and
 * invalidation tracking. Writes made through one DAO therefore reach Flow queries observed through
 * another.
 */
package com.fenlavel.database.persistent

import androidx.room.RoomDatabase
import app.breadcrumb.BreadcrumbStore
import app.chatlist.ChatListRulesDao
import app.chatpreview.ChatPreviewDao
import app.chatpreview.ChatPreviewQueries
import app.database.ChatQueryDao
import com.fenlavel.database.persistent.bridges.BridgeAccountDao
import com.fenlavel.database.persistent.bridges.BridgeDisconnectNotificationDao
import com.fenlavel.database.persistent.bridges.BridgeStateDao
import com.fenlavel.database.persistent.bridges.DisabledBridgeAccountDao
import com.fenlavel.database.persistent.bridges.LocalBridgeStateDao
import com.fenlavel.database.persistent.bridges.NetworkVisibilityDao
import com.fenlavel.database.persistent.chat.AlwaysNotifyDao
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.chat.FullyReadMarkerDao
import com.fenlavel.database.persistent.chat.MutedRoomsDao
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.database.persistent.chat.RoomTagDao
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.matrix.members.MemberDao
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.PowerLevelsDao
import com.fenlavel.database.persistent.matrix.rooms.MatrixRoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatureDao
import com.fenlavel.database.persistent.matrix.rooms.RoomFeaturesDao
import com.fenlavel.database.persistent.matrix.rooms.RoomStateDao
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao
import com.fenlavel.database.persistent.messages.ImagePackReferenceDao
import com.fenlavel.database.persistent.messages.ImagePackReferenceStore
import com.fenlavel.database.persistent.messages.MessageBatchTokenDao
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageDao2
import com.fenlavel.database.persistent.messages.MessageDao3
import com.fenlavel.database.persistent.messages.MessageDao4
import com.fenlavel.database.persistent.messages.MessageQueries
import com.fenlavel.database.persistent.messages.MessageSearchDao
import com.fenlavel.database.persistent.messages.ScheduledMessageDao
import com.fenlavel.database.persistent.notification.DisabledNotificationsDao
import com.fenlavel.database.persistent.stickers.StickerDao
import com.fenlavel.database.persistent.system.DbStatsDao
import com.fenlavel.database.persistent.system.RecoveryCodeDao
import contactlookup.AddressBookDao
import contactlookup.ContactDao
import app.inbox.db.InboxActionDao
import app.chat.store.ReadReceiptDao
import meltavik.MeltaVikDao
import app.session2.SessionDao
import settings.AppSettingsDao
import app.velsavio.SpaceLabelDao
import stats.StatsDao

/**
 * Build instances with Room's builder rather than directly, since only the generated subclass
 * implements the abstract accessors.
 */
abstract class BeeperRoomDatabase: RoomDatabase() {
    abstract fun imagePackReferenceDao(): ImagePackReferenceDao
    abstract fun attachmentDownloadDao(): AttachmentDownloadDao
    abstract fun chatListRulesDao(): ChatListRulesDao
    abstract fun bridgeAccountDao(): BridgeAccountDao
    abstract fun bridgeDisconnectNotificationDao(): BridgeDisconnectNotificationDao
    abstract fun bridgeStateDao(): BridgeStateDao
    abstract fun chatDao(): ChatDao
    abstract fun chatPreviewDao(): ChatPreviewDao
    abstract fun contactDao(): ContactDao
    abstract fun disabledBridgeAccountDao(): DisabledBridgeAccountDao
    /**
     * imagePackReferenceStore returns a different type from imagePackReferenceDao above, but both
     * are served by the same database, so they read and write one shared file.
     */
    abstract fun imagePackReferenceStore(): ImagePackReferenceStore
    abstract fun fullyReadMarkerDao(): FullyReadMarkerDao
    abstract fun senderDao(): SenderDao
    abstract fun imagePackDao(): ImagePackDao
    abstract fun chatQueryDao(): ChatQueryDao
    abstract fun chatPreviewQueries(): ChatPreviewQueries
    abstract fun inboxActionDao(): InboxActionDao
    abstract fun powerLevelsDao(): PowerLevelsDao
    abstract fun localBridgeStateDao(): LocalBridgeStateDao
    abstract fun messageBatchTokenDao(): MessageBatchTokenDao
    /**
     * roomDao and roomDao2 return distinct types, so a caller must take the accessor whose type
     * declares the query it needs.
     */
    abstract fun roomDao(): RoomDao
    abstract fun roomDao2(): RoomDao2
    abstract fun matrixRoomDao(): MatrixRoomDao
    /**
     * The four message accessors and messageQueries below each return their own type; to make
     * writes across several of them atomic, wrap the calls in this database's runInTransaction or
     * withTransaction.
     */
    abstract fun messageDao(): MessageDao
    abstract fun messageDao2(): MessageDao2
    abstract fun sessionDao(): SessionDao
    abstract fun mutedRoomsDao(): MutedRoomsDao
    abstract fun networkVisibilityDao(): NetworkVisibilityDao
    abstract fun disabledNotificationsDao(): DisabledNotificationsDao
    abstract fun messageDao3(): MessageDao3
    abstract fun messageDao4(): MessageDao4
    abstract fun messageQueries(): MessageQueries
    abstract fun spaceLabelDao(): SpaceLabelDao
    abstract fun dbStatsDao(): DbStatsDao
    abstract fun statsDao(): StatsDao
    abstract fun roomAccountDataDao(): RoomAccountDataDao
    abstract fun roomFeatureDao(): RoomFeatureDao
    abstract fun roomFeaturesDao(): RoomFeaturesDao
    abstract fun roomStateDao(): RoomStateDao
    abstract fun roomTagDao(): RoomTagDao
    abstract fun appSettingsDao(): AppSettingsDao
    abstract fun messageSearchDao(): MessageSearchDao
    abstract fun scheduledMessageDao(): ScheduledMessageDao
    abstract fun memberDao(): MemberDao
    abstract fun meltaVikDao(): MeltaVikDao
    abstract fun recoveryCodeDao(): RecoveryCodeDao
    abstract fun stickerDao(): StickerDao
    abstract fun addressBookDao(): AddressBookDao
    /**
     * breadcrumbStore is declared like the DAO accessors, so Room generates its body the same way.
     */
    abstract fun breadcrumbStore(): BreadcrumbStore
    abstract fun alwaysNotifyDao(): AlwaysNotifyDao
    abstract fun readReceiptDao(): ReadReceiptDao
}
