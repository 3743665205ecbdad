/*
 * Turns one ChatPreviewEntity into the parameters of a single INSERT into the ChatPreview table.
 * createQuery supplies the SQL with 60 columns and 60 placeholders, and bind fills those
 * placeholders by position, so the column list and the bind calls form one ordered contract.
 * Nullable fields become SQL NULL, Booleans become 1 or 0, and two list fields pass through
 * serializeList. The nested network and unread starting point objects are spread over prefixed
 * columns, all of which are set to NULL when the object is absent.
 */
package app.chatpreview

import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import androidx.sqlite.SQLiteStatement
import converters.serializeList
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter

/**
 * Stateless, so a single instance can bind any number of entities one after another.
 */
internal class ChatPreviewInsertAdapter : EntityInsertAdapter<ChatPreviewEntity>() {
    /**
     * The nth column name pairs with the nth question mark and with the bind call at index n.
     * Adding a column needs a new name, a new placeholder and a bind at the matching index,
     * otherwise later values land in the wrong columns.
     */
    public override fun createQuery(): String =
        "INSERT INTO `ChatPreview` (`chatId`,`roomId`,`accountId`,`loginId`,`lastEventId`,`previewEventOrder`,`senderEntityId`,`title`,`subTitle`,`messagePreview`,`imagePreviewMetadata`,`senderName`,`senderUrl`,`senderIsMe`,`timestamp`,`avatarUrl`,`avatarTintColor`,`previewIsTranscription`,`protocol`,`isFavorite`,`isRead`,`isMarkedUnread`,`unreadCount`,`isMentioned`,`isLowPriority`,`isArchived`,`isMuted`,`muteReasons`,`isEffectivelyMuted`,`isPinned`,`isInvite`,`isMessageRequest`,`hideFromInbox`,`messageSendStatus`,`oneToOne`,`hasDraft`,`hasPendingScheduledSend`,`reaction`,`isEncrypted`,`bridgeName`,`isComputedTitle`,`heroes`,`memberCount`,`bridgeRoomType`,`doneUpdatedAt`,`becameReadTs`,`isReadOnly`,`joinRule`,`bridgebot`,`bridgeStateSender`,`lastReminder`,`currentReminder`,`isMergedChat`,`network_id`,`network_displayName`,`network_avatarUrl`,`network_externalUrl`,`network__migrated`,`unread_starting_point_messageId`,`unread_starting_point_messageOffset`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Every one of the 60 positions is bound on every call, either with a value or with NULL. For
     * example, an entity with chatId 42 and roomId null binds 42 at position 1 and NULL at
     * position 2.
     */
    public override fun bind(statement: SQLiteStatement, entity: ChatPreviewEntity) {
        statement.bindLong(1, entity.chatId.toLong())
        if (entity.roomId == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, entity.roomId)
        }
        if (entity.accountId == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, entity.accountId)
        }
        if (entity.loginId == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, entity.loginId)
        }
        if (entity.lastEventId == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, entity.lastEventId)
        }
        if (entity.previewEventOrder == null) {
            statement.bindNull(6)
        } else {
            // previewEventOrder is bound as a 64-bit integer only when present, otherwise the
            // column is NULL.
            statement.bindLong(6, entity.previewEventOrder)
        }
        if (entity.senderEntityId == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, entity.senderEntityId)
        }
        // title, avatarUrl and protocol are bound as text with no null branch, so the entity must
        // always supply them.
        statement.bindText(8, entity.title)
        if (entity.subTitle == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, entity.subTitle)
        }
        if (entity.messagePreview == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, entity.messagePreview)
        }
        if (entity.imagePreviewMetadata == null) {
            statement.bindNull(11)
        } else {
            statement.bindText(11, entity.imagePreviewMetadata)
        }
        if (entity.senderName == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, entity.senderName)
        }
        if (entity.senderUrl == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, entity.senderUrl)
        }
        // Booleans are stored as 1 for true and 0 for false, and the same mapping applies to every
        // flag below.
        statement.bindLong(14, if (entity.senderIsMe) 1L else 0L)
        if (entity.timestamp == null) {
            statement.bindNull(15)
        } else {
            statement.bindLong(15, entity.timestamp)
        }
        statement.bindText(16, entity.avatarUrl)
        // The Int color is widened to Long for binding, so negative values keep their sign.
        statement.bindLong(17, entity.avatarTintColor.toLong())
        statement.bindLong(18, if (entity.previewIsTranscription) 1L else 0L)
        statement.bindText(19, entity.protocol)
        statement.bindLong(20, if (entity.isFavorite) 1L else 0L)
        statement.bindLong(21, if (entity.isRead) 1L else 0L)
        statement.bindLong(22, if (entity.isMarkedUnread) 1L else 0L)
        statement.bindLong(23, entity.unreadCount.toLong())
        statement.bindLong(24, if (entity.isMentioned) 1L else 0L)
        statement.bindLong(25, if (entity.isLowPriority) 1L else 0L)
        statement.bindLong(26, if (entity.isArchived) 1L else 0L)
        statement.bindLong(27, if (entity.isMuted) 1L else 0L)
        // serializeList turns the mute reasons into one text value, and a null result is stored as
        // NULL rather than as text.
        val _tmp: String? = serializeList(entity.muteReasons)
        if (_tmp == null) {
            statement.bindNull(28)
        } else {
            statement.bindText(28, _tmp)
        }
        statement.bindLong(29, if (entity.isEffectivelyMuted) 1L else 0L)
        statement.bindLong(30, if (entity.isPinned) 1L else 0L)
        statement.bindLong(31, if (entity.isInvite) 1L else 0L)
        statement.bindLong(32, if (entity.isMessageRequest) 1L else 0L)
        statement.bindLong(33, if (entity.hideFromInbox) 1L else 0L)
        if (entity.messageSendStatus == null) {
            statement.bindNull(34)
        } else {
            statement.bindLong(34, entity.messageSendStatus.toLong())
        }
        statement.bindLong(35, if (entity.oneToOne) 1L else 0L)
        statement.bindLong(36, if (entity.hasDraft) 1L else 0L)
        statement.bindLong(37, if (entity.hasPendingScheduledSend) 1L else 0L)
        if (entity.reaction == null) {
            statement.bindNull(38)
        } else {
            statement.bindText(38, entity.reaction)
        }
        statement.bindLong(39, if (entity.isEncrypted) 1L else 0L)
        if (entity.bridgeName == null) {
            statement.bindNull(40)
        } else {
            statement.bindText(40, entity.bridgeName)
        }
        // isComputedTitle has three states: null is stored as NULL, true as 1 and false as 0.
        // isReadOnly below follows the same rule.
        val _tmp_1: Int? = entity.isComputedTitle?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
            statement.bindNull(41)
        } else {
            statement.bindLong(41, _tmp_1.toLong())
        }
        val _tmp_2: String? = serializeList(entity.heroes)
        if (_tmp_2 == null) {
            statement.bindNull(42)
        } else {
            statement.bindText(42, _tmp_2)
        }
        if (entity.memberCount == null) {
            statement.bindNull(43)
        } else {
            statement.bindLong(43, entity.memberCount.toLong())
        }
        if (entity.bridgeRoomType == null) {
            statement.bindNull(44)
        } else {
            statement.bindText(44, entity.bridgeRoomType)
        }
        if (entity.doneUpdatedAt == null) {
            statement.bindNull(45)
        } else {
            statement.bindLong(45, entity.doneUpdatedAt)
        }
        if (entity.becameReadTs == null) {
            statement.bindNull(46)
        } else {
            statement.bindLong(46, entity.becameReadTs)
        }
        val _tmp_3: Int? = entity.isReadOnly?.let { if (it) 1 else 0 }
        if (_tmp_3 == null) {
            statement.bindNull(47)
        } else {
            statement.bindLong(47, _tmp_3.toLong())
        }
        if (entity.joinRule == null) {
            statement.bindNull(48)
        } else {
            statement.bindText(48, entity.joinRule)
        }
        if (entity.bridgebot == null) {
            statement.bindNull(49)
        } else {
            statement.bindText(49, entity.bridgebot)
        }
        if (entity.bridgeStateSender == null) {
            statement.bindNull(50)
        } else {
            statement.bindText(50, entity.bridgeStateSender)
        }
        // lastReminder is bound without a null branch, unlike currentReminder just below it.
        statement.bindLong(51, entity.lastReminder)
        if (entity.currentReminder == null) {
            statement.bindNull(52)
        } else {
            statement.bindLong(52, entity.currentReminder)
        }
        statement.bindLong(53, if (entity.isMergedChat) 1L else 0L)
        // The network object occupies positions 54 to 58. When it is present, id must be text and
        // the other three text fields may be NULL.
        val _tmpNetwork: NetworkInfo2? = entity.network
        if (_tmpNetwork != null) {
            statement.bindText(54, _tmpNetwork.id)
            if (_tmpNetwork.displayName == null) {
                statement.bindNull(55)
            } else {
                statement.bindText(55, _tmpNetwork.displayName)
            }
            if (_tmpNetwork.avatarUrl == null) {
                statement.bindNull(56)
            } else {
                statement.bindText(56, _tmpNetwork.avatarUrl)
            }
            if (_tmpNetwork.externalUrl == null) {
                statement.bindNull(57)
            } else {
                statement.bindText(57, _tmpNetwork.externalUrl)
            }
            // The index field is written to position 58, which the column list names
            // network__migrated.
            statement.bindLong(58, _tmpNetwork.index.toLong())
        } else {
            // With no network object, positions 54 to 57 are cleared by the loop and 58 by the
            // next line, so all five network columns become NULL.
            for (index in 54..57) statement.bindNull(index)
            statement.bindNull(58)
        }
        // The unread starting point fills positions 59 and 60 together. When it is absent, both
        // are NULL; when present, both hold values.
        val _tmpUnreadStartingPoint: CachedStartingPoint? = entity.unreadStartingPoint
        if (_tmpUnreadStartingPoint != null) {
            statement.bindText(59, _tmpUnreadStartingPoint.messageId)
            statement.bindLong(60, _tmpUnreadStartingPoint.messageOffset.toLong())
        } else {
            statement.bindNull(59)
            statement.bindNull(60)
        }
    }
}
