/*
 * Bundles eight unrelated statements behind one function object: the String argument is fixed at
 * construction, and variant picks the statement when invoke is called with a SQLiteConnection.
 * Variants 0, 2, 5 and the fallback read rows into ArrayLists of ConversationState, String,
 * AddressBookContactEntity and SyncItemEntity. Variants 1, 3 and 4 delete and 6 updates, all
 * returning Unit. Each branch follows the same order: cast, prepare, pass the argument, take
 * column indexes from db_2.G before the first D2 call, loop on D2, and close the statement in
 * finally whether the branch returns or throws.
 */
package com.fenlavel.database.persistent.chat

import com.google.android.gms.internal.mlkit_vision_label.db_2
import contactlookup.AddressBookContactEntity
import app.sync.entities.SyncItemEntity
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.I
import androidx.sqlite.Z1
import androidx.sqlite.db.e0
import androidx.sqlite.e0

// variant selects which query runs; the argument is bound to its first parameter.
@Suppress("ktlint:standard:filename")
internal class ChatRoomQueries(val argument: String, val variant: Int) : (Any) -> Any? {
    /**
     * Any variant outside 0 to 6, for example 7 or -1, runs the SyncItem query in the else branch.
     * Callers must cast the Any? result to the type their variant produces.
     */
    override operator fun invoke(connection: Any): Any? =
        when (variant) {
            0 -> {
                val argument = argument
                val sqlConnection = connection as (SQLiteConnection)
                // Chats belonging to the space room given as argument, in ascending id order. The
                // lowest id comes first, which is the row ChatRowPicker.pickChat keeps if this
                // list is handed to it.
                val prepared =
                    sqlConnection.G2(
                        """
                        select * from chat where spaceRoomId = ? order by id asc
                        """.trimIndent(),
                    )
                val statement = prepared
                try {
                    val stmt =
                        statement
                    stmt.e0(1, argument)
                    val idIndex =
                        db_2.G(
                            stmt,
                            "id",
                        )
                    val outgoingRoomIdIndex =
                        db_2.G(
                            stmt,
                            "outgoingRoomId",
                        )
                    val mergedAvatarPathIndex =
                        db_2.G(
                            stmt,
                            "mergedAvatarPath",
                        )
                    val spaceRoomIdIndex =
                        db_2.G(
                            stmt,
                            "spaceRoomId",
                        )
                    // One ConversationState per row in query order; an empty list, not null, when
                    // nothing matches.
                    val result =
                        ArrayList<ConversationState>()
                    // The indexes were taken once, before this first D2 call, and are reused for
                    // every row.
                    while (stmt.D2()) {
                        // Same positional mapping as ChatByIdQuery: outgoingRoomId with no isNull
                        // check, id narrowed to Int, then mergedAvatarPath and spaceRoomId as null
                        // when their columns are null. toInt keeps only the low 32 bits, so an id
                        // of 2147483648 would become -2147483648.
                        val item =
                            ConversationState(
                                stmt.Z1(
                                    outgoingRoomIdIndex,
                                ),
                                stmt.getLong(
                                    idIndex,
                                ).toInt(),
                                if (stmt.isNull(
                                        mergedAvatarPathIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        mergedAvatarPathIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        spaceRoomIdIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        spaceRoomIdIndex,
                                    )
                                },
                            )
                        result.add(
                            item,
                        )
                    }
                    result
                } finally {
                    // The finally also runs when a row read throws mid-loop, and the partly filled
                    // list is then discarded.
                    statement.close()
                }
            }

            1 -> {
                val argument = argument
                val sqlConnection = connection as (SQLiteConnection)
                // Removes the RoomTagEntity rows whose roomId equals the argument.
                val prepared =
                    sqlConnection.G2(
                        "DELETE FROM RoomTagEntity WHERE roomId = ? ",
                    )
                val statement = prepared
                try {
                    val stmt =
                        statement
                    stmt.e0(1, argument)
                    stmt.D2()
                } finally {
                    statement.close()
                }
                Unit
            }

            2 -> {
                val argument = argument
                val sqlConnection = connection as (SQLiteConnection)
                // Collects the ids of Senders linked to the room through SenderRoomCrossRef. Only
                // senders whose roomOrScopeId matches the room or the other literal in the query,
                // and whose isPerMessageProfile is 0, are kept.
                val prepared =
                    sqlConnection.G2(
                        "SELECT Sender.id FROM Sender\n" +
                            "        INNER JOIN SenderRoomCrossRef ON Sender.id = SenderRoomCrossRef.senderId\n" +
                            "        WHERE SenderRoomCrossRef.roomId = ? AND \n" +
                            "    ((Sender.roomOrScopeId = ? OR Sender.roomOrScopeId = \"\") AND isPerMessageProfile = 0)\n",
                    )
                val statement = prepared
                try {
                    val stmt =
                        statement
                    // The same argument fills both placeholders, so SenderRoomCrossRef.roomId and
                    // Sender.roomOrScopeId are compared with one room id.
                    stmt.e0(1, argument)
                    stmt.e0(2, argument)
                    val result =
                        ArrayList<String>()
                    while (stmt.D2()) {
                        // Column 0 is Sender.id, the only selected column; it is read with Z1 and
                        // no isNull check.
                        val senderId =
                            stmt.Z1(0)
                        result.add(senderId)
                    }
                    // The ids come back in whatever order the join yields, since the query has no
                    // order by.
                    result
                } finally {
                    statement.close()
                }
            }

            3 -> {
                val argument = argument
                val sqlConnection = connection as (SQLiteConnection)
                // Deletes the Rooms row for the argument's roomId; this branch touches no tags,
                // senders or chats.
                val prepared =
                    sqlConnection.G2(
                        """DELETE FROM Rooms WHERE roomId = ?""".trimIndent(),
                    )
                val statement = prepared
                try {
                    val stmt =
                        statement
                    stmt.e0(1, argument)
                    stmt.D2()
                } finally {
                    statement.close()
                }
                Unit
            }

            4 -> {
                val argument = argument
                val sqlConnection = connection as (SQLiteConnection)
                // Deletes PollEnd rows whose responseId equals the argument; here the String is a
                // response id, not a room id.
                val prepared =
                    sqlConnection.G2(
                        """DELETE FROM PollEnd WHERE responseId = ?""".trimIndent(),
                    )
                val statement = prepared
                try {
                    val stmt =
                        statement
                    stmt.e0(1, argument)
                    stmt.D2()
                } finally {
                    statement.close()
                }
                Unit
            }

            5 -> {
                val argument = argument
                val sqlConnection = connection as (SQLiteConnection)
                // Finds address-book contacts whose lookupKey is the contactLookupKey of an
                // identifier row equal to the argument. A contact joined to several matching
                // identifier rows appears once per match, so the list can hold duplicates.
                val prepared =
                    sqlConnection.G2(
                        "\n        SELECT AddressBookContact.*\n" +
                            "        FROM AddressBookContact\n" +
                            "        JOIN AddressBookContactIdentifier ON AddressBookContact.lookupKey = AddressBookContactIdentifier.contactLookupKey\n" +
                            "        WHERE identifier = ?\n    ",
                    )
                val statement = prepared
                try {
                    val stmt =
                        statement
                    // Here the argument is compared with the identifier column rather than with
                    // any room id.
                    stmt.e0(1, argument)
                    val contactIdIndex =
                        db_2.G(
                            stmt,
                            "contactId",
                        )
                    val lookupKeyIndex =
                        db_2.G(
                            stmt,
                            "lookupKey",
                        )
                    val displayNameIndex =
                        db_2.G(
                            stmt,
                            "displayName",
                        )
                    val avatarUriIndex =
                        db_2.G(
                            stmt,
                            "avatarUri",
                        )
                    val lookupTsIndex =
                        db_2.G(
                            stmt,
                            "lookupTs",
                        )
                    val result =
                        ArrayList<AddressBookContactEntity>()
                    // Each row becomes one AddressBookContactEntity. Only avatarUri may be null;
                    // the other four fields are read without isNull checks.
                    while (stmt.D2()) {
                        // Named, as the entity's order (contactId, lookupKey, displayName,
                        // avatarUri, lookupTs) differs from the order the indexes were taken in.
                        val item =
                            AddressBookContactEntity(
                                contactId = stmt.getLong(
                                    contactIdIndex,
                                ),
                                lookupTs = stmt.getLong(
                                    lookupTsIndex,
                                ),
                                lookupKey = stmt.Z1(
                                    lookupKeyIndex,
                                ),
                                displayName = stmt.Z1(
                                    displayNameIndex,
                                ),
                                avatarUri = if (stmt.isNull(
                                        avatarUriIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.Z1(
                                        avatarUriIndex,
                                    )
                                },
                            )
                        result.add(
                            item,
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }

            6 -> {
                val argument = argument
                val sqlConnection = connection as (SQLiteConnection)
                // Sets isBeeperLabel to 1 on every SpaceLabel row for the argument room. Rows
                // already at 1 get the same value again, and a room with no labels changes
                // nothing.
                val prepared =
                    sqlConnection.G2(
                        """
                        UPDATE SpaceLabel SET isBeeperLabel = 1 WHERE roomId = ?
                        """.trimIndent(),
                    )
                val statement = prepared
                try {
                    val stmt =
                        statement
                    stmt.e0(1, argument)
                    stmt.D2()
                } finally {
                    statement.close()
                }
                Unit
            }

            else -> {
                val argument = argument
                val sqlConnection = connection as (SQLiteConnection)
                // Reads unprocessed SyncItem rows, those with null processedAt, with rows for the
                // argument's room first and insertedAt ascending within each group. For example,
                // with argument r1 and rows (r2, 10), (r1, 20), (r1, 5) as (roomId, insertedAt),
                // the order is (r1, 5), (r1, 20), (r2, 10). This is because roomId=? is 1 for a
                // match, and desc sorts 1 before 0.
                val prepared =
                    sqlConnection.G2(
                        "\n        select * from SyncItem where processedAt is null\n" +
                            "        order by roomId=? desc, insertedAt\n" +
                            "        limit ?\n    ",
                    )
                val statement = prepared
                try {
                    val stmt =
                        statement
                    stmt.e0(1, argument)
                    // The literal 5 fills position 2, the limit placeholder; the constructor lets
                    // callers vary only the room argument, not this value.
                    stmt.I(2, 5)
                    val idIndex =
                        db_2.G(
                            stmt,
                            "id",
                        )
                    val roomIdIndex =
                        db_2.G(
                            stmt,
                            "roomId",
                        )
                    val roomDataContentIndex =
                        db_2.G(
                            stmt,
                            "roomDataContent",
                        )
                    val accountDataContentIndex =
                        db_2.G(
                            stmt,
                            "accountDataContent",
                        )
                    val insertedAtIndex =
                        db_2.G(
                            stmt,
                            "insertedAt",
                        )
                    val processedAtIndex =
                        db_2.G(
                            stmt,
                            "processedAt",
                        )
                    val result =
                        ArrayList<SyncItemEntity>()
                    while (stmt.D2()) {
                        // Positional order: id, roomId, then roomDataContent and
                        // accountDataContent as nullable blobs, insertedAt, and processedAt as a
                        // nullable Long. Given the where clause, processedAt is null on every row
                        // returned here, but the column is still checked.
                        val item =
                            SyncItemEntity(
                                stmt.getLong(
                                    idIndex,
                                ),
                                stmt.Z1(
                                    roomIdIndex,
                                ),
                                if (stmt.isNull(
                                        roomDataContentIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.getBlob(
                                        roomDataContentIndex,
                                    )
                                },
                                if (stmt.isNull(
                                        accountDataContentIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.getBlob(
                                        accountDataContentIndex,
                                    )
                                },
                                stmt.getLong(
                                    insertedAtIndex,
                                ),
                                if (stmt.isNull(
                                        processedAtIndex,
                                    )
                                ) {
                                    null
                                } else {
                                    stmt.getLong(
                                        processedAtIndex,
                                    )
                                },
                            )
                        result.add(
                            item,
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }
        }
}
