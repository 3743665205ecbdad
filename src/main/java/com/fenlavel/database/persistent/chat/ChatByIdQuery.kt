/*
 * Looks up one chat by its id and maps it into a ConversationState, or gives null. The class is a
 * function object: the id is fixed at construction and invoke receives the connection. The indexes
 * of the four columns come from db_2.G before anything is read. D2 is then called a single time,
 * so at most one ConversationState is built even if more rows matched.
 */
package com.fenlavel.database.persistent.chat

import com.google.android.gms.internal.mlkit_vision_label.db_2
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.I
import androidx.sqlite.Z1

@Suppress("ktlint:standard:filename")
internal class ChatByIdQuery(val chatId: Int) : (Any) -> Any? {
    override operator fun invoke(connection: Any): Any? {
        val chatId = chatId
        // The cast throws ClassCastException for anything other than a SQLiteConnection; that
        // happens before the try, so there is no statement yet to close.
        val sqlConnection = connection as (SQLiteConnection)
        val prepared =
            sqlConnection.G2(
                """select * from chat where id = ?""".trimIndent(),
            )
        val statement = prepared
        return try {
            val stmt =
                statement
            // The Int id is widened to Long for position 1, the query's only placeholder.
            stmt.I(1, chatId.toLong())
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
            val hasRow =
                stmt.D2()
            if (hasRow) {
                // The arguments are positional: outgoingRoomId text, then id narrowed back to Int,
                // then the two nullable columns. outgoingRoomId alone gets no isNull check.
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
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }
}
