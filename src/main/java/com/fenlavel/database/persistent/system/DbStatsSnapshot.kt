/*
 * Serializable totals: row counts and per-type message counts as maps, plus single sender, edit,
 * deletion, preview and reply counts.
 */
package com.fenlavel.database.persistent.system

import kotlinx.serialization.Serializable

@Serializable
data class DbStatsSnapshot(
  val rowCounts: Map<String, Long>,
  val messageTypeCounts: Map<String, Long>,
  val uniqueSenders: Long,
  val editedMessages: Long,
  val deletedMessages: Long,
  val linkPreviews: Long,
  val replies: Long,
  val replyThreads: Long,
)
