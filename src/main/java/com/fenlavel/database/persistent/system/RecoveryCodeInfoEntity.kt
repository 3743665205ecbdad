package com.fenlavel.database.persistent.system

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * autoGenerate lets the database assign id; getLatest treats highest as newest.
 */
@Entity(tableName = "RecoveryCodeInfo")
data class RecoveryCodeInfoEntity(
  @PrimaryKey(autoGenerate = true) val id: Long,
  val client: String,
  val timestamp: Long,
  val location: String,
)
