/*
 * Runs one fixed SQL statement against a SQLiteConnection, chosen by kind when the runner is
 * built, so the runner can be passed to any code that expects a function of a connection. The
 * constructor captures key, secondKey and kind. invoke prepares the statement, binds key first and
 * secondKey after it, and steps it. It returns either Unit or, for the room read, an ArrayList of
 * BeeperRoomEntity typed as Any?, which callers must cast. Every prepared statement is wrapped in
 * use, which closes it when the block ends or throws.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.sqlite.SQLiteConnection
import com.google.android.gms.internal.mlkit_vision_label.db_2
import converters.deserializeList
import app.util.InteropUtils

// kind 1 reads rooms by their DM sender; every other kind runs a single write statement.
internal class RoomStatementRunner(
    private val key: String,
    private val secondKey: String?,
    private val kind: Int,
) : Function1<SQLiteConnection, Any?> {

    /**
     * Always builds a kind 1 runner, the DM-sender room read. Here secondKey is the optional
     * account filter rather than a required second id.
     */
    constructor(key: String, secondKey: String?, roomDao: RoomDaoImpl) : this(key, secondKey, 1)

    /**
     * Kinds 0 and 2 and the fallback branch dereference secondKey with !!, so they throw
     * NullPointerException when it is null; only kind 1 accepts a null secondKey. Any kind other
     * than 0, 1 or 2, negative numbers included, reaches the copy statement in the else branch.
     */
    override fun invoke(_connection: SQLiteConnection): Any? = when (kind) {
        0 -> {
            // Removes only the one link from parent key to child secondKey. Other parents of the
            // same child keep their links.
            _connection.prepare("DELETE FROM MatrixSpaceChild WHERE parentRoomId = ? AND childRoomId = ?").use { stmt ->
                stmt.bindText(1, key)
                stmt.bindText(2, secondKey!!)
                // One step runs the whole DELETE. Its boolean result is not needed, because a
                // delete returns no rows.
                stmt.step()
            }
            // Write branches return Unit so that every branch fits the Any? result type.
            Unit
        }
        1 -> {
            // The account test lets one statement serve both cases. With secondKey null, parameter
            // 3 makes "? IS NULL" true for every row, so rooms of all accounts with that DM sender
            // match. With secondKey "acc1", only rows whose accountId equals "acc1" pass, and a
            // row with a null accountId then never matches.
            _connection.prepare("SELECT * FROM Rooms where otherDMSenderId = ? AND (accountId = ? OR ? IS NULL)").use { stmt ->
                stmt.bindText(
                    1,
                    key
                )
                // Parameters 2 and 3 must carry the same value, since the WHERE clause compares
                // one with accountId and tests the other for NULL.
                if (secondKey == null) {
                    stmt.bindNull(2)
                } else {
                    stmt.bindText(2, secondKey)
                }
                if (secondKey == null) {
                    stmt.bindNull(3)
                } else {
                    stmt.bindText(3, secondKey)
                }
                // db_2.G is called once per column name, before the loop, and each result is
                // reused as that column's index for the getters on every row. Reading a further
                // column means adding a call here and passing its result below.
                val columnIndexOrThrow = db_2.G(stmt, "roomId")
                val columnIndexOrThrow2 = db_2.G(stmt, "type")
                val columnIndexOrThrow3 = db_2.G(stmt, "roomVersion")
                val columnIndexOrThrow4 = db_2.G(stmt, "roomCreatorIds")
                val columnIndexOrThrow5 = db_2.G(stmt, "title")
                val columnIndexOrThrow6 = db_2.G(stmt, "shortTitle")
                val columnIndexOrThrow7 = db_2.G(stmt, "isGroupChat")
                val columnIndexOrThrow8 = db_2.G(stmt, "senderId")
                val columnIndexOrThrow9 = db_2.G(stmt, "avatarKey")
                val columnIndexOrThrow10 = db_2.G(stmt, "avatarUrl")
                val columnIndexOrThrow11 = db_2.G(stmt, "isComputedTitle")
                val columnIndexOrThrow12 = db_2.G(stmt, "otherDMSenderId")
                val columnIndexOrThrow13 = db_2.G(stmt, "isComputedAvatar")
                val columnIndexOrThrow14 = db_2.G(stmt, "lastUpdateMs")
                val columnIndexOrThrow15 = db_2.G(stmt, "relatedChatId")
                val columnIndexOrThrow16 = db_2.G(stmt, "protocol")
                val columnIndexOrThrow17 = db_2.G(stmt, "bridgebot")
                val columnIndexOrThrow18 = db_2.G(stmt, "bridgeStateSender")
                val columnIndexOrThrow19 = db_2.G(stmt, "bridgeName")
                val columnIndexOrThrow20 = db_2.G(stmt, "isMuted")
                val columnIndexOrThrow21 = db_2.G(stmt, "bridgeChannelId")
                val columnIndexOrThrow22 = db_2.G(stmt, "heroes")
                val columnIndexOrThrow23 = db_2.G(stmt, "memberCount")
                val columnIndexOrThrow24 = db_2.G(stmt, "bridgeRoomType")
                val columnIndexOrThrow25 = db_2.G(stmt, "isInvite")
                val columnIndexOrThrow26 = db_2.G(stmt, "isMessageRequest")
                val columnIndexOrThrow27 = db_2.G(stmt, "joinRule")
                val columnIndexOrThrow28 = db_2.G(stmt, "featuresId")
                val columnIndexOrThrow29 = db_2.G(stmt, "replacedByRoomId")
                val columnIndexOrThrow30 = db_2.G(stmt, "bridgeStateTimestamp")
                val columnIndexOrThrow31 = db_2.G(stmt, "pendingRoomStateFixupMask")
                val columnIndexOrThrow32 = db_2.G(stmt, "accountId")
                val columnIndexOrThrow33 = db_2.G(stmt, "loginId")
                val columnIndexOrThrow34 = db_2.G(stmt, "isReadOnly")
                val columnIndexOrThrow35 = db_2.G(stmt, "locallyCreatedAt")
                val columnIndexOrThrow36 = db_2.G(stmt, "network_id")
                val columnIndexOrThrow37 = db_2.G(stmt, "network_displayName")
                val columnIndexOrThrow38 = db_2.G(stmt, "network_avatarUrl")
                val columnIndexOrThrow39 = db_2.G(stmt, "network_externalUrl")
                val columnIndexOrThrow40 = db_2.G(stmt, "network__migrated")
                val columnIndexOrThrow41 = db_2.G(stmt, "message_expiry_type")
                val columnIndexOrThrow42 = db_2.G(stmt, "message_expiry_timer")
                // Rows are collected in query order. With no matching room the branch returns an
                // empty list, never null.
                val destination = ArrayList<BeeperRoomEntity>()
                // step returns false once the rows run out, which ends the loop. Each true step
                // exposes one row to the getters below.
                while (stmt.step()) {
                    // Nullable columns are checked with isNull before they are read. Integer flags
                    // become Boolean by comparison with 0, so any nonzero value, not just 1, reads
                    // as true. isComputedTitle, lastUpdateMs, isReadOnly and similar columns are
                    // read with no isNull check. roomCreatorIds falls back to an empty list when
                    // deserializeList yields null. heroes stays null when its column is null and
                    // is deserialized only when text is present. relatedChatId is narrowed with
                    // toInt, which keeps only the low 32 bits of a larger stored value.
                    destination.add(
                        BeeperRoomEntity(
                            roomId = stmt.getText(columnIndexOrThrow),
                            type = if (stmt.isNull(columnIndexOrThrow2)) null else stmt.getText(
                                columnIndexOrThrow2
                            ),
                            roomVersion = if (stmt.isNull(columnIndexOrThrow3)) null else stmt.getText(
                                columnIndexOrThrow3
                            ),
                            roomCreatorIds = deserializeList<String>(
                                if (stmt.isNull(columnIndexOrThrow4)) null else stmt.getText(
                                    columnIndexOrThrow4
                                )
                            ) ?: emptyList(),
                            title = if (stmt.isNull(columnIndexOrThrow5)) null else stmt.getText(
                                columnIndexOrThrow5
                            ),
                            shortTitle = if (stmt.isNull(columnIndexOrThrow6)) null else stmt.getText(
                                columnIndexOrThrow6
                            ),
                            isGroupChat = if (stmt.isNull(columnIndexOrThrow7)) null else stmt.getLong(
                                columnIndexOrThrow7
                            ).toInt() != 0,
                            senderId = if (stmt.isNull(columnIndexOrThrow8)) null else stmt.getText(
                                columnIndexOrThrow8
                            ),
                            avatarKey = if (stmt.isNull(columnIndexOrThrow9)) null else stmt.getText(
                                columnIndexOrThrow9
                            ),
                            avatarUrl = if (stmt.isNull(columnIndexOrThrow10)) null else stmt.getText(
                                columnIndexOrThrow10
                            ),
                            isComputedTitle = stmt.getLong(columnIndexOrThrow11).toInt() != 0,
                            otherDMSenderId = if (stmt.isNull(columnIndexOrThrow12)) null else stmt.getText(
                                columnIndexOrThrow12
                            ),
                            isComputedAvatar = stmt.getLong(columnIndexOrThrow13).toInt() != 0,
                            lastUpdateMs = stmt.getLong(columnIndexOrThrow14),
                            relatedChatId = if (stmt.isNull(columnIndexOrThrow15)) null else stmt.getLong(
                                columnIndexOrThrow15
                            ).toInt(),
                            protocol = if (stmt.isNull(columnIndexOrThrow16)) null else stmt.getText(
                                columnIndexOrThrow16
                            ),
                            bridgebot = if (stmt.isNull(columnIndexOrThrow17)) null else stmt.getText(
                                columnIndexOrThrow17
                            ),
                            bridgeStateSender = if (stmt.isNull(columnIndexOrThrow18)) null else stmt.getText(
                                columnIndexOrThrow18
                            ),
                            bridgeName = if (stmt.isNull(columnIndexOrThrow19)) null else stmt.getText(
                                columnIndexOrThrow19
                            ),
                            isMuted = if (stmt.isNull(columnIndexOrThrow20)) null else stmt.getLong(
                                columnIndexOrThrow20
                            ).toInt() != 0,
                            bridgeChannelId = if (stmt.isNull(columnIndexOrThrow21)) null else stmt.getText(
                                columnIndexOrThrow21
                            ),
                            heroes = (if (stmt.isNull(columnIndexOrThrow22)) null else stmt.getText(
                                columnIndexOrThrow22
                            ))?.let { deserializeList<String>(it) },
                            memberCount = if (stmt.isNull(columnIndexOrThrow23)) null else stmt.getLong(
                                columnIndexOrThrow23
                            ),
                            bridgeRoomType = if (stmt.isNull(columnIndexOrThrow24)) null else stmt.getText(
                                columnIndexOrThrow24
                            ),
                            isInvite = stmt.getLong(columnIndexOrThrow25).toInt() != 0,
                            isMessageRequest = stmt.getLong(columnIndexOrThrow26).toInt() != 0,
                            joinRule = if (stmt.isNull(columnIndexOrThrow27)) null else stmt.getText(
                                columnIndexOrThrow27
                            ),
                            featuresId = if (stmt.isNull(columnIndexOrThrow28)) null else stmt.getText(
                                columnIndexOrThrow28
                            ),
                            replacedByRoomId = if (stmt.isNull(columnIndexOrThrow29)) null else stmt.getText(
                                columnIndexOrThrow29
                            ),
                            bridgeStateTimestamp = stmt.getLong(columnIndexOrThrow30),
                            pendingRoomStateFixupMask = stmt.getLong(columnIndexOrThrow31),
                            accountId = if (stmt.isNull(columnIndexOrThrow32)) null else stmt.getText(
                                columnIndexOrThrow32
                            ),
                            loginId = if (stmt.isNull(columnIndexOrThrow33)) null else stmt.getText(
                                columnIndexOrThrow33
                            ),
                            isReadOnly = stmt.getLong(columnIndexOrThrow34).toInt() != 0,
                            locallyCreatedAt = stmt.getLong(columnIndexOrThrow35),
                            network = if (stmt.isNull(columnIndexOrThrow36) && stmt.isNull(
                                    columnIndexOrThrow37
                                ) && stmt.isNull(columnIndexOrThrow38) && stmt.isNull(
                                    columnIndexOrThrow39
                                ) && stmt.isNull(columnIndexOrThrow40)
                            ) {
                                // network is null only when all five network columns are null. A
                                // single non-null column, for example network_displayName alone,
                                // is enough to build a NetworkInfo2.
                                null
                            } else {
                                // id is read with getText and no isNull check, unlike displayName,
                                // avatarUrl and externalUrl. The network__migrated column is read
                                // as a Long, narrowed to Int and stored as index.
                                NetworkInfo2(
                                    id = stmt.getText(columnIndexOrThrow36),
                                    displayName =
                                        if (stmt.isNull(columnIndexOrThrow37)) null else stmt.getText(
                                            columnIndexOrThrow37
                                        ),
                                    avatarUrl =
                                        if (stmt.isNull(columnIndexOrThrow38)) null else stmt.getText(
                                            columnIndexOrThrow38
                                        ),
                                    externalUrl =
                                        if (stmt.isNull(columnIndexOrThrow39)) null else stmt.getText(
                                            columnIndexOrThrow39
                                        ),
                                    index = stmt.getLong(columnIndexOrThrow40).toInt()
                                )
                            },
                            expiry = if (stmt.isNull(columnIndexOrThrow41) && stmt.isNull(
                                    columnIndexOrThrow42
                                )
                            ) {
                                // expiry is null only when both message_expiry_type and
                                // message_expiry_timer are null. If either has a value, both are
                                // read.
                                null
                            } else {
                                // RoomDaoImpl.stringToMessageExpiryType turns the type text into a
                                // MessageExpiryType, and the timer is taken as a Long, unchanged.
                                RoomMessageExpiryEntity(
                                    type = RoomDaoImpl.stringToMessageExpiryType(stmt.getText(
                                        columnIndexOrThrow41
                                    )),
                                    timer = stmt.getLong(columnIndexOrThrow42)
                                )
                            }
                        )
                    )
                }
                // The list is the value of use, so it is returned only after the statement has
                // been closed.
                destination
            }
        }
        // Clears the DisabledNotificationsForAccount rows that match both the bridge key (key) and
        // the account (secondKey). A row with the same bridge key under another account is kept.
        2 -> {
            _connection.prepare("DELETE FROM DisabledNotificationsForAccount WHERE bridgeKey = ? AND accountId = ?").use { stmt ->
                stmt.bindText(1, key)
                stmt.bindText(2, secondKey!!)
                stmt.step()
            }
            Unit
        }
        else -> {
            // Copies every SpaceLabelChildAccount row of parent secondKey to parent key, keeping
            // childAccountId, isDeleted and isLocalEcho. For example, key "!new" and secondKey
            // "!old" give "!new" one row per child account of "!old". INSERT OR IGNORE skips any
            // copied row that would break a constraint instead of failing the whole statement. A
            // source parent with no rows inserts nothing.
            _connection.prepare(
                "\n        INSERT OR IGNORE INTO SpaceLabelChildAccount(parentRoomId, childAccountId, isDeleted, isLocalEcho)\n        SELECT ?, childAccountId, isDeleted, isLocalEcho\n        FROM SpaceLabelChildAccount\n        WHERE parentRoomId = ?\n    "
            ).use { stmt ->
                stmt.bindText(1, key)
                // Parameter 1 is the destination in the SELECT list and parameter 2 is the source
                // in the WHERE clause. Swapping key and secondKey therefore reverses the direction
                // of the copy.
                stmt.bindText(2, secondKey!!)
                // A single step runs the INSERT ... SELECT for all source rows at once.
                stmt.step()
            }
            // Returning Unit here matches the other write branches, so the caller gets no count of
            // copied rows.
            Unit
        }
    }
}
