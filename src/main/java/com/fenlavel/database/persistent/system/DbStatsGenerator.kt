/*
 * Gathers database statistics from a DAO into one DbStatsSnapshot: row counts per table, message
 * counts keyed by type name, and aggregate counts such as edits, replies and unique senders.
 */
package com.fenlavel.database.persistent.system

import androidx.sqlite.db.SimpleSQLiteQuery

class DbStatsGenerator(val statsDao: DbStatsDao) {

    suspend fun generate(): DbStatsSnapshot {
        val rowCounts = getAllRowCounts()
        // associate keeps the last count when two types share a name.
        val messageTypeCounts = statsDao.getMessageTypeCounts()
            .associate { it.type.name to it.count }
        return DbStatsSnapshot(
            rowCounts = rowCounts,
            messageTypeCounts = messageTypeCounts,
            linkPreviews = statsDao.countLinkPreviews(),
            replyThreads = statsDao.countReplyThreads(),
            deletedMessages = statsDao.countDeletedMessages(),
            editedMessages = statsDao.countEditedMessages(),
            replies = statsDao.countReplies(),
            uniqueSenders = statsDao.countUniqueSenders()
        )
    }

    // Runs a COUNT(*) query for every table name the DAO returns.
    suspend fun getAllRowCounts(): Map<String, Long> {
        val result = mutableMapOf<String, Long>()
        val tableNames = statsDao.getTableNames()
        for (tableName in tableNames) {
            // Table names cannot be bound as SQL parameters, so each one is spliced into the query
            // inside backticks.
            val query = SimpleSQLiteQuery("SELECT COUNT(*) FROM `$tableName`")
            val count = statsDao.countRows(query)
            result[tableName] = count
        }
        return result
    }
}
