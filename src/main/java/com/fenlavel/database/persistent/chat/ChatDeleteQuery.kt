/*
 * Runs one of two deletes keyed by a chat id: the chat row itself, or that chat's
 * SetFavoriteInboxAction rows matched on chatPreviewId. Both branches cast the connection, pass
 * the id as a Long at position 1, call D2 once, close the statement in finally and then return
 * Unit; whatever D2 returns is dropped.
 */
package com.fenlavel.database.persistent.chat

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.I

// variant 0 deletes the chat row, any other value its favorite inbox actions.
@Suppress("ktlint:standard:filename")
internal class ChatDeleteQuery(val chatId: Int, val variant: Int) : (Any) -> Any? {
    /**
     * Each instance runs only one branch, so removing a chat together with its favorite actions
     * takes two instances.
     */
    override operator fun invoke(connection: Any): Any? =
        when (variant) {
            0 -> {
                val chatId = chatId
                val sqlConnection = connection as (SQLiteConnection)
                val prepared =
                    sqlConnection.G2(
                        """delete from chat where id = ?""".trimIndent(),
                    )
                val statement = prepared
                try {
                    val stmt =
                        statement
                    stmt.I(1, chatId.toLong())
                    stmt.D2()
                } finally {
                    statement.close()
                }
                // Unit is the branch's value, so the caller gets Unit back whatever the delete
                // affected.
                Unit
            }

            else -> {
                val chatId = chatId
                val sqlConnection = connection as (SQLiteConnection)
                val prepared =
                    sqlConnection.G2(
                        """
                        DELETE FROM SetFavoriteInboxAction WHERE chatPreviewId = ?
                        """.trimIndent(),
                    )
                val statement = prepared
                try {
                    val stmt =
                        statement
                    stmt.I(1, chatId.toLong())
                    stmt.D2()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
}
