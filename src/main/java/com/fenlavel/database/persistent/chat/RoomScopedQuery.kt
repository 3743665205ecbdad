/*
 * A function object, run on a SQLiteConnection, that works with one of three room-scoped SQL texts
 * chosen by mode, all given the same roomId. Mode 0 reads RoomTagEntity rows and mode 1 reads
 * SenderRoomCrossRef rows, each returned as a list. Any other mode uses a DELETE on StickerPacks
 * and returns Unit. The connection arrives as Any? and is cast, so any other type throws
 * ClassCastException.
 */
package com.fenlavel.database.persistent.chat

import com.fenlavel.database.persistent.matrix.members.SenderRoomCrossRef
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import com.google.android.gms.internal.mlkit_vision_label.db_2
import converters.MembershipConverters
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.Z1
import androidx.sqlite.db.e0
import androidx.sqlite.e0

class RoomScopedQuery(
    private val roomId: String,
    private val mode: Int,
) : Function1<Any?, Any?> {

    /**
     * This constructor always selects mode 1, the SenderRoomCrossRef read.
     */
    constructor(roomId: String, dao: RoomDaoImpl) : this(roomId, 1)

    override fun invoke(connection: Any?): Any? {
        when (mode) {
            0 -> {
                val statement = (connection as SQLiteConnection).G2("SELECT * FROM RoomTagEntity WHERE roomId = ?")
                try {
                    statement.e0(1, roomId)
                    // Column indexes are found by name once, before the loop, and reused for every
                    // row.
                    val roomIdIndex = db_2.G(statement, "roomId")
                    val tagIndex = db_2.G(statement, "tag")
                    val timestampIndex = db_2.G(statement, "timestamp")
                    val result = buildList {
                        while (statement.D2()) {
                            add(
                                RoomTagEntity(
                                    timestamp = statement.getLong(timestampIndex),
                                    roomId = statement.Z1(roomIdIndex),
                                    tag = statement.Z1(tagIndex),
                                ),
                            )
                        }
                    }
                    return result
                } finally {
                    // The finally block closes the statement on both the normal return and an
                    // exception.
                    statement.close()
                }
            }

            1 -> {
                val statement = (connection as SQLiteConnection).G2(
                    "SELECT SenderRoomCrossRef.* FROM SenderRoomCrossRef WHERE SenderRoomCrossRef.roomId = ?",
                )
                try {
                    statement.e0(1, roomId)
                    val senderIdIndex = db_2.G(statement, "senderId")
                    val roomIdIndex = db_2.G(statement, "roomId")
                    val joinedAtIndex = db_2.G(statement, "joinedAt")
                    val membershipTypeIndex = db_2.G(statement, "membershipType")
                    val result = buildList {
                        while (statement.D2()) {
                            // membershipType is stored as an integer. It is read as a Long,
                            // narrowed to Int and turned back into a value through
                            // MembershipConverters.membershipChangeTypeOf.
                            add(
                                SenderRoomCrossRef(
                                    senderId = statement.Z1(senderIdIndex),
                                    roomId = statement.Z1(roomIdIndex),
                                    joinedAt = statement.getLong(joinedAtIndex),
                                    membershipType = MembershipConverters.membershipChangeTypeOf(statement.getLong(membershipTypeIndex).toInt()),
                                ),
                            )
                        }
                    }
                    return result
                } finally {
                    statement.close()
                }
            }

            else -> {
                val statement = (connection as SQLiteConnection).G2("DELETE FROM StickerPacks WHERE roomId = ? AND `key` = ?")
                try {
                    statement.e0(1, roomId)
                    statement.e0(2, "")
                    statement.D2()
                } finally {
                    statement.close()
                }
                // Returns Unit because this branch produces no rows.
                return Unit
            }
        }
    }
}
