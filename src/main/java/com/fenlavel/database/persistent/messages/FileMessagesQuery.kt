package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

/**
 * The file search's rows (MessageDaoImpl2.searchMessagesByText): its filter values are those of
 * the video search and bind as MessageListQuery3 binds them; each row is a FILE message with its
 * sender and chat (uri, filename, contact id, sender id, name, avatar, room, event, outgoing,
 * chat title, timestamp, protocol, type).
 */
class FileMessagesQuery(
    sql: String,
    queryAllMessagesWhereFrom: Boolean,
    chatIdsWhereFrom: List<String>,
    chatIdsWhereFromSize: Int,
    perMessageProfilesWhereFrom: List<String>,
    perMessageProfilesWhereFromSize: Int,
    applyWhereHasNetworkId: Int?,
    ignoreSpam: Boolean,
    protocols: List<String>,
    protocolsSize: Int,
    searchCurrentChat: Boolean,
    applyWhereAccountId: String?,
    lowPriorityFilter: Boolean,
    applyWhereBridgeName: String?,
    applyWhereChatId: String?,
    applyWhereLoginId: String?,
    inboxFilter: Boolean,
    unreadFilter: Boolean,
    meFilter: Boolean,
    readOnlyFilter: Boolean,
    inviteFilter: Boolean,
    sleepingFilter: Boolean,
    messageRequestFilter: Boolean,
    limit: Int,
    dao: MessageDaoImpl2,
) : (SQLiteConnection) -> List<FileMessageSearchResultTuple> {
    private val sql = sql
    private val binder = MessageListQuery3(
        sql, queryAllMessagesWhereFrom, chatIdsWhereFrom, chatIdsWhereFromSize, perMessageProfilesWhereFrom,
        perMessageProfilesWhereFromSize, applyWhereHasNetworkId, ignoreSpam, protocols, protocolsSize, searchCurrentChat,
        applyWhereAccountId, lowPriorityFilter, applyWhereBridgeName, applyWhereChatId, applyWhereLoginId, inboxFilter,
        unreadFilter, meFilter, readOnlyFilter, inviteFilter, sleepingFilter, messageRequestFilter, limit, dao,
    )

    override fun invoke(connection: SQLiteConnection): List<FileMessageSearchResultTuple> {
        val stmt = connection.prepare(sql)
        try {
            binder.bind(stmt)
            val text = { i: Int -> if (stmt.isNull(i)) null else stmt.getText(i) }
            return buildList {
                while (stmt.step()) {
                    add(
                        FileMessageSearchResultTuple(
                            stmt.getText(0), text(1), stmt.getText(3), stmt.getText(4), text(5), stmt.getText(6),
                            stmt.getText(7), stmt.getLong(8) != 0L, stmt.getText(9), stmt.getLong(10), text(11),
                            MessageDaoImpl2.__MessageContentType_stringToEnum(stmt.getText(12)),
                        ),
                    )
                }
            }
        } finally {
            stmt.close()
        }
    }
}
