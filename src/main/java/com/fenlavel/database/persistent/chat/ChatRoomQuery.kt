/*
 * Reads room data tied to a chat through a function object whose constructor picks the query. The
 * one-argument form returns the chat's outgoingRoomId as a String or null. The form that also
 * takes a RoomDaoImpl returns every Rooms row whose relatedChatId is the chat id, as an ArrayList
 * of BeeperRoomEntity. For the room list, column indexes are taken once before the loop, and each
 * row is rebuilt field by field. This includes the embedded network and message-expiry groups,
 * which become null when all of their columns are null.
 */
package com.fenlavel.database.persistent.chat

import app.media.util.StringResources
import converters.deserializeList
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.I
import androidx.sqlite.Z1

@Suppress("ktlint:standard:filename")
internal class ChatRoomQuery : (Any) -> Any? {
    /**
     * Set only by the constructors: 0 for the outgoingRoomId read, 1 for the room list.
     */
    val variant: Int
    /**
     * The chat whose data is read; it is widened to Long when passed to the statement.
     */
    val chatId: Int

    // Reads the chat's outgoingRoomId.
    constructor(chatId: Int) {
        variant = 0
        this.chatId = chatId
    }

    // Reads the rooms related to the chat.
    constructor(chatId: Int, roomDao: RoomDaoImpl) {
        // This constructor is the only way to reach the room-list branch, because variant is a val
        // with no other assignment.
        variant = 1
        this.chatId = chatId
    }

