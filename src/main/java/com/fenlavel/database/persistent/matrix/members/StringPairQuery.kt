/*
 * Runs one of several small statements over two strings, chosen by kind. It is written as a plain
 * function so that it can be passed where a block taking a connection or a statement is expected;
 * EditLabelStateHolderFactory passes kind 0 to performSuspending for its delete. Branches given a
 * connection close the statement they build in a finally block, so it is released even when
 * binding or reading throws. Every branch returns Unit except the label lookup, which returns a
 * list of SpaceLabelEntity.
 */
package com.fenlavel.database.persistent.matrix.members

import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.velsavio.SpaceLabelEntity
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.G2
import androidx.sqlite.db.e0
import androidx.sqlite.e0
import androidx.sqlite.D2
import androidx.sqlite.K
import androidx.sqlite.Z1

/**
 * Database block over two string values; [kind] picks the work:
 * 0 deletes a sender identifier, 1 binds both values to a given statement,
 * 2 sets a space label's icon, any other value loads the Beeper labels of a child room or account.
 */
class StringPairQuery(
    val first: String?,
    val second: String,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * What arg must be depends on kind: a SQLiteConnection for 0, 2 and every other value, and a
     * SQLiteStatement for 1. An arg of the wrong type throws ClassCastException at the cast.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val connection = arg as SQLiteConnection
                val statement = connection.G2("delete from SenderIdentifier where senderId = ? and roomId = ?")
                try {
                    // first is nullable but required here. A null throws NullPointerException
                    // before the delete runs, and the finally block still closes the statement.
                    statement.e0(1, first!!)
                    statement.e0(2, second)
                    statement.D2()
                } finally {
                    statement.close()
                }
                return Unit
            }
            1 -> {
                // Touches only positions 1 and 2. The statement belongs to the caller, so it is
                // neither run nor closed here.
                val statement = arg as SQLiteStatement
                statement.e0(1, first!!)
                statement.e0(2, second)
                return Unit
            }
            2 -> {
                val connection = arg as SQLiteConnection
                val statement = connection.G2("UPDATE SpaceLabel SET labelIconId = ? WHERE roomId = ?")
                try {
                    // A null first goes through K(1) rather than e0. This is the only branch that
                    // accepts a null first; the others throw on it through !!.
                    if (first == null) {
                        statement.K(1)
                    } else {
                        statement.e0(1, first)
                    }
                    statement.e0(2, second)
                    statement.D2()
                } finally {
                    statement.close()
                }
                return Unit
            }
            else -> {
                val connection = arg as SQLiteConnection
                // first fills the childRoomId test on MatrixSpaceChild and second fills the
                // childAccountId test on SpaceLabelChildAccount. Because these are EXISTS tests,
                // each label appears once even when several links match, and only labels that are
                // not deleted and have isBeeperLabel = 1 qualify.
                val statement = connection.G2("\n        SELECT label.*\n        FROM SpaceLabel label\n        WHERE label.isDeleted = 0\n        AND label.isBeeperLabel = 1\n        AND (\n            EXISTS (SELECT 1 FROM MatrixSpaceChild WHERE parentRoomId = label.roomId AND childRoomId = ? AND isDeleted = 0)\n            OR EXISTS (SELECT 1 FROM SpaceLabelChildAccount WHERE parentRoomId = label.roomId AND childAccountId = ? AND isDeleted = 0)\n        )\n    ")
                return try {
                    statement.e0(1, first!!)
                    statement.e0(2, second)
                    // The indexes are taken once, before the row loop, and reused for every row.
                    val roomIdIndex = db_2.G(statement, "roomId")
                    val nameIndex = db_2.G(statement, "name")
                    val labelIconIdIndex = db_2.G(statement, "labelIconId")
                    val labelColorIndexIndex = db_2.G(statement, "labelColorIndex")
                    val isMutedIndex = db_2.G(statement, "isMuted")
                    val inboxVisibilityIndex = db_2.G(statement, "inboxVisibility")
                    val labelV1IdIndex = db_2.G(statement, "labelV1Id")
                    val localEchoFlagsIndex = db_2.G(statement, "localEchoFlags")
                    val isDeletedIndex = db_2.G(statement, "isDeleted")
                    val echoIdIndex = db_2.G(statement, "echoId")
                    val isBeeperLabelIndex = db_2.G(statement, "isBeeperLabel")
                    val list = ArrayList<SpaceLabelEntity>()
                    // Each pass reads one row, and the loop ends when D2 returns false.
                    while (statement.D2()) {
                        val roomId = statement.Z1(roomIdIndex)
                        // Nullable text columns are checked with isNull first; roomId is read
                        // without a check.
                        val name = if (statement.isNull(nameIndex)) null else statement.Z1(nameIndex)
                        val labelIconId = if (statement.isNull(labelIconIdIndex)) null else statement.Z1(labelIconIdIndex)
                        // Read as a Long and narrowed with toInt; a null stays null instead of
                        // becoming 0.
                        val labelColorIndex: Int? = if (statement.isNull(labelColorIndexIndex)) {
                            null
                        } else {
                            statement.getLong(labelColorIndexIndex).toInt()
                        }
                        // Integer flag columns read as true for any nonzero value. For example, 2
                        // gives true and 0 gives false.
                        val isMuted = statement.getLong(isMutedIndex).toInt() != 0
                        val inboxVisibility = if (statement.isNull(inboxVisibilityIndex)) null else statement.Z1(inboxVisibilityIndex)
                        val labelV1Id = if (statement.isNull(labelV1IdIndex)) null else statement.Z1(labelV1IdIndex)
                        // localEchoFlags keeps the full Long, unlike the flag and color columns.
                        val localEchoFlags = statement.getLong(localEchoFlagsIndex)
                        val isDeleted = statement.getLong(isDeletedIndex).toInt() != 0
                        val echoId = if (statement.isNull(echoIdIndex)) null else statement.Z1(echoIdIndex)
                        val isBeeperLabel = statement.getLong(isBeeperLabelIndex).toInt() != 0
                        // The arguments are positional, so their order must follow the parameter
                        // order of SpaceLabelEntity.
                        list.add(
                            SpaceLabelEntity(
                                roomId,
                                name,
                                labelIconId,
                                labelColorIndex,
                                isMuted,
                                inboxVisibility,
                                labelV1Id,
                                localEchoFlags,
                                isDeleted,
                                echoId,
                                isBeeperLabel
                            )
                        )
                    }
                    // No matching labels gives an empty list, not null.
                    list
                } finally {
                    statement.close()
                }
            }
        }
    }
}
