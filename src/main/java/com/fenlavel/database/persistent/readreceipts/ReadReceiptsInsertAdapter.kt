/*
 * Writes a read receipt entity into ReadReceipts with INSERT OR REPLACE, so a row that conflicts
 * on a unique key is replaced. b returns the SQL with 14 placeholders, and d passes the entity's
 * fields to positions 1–14 in that column order, flattening the optional echo into the echo_
 * columns.
 */
package com.fenlavel.database.persistent.readreceipts

import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.e_2
import androidx.sqlite.db.Q0
import androidx.sqlite.db.U1
import androidx.sqlite.db.e0
import androidx.sqlite.e0

class ReadReceiptsInsertAdapter(
  database: RoomDatabase,
  private val dao: ReadReceiptsDao_Impl,
) : e_2<InboxCategory>(database,1) {
  override fun b(): String {
        return "INSERT OR REPLACE INTO `ReadReceipts` (`chatId`,`userId`,`relatesToId`,`timestamp`,`order`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
     }

     override fun d(statement: SupportSQLiteStatement, entity: InboxCategory) {
        statement.e0(1, entity.chatId)
        statement.e0(2, entity.userId)
        statement.e0(3, entity.relatesToId)
        statement.Q0(4, entity.timestamp)
        statement.Q0(5, entity.order.toLong())
        val localEcho = entity.echo
        if (localEcho != null) {
            statement.e0(6, localEcho.echoId)
            // The when is an expression and must stay exhaustive, so a new MessageSendStatus2
            // value will not compile until it gets a string here; these are the strings the
            // set-sent and set-failed statements write into echo_state.
            val _tmp = when(localEcho.state) {
                MessageSendStatus2.PENDING -> "PENDING"
                MessageSendStatus2.SENDING -> "SENDING"
                MessageSendStatus2.SENT -> "SENT"
                MessageSendStatus2.FAILURE -> "FAILURE"
            }
            statement.e0(7, _tmp)
            // Booleans are stored as 1 or 0.
            statement.Q0(8, if (localEcho.canAutoRetry) 1L else 0L)
            statement.Q0(9, if (localEcho.isRetryScheduled) 1L else 0L)
            statement.Q0(10, localEcho.retryCount.toLong())
             val _tmpErrorCode = localEcho.errorCode
             // Each nullable echo field goes to U1 when null, otherwise to the call its non-null
             // type uses.
             if (_tmpErrorCode == null) {
               statement.U1(11)
             } else {
               statement.Q0(11, _tmpErrorCode.toLong())
             }
             val _tmpErrorMessage = localEcho.errorMessage
             if (_tmpErrorMessage == null) {
               statement.U1(12)
             } else {
               statement.e0(12, _tmpErrorMessage)
             }
             val _tmpGroupId = localEcho.groupId
             if (_tmpGroupId == null) {
               statement.U1(13)
             } else {
               statement.e0(13, _tmpGroupId)
             }
             val _tmpGroupIndex = localEcho.groupIndex
             if (_tmpGroupIndex == null) {
               statement.U1(14)
             } else {
               statement.Q0(14, _tmpGroupIndex.toLong())
             }
        } else {
            // With no echo, all nine echo positions 6–14 get U1, the same call used above for null
            // echo fields.
            statement.U1(6)
             statement.U1(7)
             statement.U1(8)
             statement.U1(9)
             statement.U1(10)
             statement.U1(11)
             statement.U1(12)
             statement.U1(13)
             statement.U1(14)
        }
     }
}
