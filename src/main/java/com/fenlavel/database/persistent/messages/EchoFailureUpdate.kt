/*
 * Records a failed echo for a message: invoke binds its five values into one UPDATE on Messages
 * and runs it once on the given connection, returning nothing. Only rows with this originalId and
 * a non-null echo_echoId change, and each call adds one to echo_retryCount on every matching row,
 * so two calls with the same id count two failures.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

public class EchoFailureUpdate(
  private val isRetryScheduled: Boolean,
  private val errorCode: Int?,
  private val errorMessage: String?,
  private val originalId: String,
) : (SQLiteConnection) -> Unit {
  override fun invoke(_connection: SQLiteConnection) {
    // Bound as 0 on every call, so any failure recorded here clears echo_canAutoRetry.
    val canAutoRetry = 0
    val isRetryScheduledInt = if (this.isRetryScheduled) 1 else 0
    val errorCode = this.errorCode
    val errorMessage = this.errorMessage
    val _stmt = _connection.prepare(
        """
        |
        |        UPDATE Messages
        |        SET echo_state = 'FAILURE',
        |            echo_canAutoRetry = ?,
        |            echo_isRetryScheduled = ?,
        |            echo_retryCount = (echo_retryCount+1),
        |            echo_errorCode = ?,
        |            echo_errorMessage = ?
        |        WHERE originalId = ? AND echo_echoId IS NOT NULL""".trimMargin(),
    )
    try {
      var _argIndex = 1
      _stmt.bindLong(_argIndex, canAutoRetry.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, isRetryScheduledInt.toLong())
      _argIndex = 3
      // A null errorCode or errorMessage binds SQL NULL, which overwrites whatever the row held
      // before.
      if (errorCode == null) _stmt.bindNull(_argIndex) else _stmt.bindLong(_argIndex, errorCode.toLong())
      _argIndex = 4
      if (errorMessage == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, errorMessage)
      _argIndex = 5
      _stmt.bindText(_argIndex, originalId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
