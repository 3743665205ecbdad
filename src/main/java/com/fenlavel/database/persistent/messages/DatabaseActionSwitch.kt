/*
 * Runs one of three statements on an SQLite connection, chosen by the operation code. Code 0
 * deletes a MatrixImagePackReference row for a room and message. Code 1 marks echoed PollEnd rows
 * as SENT while moving them to a new responseId. Any other code looks up one ContactBridgeLookup
 * row and maps it to an entity, or to null when nothing matches. In every branch the two keys are
 * bound as text to positions 1 and 2, and the statement is closed in a finally block, so it is
 * released even when binding or stepping throws.
 */
package com.fenlavel.database.persistent.messages

import com.google.android.gms.internal.mlkit_vision_label.db_2
import contactlookup.ContactBridgeLookupDaoImpl
import contactlookup.ContactBridgeLookupEntity
import androidx.sqlite.SQLiteConnection

/**
 * primaryKey always fills parameter 1 and secondaryKey parameter 2, but their meaning depends on
 * the operation: roomId and messageId for 0, new and old responseId for 1, and matchedIdentifier
 * and bridge for the lookup.
 */
class DatabaseActionSwitch(
    val primaryKey: String,
    val secondaryKey: String,
    val operation: Int
) : (SQLiteConnection) -> Any? {

    // Always runs the ContactBridgeLookup query (operation 2).
    constructor(
        primaryKey: String,
        secondaryKey: String,
        dao: ContactBridgeLookupDaoImpl
    ) : this(primaryKey, secondaryKey, 2)

    /**
     * The result type is Any?: the write branches yield Unit and the lookup yields an entity or
     * null, so callers must know which operation they built to cast the result.
     */
    override fun invoke(_connection: SQLiteConnection): Any? = when (operation) {
        0 -> {
            val statement = _connection.prepare(
                sql = "DELETE FROM MatrixImagePackReference WHERE roomId = ? AND messageId = ?"
            )
            try {
                statement.bindText(1, primaryKey)
                statement.bindText(2, secondaryKey)
                // A DELETE produces no rows, so the step result is ignored; matching zero rows is
                // not an error.
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        1 -> {
            // Rows whose echo_echoId is NULL are left untouched. For example, primaryKey "B" and
            // secondaryKey "A" turn every echoed row with responseId "A" into responseId "B" with
            // echo_state SENT.
            val statement = _connection.prepare(
                sql = "UPDATE PollEnd SET echo_state = 'SENT', responseId = ? WHERE responseId = ? AND echo_echoId IS NOT NULL"
            )
            try {
                statement.bindText(1, primaryKey)
                statement.bindText(2, secondaryKey)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        else -> {
            // Every code other than 0 or 1, including negative values, lands here; LIMIT 1 means
            // at most one row is mapped.
            val statement = _connection.prepare(
                sql = "SELECT * FROM ContactBridgeLookup WHERE matchedIdentifier = ? AND bridge = ? LIMIT 1"
            )
            try {
                statement.bindText(1, primaryKey)
                statement.bindText(2, secondaryKey)
                // These values are computed before stepping and are then used as the column
                // positions for the getters below, so columns are read by name and not by select
                // order.
                val matchedIdentifierIdx =
                    db_2.G(statement, "matchedIdentifier")
                val bridgeIdx =
                    db_2.G(statement, "bridge")
                val accountIdIdx =
                    db_2.G(statement, "accountId")
                val avatarUrlIdx =
                    db_2.G(statement, "avatarUrl")
                val displayNameIdx =
                    db_2.G(statement, "displayName")
                val roomIdIdx =
                    db_2.G(statement, "roomId")
                // Despite its name, this position belongs to the isContactOnNetwork column, which
                // is read as an integer flag.
                val contactIdIdx =
                    db_2.G(statement, "isContactOnNetwork")
                val errorIdx =
                    db_2.G(statement, "error")
                val lookupTimestampIdx =
                    db_2.G(statement, "lookupTimestamp")
                val lookupSourceIdx =
                    db_2.G(statement, "lookupSource")
                val resolvedIdentifierIdx =
                    db_2.G(statement, "resolvedIdentifier")
                val mxidIdx =
                    db_2.G(statement, "mxid")
                // step returns false when no row matched, and the branch then yields null instead
                // of an entity.
                if (statement.step()) {
                    // Non-null columns are read directly, and nullable ones are guarded with
                    // isNull first. isContactOnNetwork is true for any nonzero value (1 gives
                    // true, 0 gives false), and lookupSource text is converted by the DAO's
                    // companion helper.
                    ContactBridgeLookupEntity(
                        matchedIdentifier = statement.getText(matchedIdentifierIdx),
                        bridge = statement.getText(bridgeIdx),
                        accountId = statement.getText(accountIdIdx),
                        avatarUrl = if (statement.isNull(avatarUrlIdx)) null else statement.getText(
                            avatarUrlIdx
                        ),
                        displayName = if (statement.isNull(displayNameIdx)) null else statement.getText(
                            displayNameIdx
                        ),
                        roomId = if (statement.isNull(roomIdIdx)) null else statement.getText(
                            roomIdIdx
                        ),
                        isContactOnNetwork = ((statement.getLong(contactIdIdx).toInt()) != 0),
                        error = if (statement.isNull(errorIdx)) null else statement.getText(errorIdx),
                        lookupTimestamp = statement.getLong(lookupTimestampIdx),
                        lookupSource = ContactBridgeLookupDaoImpl.toLookupSource(
                            statement.getText(lookupSourceIdx)
                        ),
                        resolvedIdentifier = if (statement.isNull(resolvedIdentifierIdx)) null else statement.getText(
                            resolvedIdentifierIdx
                        ),
                        mxId = if (statement.isNull(mxidIdx)) null else statement.getText(
                            mxidIdx
                        ),
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
    }
}
