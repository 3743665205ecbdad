/*
 * Runs one fixed chat-preview query on a given connection and turns the rows it reads into
 * ChatPreviewEntity objects. invoke calls G2 on the connection with sql, fills the numbered
 * placeholders from the constructor fields in one fixed order, and resolves sixty column positions
 * by name. It then loops while D2 returns true, building one entity per pass into a list that it
 * returns. The placeholder layout depends on argCount and tagCount, which must equal the sizes of
 * args and tags. The statement is closed in a finally block, whether the loop finishes or an
 * exception escapes.
 */
package app.chatpreview

import app.chat.util.ChatUtils
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.google.android.gms.internal.mlkit_vision_label.db_2
import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.I
import androidx.sqlite.K
import androidx.sqlite.Z1
import androidx.sqlite.e0
import com.fenlavel.database.persistent.matrix.rooms.Hero
import converters.deserializeList
import androidx.sqlite.SQLiteConnection

/**
 * Runs the chat preview query on a connection, binding its arguments and
 * reading every row into a [ChatPreviewEntity].
 */
class ChatQueryRunner(
    val sql: String,
    val flagA: Boolean,
    val args: List<String>,
    val argCount: Int,
    val flagB: Boolean,
    val nameA: String?,
    val flagC: Boolean,
    val labelA: String?,
    val labelB: String?,
    val labelC: String?,
    val flagD: Boolean,
    val tags: List<String>,
    val tagCount: Int,
    val suffix: String,
    val flagE: Boolean,
    val optionA: Boolean?,
    val flagF: Boolean,
    val flagG: Boolean,
    val flagH: Boolean,
    val flagI: Boolean,
    val optionB: Boolean?,
    val flagJ: Boolean,
    val optionC: Boolean?,
    val version: Int,
    relationLoader: ChatPreviewDaoImpl
) : Function1<SQLiteConnection, List<ChatPreviewEntity>> {
    /**
     * Placeholder positions are 1-based. Position 1 holds flagA, and positions 2 through
     * argCount+1 hold the args. Fixed offsets run from argCount+2 to argCount+13, the tags follow
     * twice from argCount+14, and fixed offsets run again from argCount+14+2*tagCount to
     * argCount+28+2*tagCount. Example with argCount = 2 and tagCount = 3: args at 2 and 3, flagB
     * at 4, tags at 16–18 and 19–21, suffix at 22, version at 36. sql must have a placeholder at
     * each of these positions.
     */
    override fun invoke(conn: SQLiteConnection): List<ChatPreviewEntity> {
        val connection = conn
        // G2 is called on the connection with the query text, and the value it returns is bound,
        // read and closed below. Everything after this sits in the try, so the finally block
        // closes it even when a binding or a row read throws.
        val statement = connection.G2(this.sql)
        try {
            // index is never changed, so position 1 always receives flagA as 1 or 0.
            var index = 1

            statement.I(index, (if (this.flagA) 1 else 0).toLong())
            // The args fill consecutive positions from 2, in list order. An empty args list binds
            // nothing here, and with argCount = 0 flagB lands at position 2.
            var binding = 2
            for (arg in this.args) {
                statement.e0(binding, arg)
                binding++
            }
            // Everything after the args is addressed as argCount plus an offset, not from where
            // binding stopped. argCount must therefore equal args.size: a larger count leaves
            // unbound gaps, and a smaller one makes later calls land on positions the args already
            // used.
            statement.I(this.argCount + 2, (if (this.flagB) 1 else 0).toLong())
            // nameA goes to two positions, argCount+3 and argCount+5, with flagC between them. A
            // null value takes the K branch at both positions and a non-null one takes the e0
            // branch.
            val idx15 = this.argCount + 3
            val nullArg = this.nameA
            if (nullArg == null) {
                statement.K(idx15)
            } else {
                statement.e0(idx15, nullArg)
            }
            statement.I(this.argCount + 4, (if (this.flagC) 1 else 0).toLong())
            val idx14 = this.argCount + 5
            val nullArg2 = this.nameA
            if (nullArg2 == null) {
                statement.K(idx14)
            } else {
                statement.e0(idx14, nullArg2)
            }
            // labelA fills argCount+6 and argCount+7, with the same null-or-text choice at each.
            val idx4 = this.argCount + 6
            val nullArg3 = this.labelA
            if (nullArg3 == null) {
                statement.K(idx4)
            } else {
                statement.e0(idx4, nullArg3)
            }
            val idx3 = this.argCount + 7
            val nullArg4 = this.labelA
            if (nullArg4 == null) {
                statement.K(idx3)
            } else {
                statement.e0(idx3, nullArg4)
            }

            // labelB is bound three times, at argCount+8, +9 and +10.
            val idx6 = this.argCount + 8
            val nullArg6 = this.labelB
            if (nullArg6 == null) {
                statement.K(idx6)
            } else {
                statement.e0(idx6, nullArg6)
            }

            val idx5 = this.argCount + 9
            val nullArg7 = this.labelB
            if (nullArg7 == null) {
                statement.K(idx5)
            } else {
                statement.e0(idx5, nullArg7)
            }
            val idx13 = this.argCount + 10
            val nullArg8 = this.labelB
            if (nullArg8 == null) {
                statement.K(idx13)
            } else {
                statement.e0(idx13, nullArg8)
            }
            // labelC is bound twice, at argCount+11 and +12.
            val idx12 = this.argCount + 11
            val nullArg9 = this.labelC
            if (nullArg9 == null) {
                statement.K(idx12)
            } else {
                statement.e0(idx12, nullArg9)
            }
            val idx1 = this.argCount + 12
            val nullArg10 = this.labelC
            if (nullArg10 == null) {
                statement.K(idx1)
            } else {
                statement.e0(idx1, nullArg10)
            }

            // flagD at argCount+13 is the last fixed position before the tag block, which starts
            // at argCount+14.
            statement.I(this.argCount + 13, (if (this.flagD) 1 else 0).toLong())
            // tags take tagCount positions from argCount+14. As with args, tagCount must equal
            // tags.size, because the second copy and everything after it are placed by tagCount,
            // not by where this loop stops.
            var index2 = this.argCount + 14
            for (tag in this.tags) {
                statement.e0(index2, tag)
                index2++
            }
            // The tag list is bound a second time, directly after the first copy.
            var index3 = this.argCount + 14 + this.tagCount
            for (tag in this.tags) {
                statement.e0(index3, tag)
                index3++
            }
            // From here each position is argCount plus an offset of 14 to 28, plus twice tagCount.
            // suffix is non-null and always takes the e0 call, with no null branch.
            val idx11 = this.argCount + 14 + (this.tagCount * 2)
            val nullArg11 = this.suffix
            statement.e0(idx11, nullArg11)
            statement.I(
                this.argCount + 15 + (this.tagCount * 2),
                (if (this.flagE) 1 else 0).toLong()
            )
            // optionA is declared nullable but must be non-null here. If it is null, the !! throws
            // NullPointerException after positions up to argCount+15+2*tagCount are already bound,
            // and the finally block still closes the statement. The same value fills three
            // positions, +16 to +18.
            statement.I(
                this.argCount + 16 + (this.tagCount * 2),
                (if (this.optionA!!) 1 else 0).toLong()
            )
            statement.I(
                this.argCount + 17 + (this.tagCount * 2),
                (if (this.optionA!!) 1 else 0).toLong()
            )
            // No !! is needed here, because the earlier !! smart-casts the stable val optionA to
            // Boolean.
            statement.I(
                this.argCount + 18 + (this.tagCount * 2),
                (if (this.optionA) 1 else 0).toLong()
            )
            statement.I(
                this.argCount + 19 + (this.tagCount * 2),
                (if (this.flagF) 1 else 0).toLong()
            )
            statement.I(
                this.argCount + 20 + (this.tagCount * 2),
                (if (this.flagG) 1 else 0).toLong()
            )
            statement.I(
                this.argCount + 21 + (this.tagCount * 2),
                (if (this.flagH) 1 else 0).toLong()
            )
            statement.I(
                this.argCount + 22 + (this.tagCount * 2),
                (if (this.flagI) 1 else 0).toLong()
            )
            // optionB may be null, unlike optionA. It fills argCount+23 and +24 via K when null,
            // and as 1 or 0 otherwise.
            val idx2 = this.argCount + 23 + (this.tagCount * 2)
            val boolOrNull = this.optionB
            if (boolOrNull == null) {
                statement.K(idx2)
            } else {
                statement.I(idx2, (if (boolOrNull) 1 else 0).toLong())
            }
            val idx10 = this.argCount + 24 + (this.tagCount * 2)
            val boolOrNull2 = this.optionB
            if (boolOrNull2 == null) {
                statement.K(idx10)
            } else {
                statement.I(idx10, (if (boolOrNull2) 1 else 0).toLong())
            }
            statement.I(
                this.argCount + 25 + (this.tagCount * 2),
                (if (this.flagJ) 1 else 0).toLong()
            )
            // optionC follows the same null-or-flag pattern at argCount+26 and +27.
            val idx9 = this.argCount + 26 + (this.tagCount * 2)
            val boolOrNull3 = this.optionC
            if (boolOrNull3 == null) {
                statement.K(idx9)
            } else {
                statement.I(idx9, (if (boolOrNull3) 1 else 0).toLong())
            }
            val idx8 = this.argCount + 27 + (this.tagCount * 2)
            val boolOrNull4 = this.optionC
            if (boolOrNull4 == null) {
                statement.K(idx8)
            } else {
                statement.I(idx8, (if (boolOrNull4) 1 else 0).toLong())
            }
            // version is the last placeholder, at argCount+28+2*tagCount. With argCount = 2 and
            // tagCount = 3 that is 36, so positions 1 through 36 are all bound in that case.
            statement.I(this.argCount + 28 + (this.tagCount * 2), version.toLong())
            // Each column name is passed to db_2.G once, before the row loop. The sixty results
            // serve as the column positions read in every pass, so no lookup is repeated per row.
            val columnIndex = db_2.G(statement, "chatId")
            val columnIndex2 = db_2.G(statement, "roomId")
            val columnIndex3 = db_2.G(statement, "accountId")
            val columnIndex4 = db_2.G(statement, "loginId")
            val columnIndex5 = db_2.G(statement, "lastEventId")
            val columnIndex6 = db_2.G(statement, "previewEventOrder")
            val columnIndex7 = db_2.G(statement, "senderEntityId")
            val columnIndex8 = db_2.G(statement, "title")
            val columnIndex9 = db_2.G(statement, "subTitle")
            val columnIndex10 = db_2.G(statement, "messagePreview")
            val columnIndex11 = db_2.G(statement, "imagePreviewMetadata")
            val columnIndex12 = db_2.G(statement, "senderName")
            val columnIndex13 = db_2.G(statement, "senderUrl")
            val columnIndex14 = db_2.G(statement, "senderIsMe")
            val columnIndex15 = db_2.G(statement, "timestamp")
            val columnIndex16 = db_2.G(statement, "avatarUrl")
            val columnIndex17 = db_2.G(statement, "avatarTintColor")
            val columnIndex18 = db_2.G(statement, "previewIsTranscription")
            val columnIndex19 = db_2.G(statement, "protocol")
            val columnIndex20 = db_2.G(statement, "isFavorite")
            val columnIndex21 = db_2.G(statement, "isRead")
            val columnIndex22 = db_2.G(statement, "isMarkedUnread")
            val columnIndex23 = db_2.G(statement, "unreadCount")
            val columnIndex24 = db_2.G(statement, "isMentioned")
            val columnIndex25 = db_2.G(statement, "isLowPriority")
            val columnIndex26 = db_2.G(statement, "isArchived")
            val columnIndex27 = db_2.G(statement, "isMuted")
            val columnIndex28 = db_2.G(statement, "muteReasons")
            val columnIndex29 = db_2.G(statement, "isEffectivelyMuted")
            val columnIndex30 = db_2.G(statement, "isPinned")
            val columnIndex31 = db_2.G(statement, "isInvite")
            val columnIndex32 = db_2.G(statement, "isMessageRequest")
            val columnIndex33 = db_2.G(statement, "hideFromInbox")
            val columnIndex34 = db_2.G(statement, "messageSendStatus")
            val columnIndex35 = db_2.G(statement, "oneToOne")
            val columnIndex36 = db_2.G(statement, "hasDraft")
            val columnIndex37 = db_2.G(statement, "hasPendingScheduledSend")
            val columnIndex38 = db_2.G(statement, "reaction")
            val columnIndex39 = db_2.G(statement, "isEncrypted")
            val columnIndex40 = db_2.G(statement, "bridgeName")
            val columnIndex41 = db_2.G(statement, "isComputedTitle")
            val columnIndex42 = db_2.G(statement, "heroes")
            val columnIndex43 = db_2.G(statement, "memberCount")
            val columnIndex44 = db_2.G(statement, "bridgeRoomType")
            val columnIndex45 = db_2.G(statement, "doneUpdatedAt")
            val columnIndex46 = db_2.G(statement, "becameReadTs")
            val columnIndex47 = db_2.G(statement, "isReadOnly")
            val columnIndex48 = db_2.G(statement, "joinRule")
            val columnIndex49 = db_2.G(statement, "bridgebot")
            val columnIndex50 = db_2.G(statement, "bridgeStateSender")
            val columnIndex51 = db_2.G(statement, "lastReminder")
            val columnIndex52 = db_2.G(statement, "currentReminder")
            val columnIndex53 = db_2.G(statement, "isMergedChat")
            val columnIndex54 = db_2.G(statement, "network_id")
            val columnIndex55 = db_2.G(statement, "network_displayName")
            val columnIndex56 = db_2.G(statement, "network_avatarUrl")
            val columnIndex57 = db_2.G(statement, "network_externalUrl")
            // network__migrated, with a double underscore, is the column that fills
            // NetworkInfo2.index below.
            val columnIndex58 = db_2.G(statement, "network__migrated")
            val columnIndex59 = db_2.G(statement, "unread_starting_point_messageId")
            val columnIndex60 = db_2.G(statement, "unread_starting_point_messageOffset")
            // Rows are appended in the order the loop visits them. When D2 returns false on the
            // first call, the list is returned empty.
            val outList = ArrayList<ChatPreviewEntity>()
            while (statement.D2()) {
                // chatId, title, avatarUrl, avatarTintColor, protocol, unreadCount, lastReminder
                // and the plain boolean flags are read with no isNull check. Every other column
                // turns SQL NULL into a Kotlin null first.
                val intRow = statement.getLong(columnIndex).toInt()
                val strRow = if (statement.isNull(columnIndex2)) null else statement.Z1(columnIndex2)
                val roomRow = if (statement.isNull(columnIndex3)) null else statement.Z1(columnIndex3)
                val strRow0 = if (statement.isNull(columnIndex4)) null else statement.Z1(columnIndex4)
                val strRow1 = if (statement.isNull(columnIndex5)) null else statement.Z1(columnIndex5)
                val longRow = if (statement.isNull(columnIndex6)) null else statement.getLong(columnIndex6)
                val strRow2 = if (statement.isNull(columnIndex7)) null else statement.Z1(columnIndex7)
                val strRow3 = statement.Z1(columnIndex8)
                val strRow4 = if (statement.isNull(columnIndex9)) null else statement.Z1(columnIndex9)
                val strRow5 = if (statement.isNull(columnIndex10)) null else statement.Z1(columnIndex10)
                val strRow6 = if (statement.isNull(columnIndex11)) null else statement.Z1(columnIndex11)
                val strRow7 = if (statement.isNull(columnIndex12)) null else statement.Z1(columnIndex12)
                val strRow8 = if (statement.isNull(columnIndex13)) null else statement.Z1(columnIndex13)
                // Booleans are stored as integers: the long is narrowed with toInt and compared to
                // 0. So 0 gives false, and 1 or any other non-zero int gives true.
                val boolRow = statement.getLong(columnIndex14).toInt() != 0
                val longRow2 = if (statement.isNull(columnIndex15)) null else statement.getLong(columnIndex15)
                val strRow9 = statement.Z1(columnIndex16)
                val intRow2 = statement.getLong(columnIndex17).toInt()
                val boolRow2 = statement.getLong(columnIndex18).toInt() != 0
                val strRow10 = statement.Z1(columnIndex19)
                val boolRow3 = statement.getLong(columnIndex20).toInt() != 0
                val boolRow4 = statement.getLong(columnIndex21).toInt() != 0
                val boolRow5 = statement.getLong(columnIndex22).toInt() != 0
                val intRow3 = statement.getLong(columnIndex23).toInt()
                val boolRow6 = statement.getLong(columnIndex24).toInt() != 0
                val boolRow7 = statement.getLong(columnIndex25).toInt() != 0
                val boolRow8 = statement.getLong(columnIndex26).toInt() != 0
                val boolRow9 = statement.getLong(columnIndex27).toInt() != 0
                // muteReasons is read as nullable text and handed to ChatUtils.decodeJsonList as
                // is, null included. Whatever it returns becomes muteReasons.
                val jsonList = if (statement.isNull(columnIndex28)) null else statement.Z1(columnIndex28)
                val strListRow = ChatUtils.decodeJsonList(jsonList)
                val boolRow10 = statement.getLong(columnIndex29).toInt() != 0
                val boolRow11 = statement.getLong(columnIndex30).toInt() != 0
                val boolRow12 = statement.getLong(columnIndex31).toInt() != 0
                val boolRow13 = statement.getLong(columnIndex32).toInt() != 0
                val boolRow14 = statement.getLong(columnIndex33).toInt() != 0
                // messageSendStatus keeps SQL NULL as a null Int rather than a number.
                val intRow4 = if (statement.isNull(columnIndex34)) null else statement.getLong(columnIndex34).toInt()
                val boolRow15 = statement.getLong(columnIndex35).toInt() != 0
                val boolRow16 = statement.getLong(columnIndex36).toInt() != 0
                val boolRow17 = statement.getLong(columnIndex37).toInt() != 0
                val strRow11 = if (statement.isNull(columnIndex38)) null else statement.Z1(columnIndex38)
                val boolRow18 = statement.getLong(columnIndex39).toInt() != 0
                val strRow12 = if (statement.isNull(columnIndex40)) null else statement.Z1(columnIndex40)
                // isComputedTitle has three states: null for SQL NULL, otherwise the usual zero
                // test. isReadOnly below follows the same rule.
                val boolRow19 = if (statement.isNull(columnIndex41)) null else (statement.getLong(columnIndex41).toInt() != 0)
                val jsonRow = if (statement.isNull(columnIndex42)) null else statement.Z1(columnIndex42)
                // deserializeList is only called with a non-null string. A null column gives a
                // null heroes list, not an empty one.
                val list = if (jsonRow == null) {
                    null
                } else {
                    deserializeList<Hero>(jsonRow)
                }
                val longRow3 = if (statement.isNull(columnIndex43)) null else statement.getLong(columnIndex43)
                val strRow13 = if (statement.isNull(columnIndex44)) null else statement.Z1(columnIndex44)
                val longRow4 = if (statement.isNull(columnIndex45)) null else statement.getLong(columnIndex45)
                val longRow5 = if (statement.isNull(columnIndex46)) null else statement.getLong(columnIndex46)
                val boolRow20 = if (statement.isNull(columnIndex47)) null else (statement.getLong(columnIndex47).toInt() != 0)
                val strRow14 = if (statement.isNull(columnIndex48)) null else statement.Z1(columnIndex48)
                val strRow15 = if (statement.isNull(columnIndex49)) null else statement.Z1(columnIndex49)
                val strRow16 = if (statement.isNull(columnIndex50)) null else statement.Z1(columnIndex50)
                // lastReminder is read as a plain Long with no null check, while currentReminder
                // on the next line may be null.
                val longRow6 = statement.getLong(columnIndex51)
                val longRow7 = if (statement.isNull(columnIndex52)) null else statement.getLong(columnIndex52)
                val boolRow21 = statement.getLong(columnIndex53).toInt() != 0
                // The embedded network is absent only when all of its columns are null.
                val networkInfo = if (
                    statement.isNull(columnIndex54) &&
                    statement.isNull(columnIndex55) &&
                    statement.isNull(columnIndex56) &&
                    statement.isNull(columnIndex57) &&
                    statement.isNull(columnIndex58)
                ) {
                    null
                } else {
                    // id comes from network_id and index from network__migrated, both read without
                    // isNull checks. The other three fields may be null.
                    NetworkInfo2(
                        id = statement.Z1(columnIndex54),
                        displayName = if (statement.isNull(columnIndex55)) null else statement.Z1(columnIndex55),
                        avatarUrl = if (statement.isNull(columnIndex56)) null else statement.Z1(columnIndex56),
                        externalUrl = if (statement.isNull(columnIndex57)) null else statement.Z1(columnIndex57),
                        index = statement.getLong(columnIndex58).toInt()
                    )
                }
                // The unread starting point is null only when both of its columns are null. If
                // either is set, a CachedStartingPoint is built, with messageId read through Z1
                // and messageOffset narrowed from a long with toInt.
                val cachedStartingPoint = if (
                    statement.isNull(columnIndex59) && statement.isNull(columnIndex60)
                ) {
                    null
                } else {
                    CachedStartingPoint(
                        messageId = statement.Z1(columnIndex59),
                        messageOffset = statement.getLong(columnIndex60).toInt()
                    )
                }
                // Arguments are passed by name, so their order need not match the column lookups
                // above. unreadStartingPoint and network are the two values built from grouped
                // columns.
                outList.add(
                    ChatPreviewEntity(
                        chatId = intRow,
                        roomId = strRow,
                        accountId = roomRow,
                        loginId = strRow0,
                        lastEventId = strRow1,
                        previewEventOrder = longRow,
                        senderEntityId = strRow2,
                        title = strRow3,
                        subTitle = strRow4,
                        messagePreview = strRow5,
                        imagePreviewMetadata = strRow6,
                        senderName = strRow7,
                        senderUrl = strRow8,
                        senderIsMe = boolRow,
                        timestamp = longRow2,
                        avatarUrl = strRow9,
                        avatarTintColor = intRow2,
                        previewIsTranscription = boolRow2,
                        `protocol` = strRow10,
                        isFavorite = boolRow3,
                        isRead = boolRow4,
                        isMarkedUnread = boolRow5,
                        unreadCount = intRow3,
                        isMentioned = boolRow6,
                        isLowPriority = boolRow7,
                        isArchived = boolRow8,
                        isMuted = boolRow9,
                        muteReasons = strListRow,
                        isEffectivelyMuted = boolRow10,
                        isPinned = boolRow11,
                        isInvite = boolRow12,
                        isMessageRequest = boolRow13,
                        hideFromInbox = boolRow14,
                        messageSendStatus = intRow4,
                        oneToOne = boolRow15,
                        hasDraft = boolRow16,
                        hasPendingScheduledSend = boolRow17,
                        reaction = strRow11,
                        isEncrypted = boolRow18,
                        bridgeName = strRow12,
                        isComputedTitle = boolRow19,
                        heroes = list,
                        memberCount = longRow3,
                        bridgeRoomType = strRow13,
                        doneUpdatedAt = longRow4,
                        becameReadTs = longRow5,
                        isReadOnly = boolRow20,
                        joinRule = strRow14,
                        bridgebot = strRow15,
                        bridgeStateSender = strRow16,
                        unreadStartingPoint = cachedStartingPoint,
                        lastReminder = longRow6,
                        currentReminder = longRow7,
                        isMergedChat = boolRow21,
                        network = networkInfo
                    )
                )
            }
            // The finally block runs after the list is built, closing the statement on this return
            // path too.
            return outList
        } finally {
            // Closing here covers every path out of the try: the normal return, a
            // NullPointerException from optionA!!, and any exception from a binding or a row read.
            statement.close()
        }
    }
}
