/*
 * Read-only statistics queries over messages, sqlite_master and RecoveryCodeInfo; each suspending
 * method runs one query returning a count, grouped counts, names, the newest event id or recovery
 * clients.
 */
package com.fenlavel.database.persistent.system

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery

@Dao
interface DbStatsDao {
  /**
   * Room reads the first column of the first row as the Long, so the caller's query must return a
   * single number.
   */
  @RawQuery
  suspend fun countRows(query: androidx.sqlite.db.SupportSQLiteQuery): Long

  @Query("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table'")
  suspend fun countTables(): Long

  @Query("SELECT COUNT(DISTINCT senderId) FROM messages")
  suspend fun countUniqueSenders(): Long

  /**
   * Matches the substring anywhere in the content JSON text, so several hits in one message still
   * count it once.
   */
  @Query(
    "SELECT COUNT(*) FROM messages WHERE CAST(json_extract(rawEvent, '$.content') AS TEXT) LIKE '%m.link_preview%'"
  )
  suspend fun countLinkPreviews(): Long

  @Query(
    "SELECT COUNT(*) FROM messages WHERE CAST(json_extract(rawEvent, '$.content') AS TEXT) LIKE '%m.in_reply_to%'"
  )
  suspend fun countReplies(): Long

  @Query("SELECT COUNT(*) FROM messages WHERE eventId = threadId AND threadId IS NOT NULL")
  suspend fun countReplyThreads(): Long

  @Query("SELECT type, COUNT(*) as count FROM messages GROUP BY type")
  suspend fun getMessageTypeCounts(): List<MessageTypeCount>

  @Query("SELECT eventId FROM messages ORDER BY sentAt DESC LIMIT 1")
  suspend fun getLastEventId(): String?

  @Query("SELECT COUNT(*) FROM messages WHERE eventId != originalEventId")
  suspend fun countEditedMessages(): Long

  @Query("SELECT COUNT(*) FROM messages WHERE isDeleted = 1")
  suspend fun countDeletedMessages(): Long

  /**
   * Hides SQLite's and Room's own tables, Android metadata and any name LIKE '%_FTS%', where _
   * matches any one character and ASCII case is ignored.
   */
  @Query(
    "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name NOT LIKE '%_FTS%' AND name != 'room_master_table' AND name != 'android_metadata' ORDER BY name"
  )
  suspend fun getTableNames(): List<String>

  @Query("SELECT client FROM RecoveryCodeInfo")
  suspend fun getRecoveryClients(): List<String>

  @Query("SELECT COUNT(*) FROM messages")
  suspend fun countMessages(): Long

  @Query("SELECT COUNT(*) FROM RecoveryCodeInfo")
  suspend fun countRecoveryCodes(): Long
}
