/*
 * The read gives a String, or null both for a missing chat and for a chat whose spaceRoomId is
 * null, so the two cannot be told apart; the delete gives Unit. Both branches cast the connection
 * to SQLiteConnection, pass the chat id as a Long at position 1, and close the statement in
 * finally.
 */
package com.fenlavel.database.persistent.chat

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.I
import androidx.sqlite.Z1

// variant 0 reads the chat's spaceRoomId, any other value deletes its pin order inbox actions.
@Suppress("ktlint:standard:filename")
internal class ChatSpaceRoomIdQuery(val chatId: Int, val variant: Int) : (Any) -> Any? {
    /**
     * invoke's result is Any?, so variant 0 callers cast it to String? and the others receive
     * Unit.
     */
    override operator fun invoke(connection: Any): Any? =
        when (variant) {
            0 -> {
                val chatId = chatId
                val sqlConnection = connection as (SQLiteConnection)
                val prepared =
                    sqlConnection.G2(
                        """select spaceRoomId from chat where id = ?""".trimIndent(),
                    )
                val statement = prepared
                try {
                    val stmt =
                        statement
                    stmt.I(1, chatId.toLong())
                    val hasRow =
                        stmt.D2()
                    // && short-circuits, so column 0 is checked with isNull only after D2 returned
                    // true.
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
                val prepared =
                    sqlConnection.G2(
                        """
                        DELETE FROM PinOrderInboxAction WHERE chatPreviewId = ?
                        """.trimIndent(),
                    )
                val statement = prepared
                try {
                    val stmt =
                        statement
                    // The chat id is matched against PinOrderInboxAction.chatPreviewId, not a
                    // column named chatId.
                    stmt.I(1, chatId.toLong())
                    stmt.D2()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
}