    /**
     * Any variant except 0 reaches the else branch. The Any? result must be cast by the caller: to
     * String? for variant 0, or to ArrayList<BeeperRoomEntity> for the room list.
     */
    override operator fun invoke(connection: Any): Any? =
        when (variant) {
            0 -> {
                val chatId = chatId
                val sqlConnection = connection as (SQLiteConnection)
                val prepared =
                    sqlConnection.G2(
                        """select outgoingRoomId from chat where id = ?""".trimIndent(),
                    )
                val statement = prepared
                try {
                    val stmt =
                        statement
                    stmt.I(1, chatId.toLong())
                    // hasRow holds the Boolean D2 returns.
                    val hasRow =
                        stmt.D2()
                    // && stops at a false hasRow, so column 0 is examined only after D2 returned
                    // true. A missing chat and a chat with a null outgoingRoomId both give null,
                    // so callers cannot tell them apart.
                    if (hasRow &&
                        !stmt.isNull(
                            0,
                        )
                    ) {
                        stmt.Z1(
                            0,
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }

            else -> {
                val chatId = chatId
                val sqlConnection = connection as (SQLiteConnection)
                // Every column of Rooms is selected; a chat with no linked room yields an empty
                // list.
                val prepared =
                    sqlConnection.G2(
                        """select * from Rooms where relatedChatId = ?""".trimIndent(),
                    )
                val statement = prepared
                try {
                    val stmt =
                        statement
                    // The Int chatId is widened to Long. Rows whose relatedChatId is NULL never
                    // match, because NULL = ? is not true in SQL.
                    stmt.I(1, chatId.toLong())
                    // Every index below is taken before the first D2 call and reused for each row.
                    // Column name strings are used exactly as written, so renaming an index
                    // variable changes nothing about which column is read.
                    val roomIdIndex =
                        db_2.G(
                            stmt,
                            "roomId",
                        )
                    val typeIndex =
                        db_2.G(
                            stmt,
                            "type",
                        )
                    val roomVersionIndex =
                        db_2.G(
                            stmt,
                            "roomVersion",
                        )
                    val roomCreatorIdsIndex =
                        db_2.G(
                            stmt,
                            "roomCreatorIds",
                        )
                    val titleIndex =
                        db_2.G(
                            stmt,
                            "title",
                        )
                    val shortTitleIndex =
                        db_2.G(
                            stmt,
                            "shortTitle",
                        )
                    val isGroupChatIndex =
                        db_2.G(
                            stmt,
                            "isGroupChat",
                        )
                    val senderIdIndex =
                        db_2.G(
                            stmt,
                            "senderId",
                        )
                    val avatarKeyIndex =
                        db_2.G(
                            stmt,
                            "avatarKey",
                        )
                    val avatarUrlIndex =
                        db_2.G(
                            stmt,
                            "avatarUrl",
                        )
                    val isComputedTitleIndex =
                        db_2.G(
                            stmt,
                            "isComputedTitle",
                        )
                    // The column string is otherDMSenderId with capital DM, unlike the variable
                    // name.
                    val otherDmSenderIdIndex =
                        db_2.G(
                            stmt,
                            "otherDMSenderId",
                        )
                    val isComputedAvatarIndex =
                        db_2.G(
                            stmt,
                            "isComputedAvatar",
                        )
                    val lastUpdateMsIndex =
                        db_2.G(
                            stmt,
                            "lastUpdateMs",
                        )
                    val relatedChatIdIndex =
                        db_2.G(
                            stmt,
                            "relatedChatId",
                        )
                    val protocolIndex =
                        db_2.G(
                            stmt,
                            "protocol",
                        )
                    val bridgebotIndex =
                        db_2.G(
                            stmt,
                            "bridgebot",
                        )
                    val bridgeStateSenderIndex =
                        db_2.G(
                            stmt,
                            "bridgeStateSender",
                        )
                    val bridgeNameIndex =
                        db_2.G(
                            stmt,
                            "bridgeName",
                        )
                    val isMutedIndex =
                        db_2.G(
                            stmt,
                            "isMuted",
                        )
                    val bridgeChannelIdIndex =
                        db_2.G(
                            stmt,
                            "bridgeChannelId",
                        )
                    val heroesIndex =
                        db_2.G(
                            stmt,
                            "heroes",
                        )
                    val memberCountIndex =
                        db_2.G(
                            stmt,
                            "memberCount",
                        )
                    val bridgeRoomTypeIndex =
                        db_2.G(
                            stmt,
                            "bridgeRoomType",
                        )
                    val isInviteIndex =
                        db_2.G(
                            stmt,
                            "isInvite",
                        )
                    val isMessageRequestIndex =
                        db_2.G(
                            stmt,
                            "isMessageRequest",
                        )
                    val joinRuleIndex =
                        db_2.G(
                            stmt,
                            "joinRule",
                        )
                    val featuresIdIndex =
                        db_2.G(
                            stmt,
                            "featuresId",
                        )
                    val replacedByRoomIdIndex =
                        db_2.G(
                            stmt,
                            "replacedByRoomId",
                        )
                    val bridgeStateTimestampIndex =
                        db_2.G(
                            stmt,
                            "bridgeStateTimestamp",
                        )
                    // The column string is pendingRoomStateFixupMask, longer than the index
                    // variable's name.
                    val pendingFixupMaskIndex =
                        db_2.G(
                            stmt,
                            "pendingRoomStateFixupMask",
                        )
                    val accountIdIndex =
                        db_2.G(
                            stmt,
                            "accountId",
                        )
                    val loginIdIndex =
                        db_2.G(
                            stmt,
                            "loginId",
                        )
                    val isReadOnlyIndex =
                        db_2.G(
                            stmt,
                            "isReadOnly",
                        )
                    val locallyCreatedAtIndex =
                        db_2.G(
                            stmt,
                            "locallyCreatedAt",
                        )
                    // The network_ prefix, and network__migrated with two underscores, mark the
                    // five columns that make up the embedded NetworkInfo2 built in the loop.
                    val networkIdIndex =
                        db_2.G(
                            stmt,
                            "network_id",
                        )
                    val networkDisplayNameIndex =
                        db_2.G(
                            stmt,
                            "network_displayName",
                        )
                    val networkAvatarUrlIndex =
                        db_2.G(
                            stmt,
                            "network_avatarUrl",
                        )
                    val networkExternalUrlIndex =
                        db_2.G(
                            stmt,
                            "network_externalUrl",
                        )
                    val networkMigratedIndex =
                        db_2.G(
                            stmt,
                            "network__migrated",
                        )
                    // The two message_expiry_ columns feed RoomMessageExpiryEntity in the loop.
                    val expiryTypeIndex =
                        db_2.G(
                            stmt,
                            "message_expiry_type",
                        )
                    val expiryTimerIndex =
                        db_2.G(
                            stmt,
                            "message_expiry_timer",
                        )
                    val result =
                        ArrayList<BeeperRoomEntity>()
                    // One BeeperRoomEntity per row, in the order the query yields, since the SQL
                    // has no order by.
                    while (stmt.D2()) {
                        // The embedded network is absent only when all of its columns are null.
                        val network =
                            if (stmt
                                    .isNull(
                                        networkIdIndex,
                                    ) &&
                                stmt.isNull(
                                    networkDisplayNameIndex,
                                ) &&
                                stmt.isNull(
                                    networkAvatarUrlIndex,
                                ) &&
                                stmt.isNull(
                                    networkExternalUrlIndex,
                                ) &&
                                stmt.isNull(
                                    networkMigratedIndex,
                                )
                            ) {
                                null
                            } else {
                                // Reached when at least one of the five network columns is
                                // non-null. network_id is then read with Z1 and no isNull check,
                                // and network__migrated is read through getLong and narrowed to
                                // Int, also unchecked. Display name, avatar URL and external URL
                                // each stay null if their own column is null. For example, a row
                                // with only network_displayName set still produces a NetworkInfo2,
                                // with null avatar and external URLs.
                                NetworkInfo2(
                                    stmt.Z1(
                                        networkIdIndex,
                                    ),
                                    if (stmt.isNull(
                                            networkDisplayNameIndex,
                                        )
                                    ) {
                                        null
                                    } else {
                                        stmt.Z1(
                                            networkDisplayNameIndex,
                                        )
                                    },
                                    if (stmt.isNull(
                                            networkAvatarUrlIndex,
                                        )
                                    ) {
                                        null
                                    } else {
                                        stmt.Z1(
                                            networkAvatarUrlIndex,
                                        )
                                    },
                                    if (stmt.isNull(
                                            networkExternalUrlIndex,
                                        )
                                    ) {
                                        null
                                    } else {
                                        stmt.Z1(
                                            networkExternalUrlIndex,
                                        )
                                    },
                                    stmt.getLong(
                                        networkMigratedIndex,
                                    ).toInt(),
                                )
                            }
                        // Null only when both expiry columns are null. If either has a value, both
                        // are read: a row with a timer but a null type still passes whatever Z1
                        // gives for the type column to RoomDaoImpl.stringToMessageExpiryType. The
                        // timer is read through getLong with no isNull check.
                        val messageExpiry =
                            if (stmt
                                    .isNull(
                                        expiryTypeIndex,
                                    ) &&
                                stmt.isNull(
                                    expiryTimerIndex,
                                )
                            ) {
                                null
                            } else {
                                // The stored type text is converted by
                                // RoomDaoImpl.stringToMessageExpiryType before it reaches the entity.
                                RoomMessageExpiryEntity(
                                    RoomDaoImpl.stringToMessageExpiryType(
                                        stmt.Z1(
                                            expiryTypeIndex,
                                        ),
                                    ),
                                    stmt.getLong(
                                        expiryTimerIndex,
                                    ),
                                )
                            }
                        // The arguments are positional and must follow BeeperRoomEntity's
                        // parameter order. Many neighbours are String? values, so swapping two of
                        // them would still compile and put data in the wrong field. roomId,
                        // isComputedTitle, isComputedAvatar, lastUpdateMs, isInvite,
                        // isMessageRequest, bridgeStateTimestamp, pendingRoomStateFixupMask,
                        // isReadOnly and locallyCreatedAt are read with no isNull check.
                        val item =
                            BeeperRoomEntity(
                                stmt.Z1(
                                    roomIdIndex,
                                ),
                                if (stmt.isNull(
                                        typeIndex,
                                    )
                                ) {
                                    // type, roomVersion and the other String? fields follow one
                                    // pattern: an isNull test first, and null in the entity when
                                    // that test is true.
                                    null
                                } else {
                                    stmt.Z1(
                                        typeIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        roomVersionIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        roomVersionIndex,
                                    )
                                },
                                deserializeList<String>(
                                    if (stmt.isNull(
                                            roomCreatorIdsIndex,
                                        )
                                    ) {
                                        // roomCreatorIds is one text column turned into a list (a
                                        // NULL column, none, is an empty list, as RoomDaoImpl reads it).
                                        null
                                    } else {
                                        stmt.Z1(
                                            roomCreatorIdsIndex,
                                        )
                                    },
                                ) ?: emptyList(),
                                if (stmt.isNull(
                                        titleIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        titleIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        shortTitleIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        shortTitleIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        isGroupChatIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    // A nullable flag: a null isGroupChat stays null, and
                                    // otherwise any non-zero value is true, so 2 gives true and 0
                                    // gives false.
                                    val flag = stmt
                                        .getLong(
                                            isGroupChatIndex,
                                        )
                                        .toInt()
                                    // The Long is narrowed with toInt before the test, so a stored
                                    // 4294967296 keeps only its low 32 bits, becomes 0 and reads
                                    // as false.
                                    flag != 0
                                },
                                if (stmt.isNull(
                                        senderIdIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        senderIdIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        avatarKeyIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        avatarKeyIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        avatarUrlIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        avatarUrlIndex,
                                    )
                                },
                                stmt.getLong(
                                    isComputedTitleIndex,
                                ).toInt() !=
                                    0,
                                if (stmt.isNull(
                                        otherDmSenderIdIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        otherDmSenderIdIndex,
                                    )
                                },
                                stmt
                                    .getLong(
                                        isComputedAvatarIndex,
                                    ).toInt() !=
                                    0,
                                stmt.getLong(
                                    lastUpdateMsIndex,
                                ),
                                if (stmt.isNull(
                                        relatedChatIdIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    // relatedChatId is narrowed to Int. For rows this query
                                    // returns, it equals the chatId passed in, because the where
                                    // clause matched on it, so this null branch is not taken here.
                                    stmt
                                        .getLong(
                                            relatedChatIdIndex,
                                        ).toInt()
                                },
                                if (stmt.isNull(
                                        protocolIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        protocolIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        bridgebotIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        bridgebotIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        bridgeStateSenderIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        bridgeStateSenderIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        bridgeNameIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        bridgeNameIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        isMutedIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    val flag = stmt
                                        .getLong(
                                            isMutedIndex,
                                        )
                                        .toInt()
                                    // isMuted follows the same nullable rule as isGroupChat.
                                    // isComputedTitle, isComputedAvatar, isInvite,
                                    // isMessageRequest and isReadOnly are instead compared with 0
                                    // directly, so they are always true or false.
                                    flag != 0
                                },
                                if (stmt.isNull(
                                        bridgeChannelIdIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        bridgeChannelIdIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        heroesIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    // heroes is one text value turned into a list by
                                    // StringResources.toStringList. ?.let skips that call, so a
                                    // null column stays a null field, unlike roomCreatorIds, which
                                    // becomes an empty list.
                                    stmt.Z1(
                                        heroesIndex,
                                    )
                                }
                                    ?.let(
                                        StringResources::toStringList,
                                    ),
                                if (stmt.isNull(
                                        memberCountIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    // memberCount stays a nullable Long and is not narrowed to
                                    // Int.
                                    stmt.getLong(
                                        memberCountIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        bridgeRoomTypeIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        bridgeRoomTypeIndex,
                                    )
                                },
                                stmt
                                    .getLong(
                                        isInviteIndex,
                                    ).toInt() !=
                                    0,
                                stmt
                                    .getLong(
                                        isMessageRequestIndex,
                                    ).toInt() !=
                                    0,
                                if (stmt.isNull(
                                        joinRuleIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        joinRuleIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        featuresIdIndex,
                                    )
                                ) {
                                    // featuresId is kept as text; this mapping reads no other
                                    // table for it.
                                    null
                                } else {
                                    stmt.Z1(
                                        featuresIdIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        replacedByRoomIdIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        replacedByRoomIdIndex,
                                    )
                                },
                                stmt.getLong(
                                    bridgeStateTimestampIndex,
                                ),
                                stmt.getLong(
                                    pendingFixupMaskIndex,
                                ),
                                if (stmt.isNull(
                                        accountIdIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        accountIdIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        loginIdIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        loginIdIndex,
                                    )
                                },
                                network,
                                messageExpiry,
                                stmt
                                    .getLong(
                                        isReadOnlyIndex,
                                    ).toInt() !=
                                    0,
                                stmt.getLong(
                                    locallyCreatedAtIndex,
                                ),
                            )
                        // Each finished entity is appended in row order; the embedded network and
                        // messageExpiry values were built for this same row just above.
                        result.add(
                            item,
                        )
                    }
                    result
                } finally {
                    // The finally also runs if a conversion such as deserializeList, toStringList
                    // or stringToMessageExpiryType throws partway through the rows.
                    statement.close()
                }
            }
        }
}
