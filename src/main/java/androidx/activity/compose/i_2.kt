/*
 * Runs one of several stored one-argument bodies, chosen by the integer c, using the two values
 * captured in d and f. Most bodies take a SqlConnection as the argument and either read one
 * read-receipt row or write an entity through a DAO adapter. Other bodies format a nullable
 * epoch-millisecond value for display, or update integer state only while another state holds
 * null. The caller picks the body when constructing the object, and invoke then casts d, f and the
 * argument to the types that body expects.
 */
package androidx.activity.compose

import androidx.compose.runtime.lowered.*
import android.content.Context
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.MutableState
import com.fenlavel.compose.ReminderContextMenuViewModel
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.bridges.DisabledBridgeAccountDaoImpl
import com.fenlavel.database.persistent.bridges.DisabledBridgeAccountEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelDaoImpl
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao_Impl
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.PollEndDao_Impl
import com.fenlavel.database.persistent.messages.PollEndEntity
import com.fenlavel.datetime.LocaleFormatters
import com.google.android.gms.internal.mlkit_vision_common.cb_2
import com.google.android.gms.internal.mlkit_vision_label.db_2
import contactlookup.ContactBridgeLookupDaoImpl
import contactlookup.ContactListBridgeLookupEntity
import app.chat.store.ReadReceiptDaoImpl
import app.chat.store.ReadReceiptEntity
import sqlite.SqlConnection
import app.database.dao.SyncItemDaoImpl
import app.sync.entities.SyncItemEntity
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale

/**
 * Bodies of several single-argument lambdas in one class: [c] selects the body that runs,
 * [d] and [f] hold the values it captured.
 */
class i_2 : Function1<Any?, Any?> {
    @JvmField
    val c: Int

    @JvmField
    val d: Any?

    @JvmField
    val f: Any?

    constructor(d: Any?, c: Int, f: Any?) {
        this.c = c; this.d = d; this.f = f
    }

    /**
     * Fixes c at 7, so this object always runs the read-receipt query, with the chat id in d and
     * the user id in f.
     */
    constructor(chatId: String, userId: String, dao: ReadReceiptDaoImpl) {
        c = 7; d = chatId; f = userId
    }

    override fun invoke(arg: Any?): Any? {
        when (c) {
            7 -> {
                // Read receipt of one user in one chat, or null when there is none.
                val chatId = d as String
                val userId = f as String
                val connection = arg as SqlConnection
                // The limit 1 and the single step below mean that at most one row is read, even if
                // several receipts match.
                val statement = connection.prepare("select * from ReadReceipts where chatId = ? and userId = ? limit 1")
                var result: ReadReceiptEntity? = null
                try {
                    statement.bindText(1, chatId)
                    statement.bindText(2, userId)
                    // Each value from db_2.G for a column name is later passed to getText, getLong
                    // or isNull as that column's position.
                    val chatIdIdx = db_2.G(statement, "chatId")
                    val userIdIdx = db_2.G(statement, "userId")
                    val relatesToIdIdx = db_2.G(statement, "relatesToId")
                    val timestampIdx = db_2.G(statement, "timestamp")
                    val orderIdx = db_2.G(statement, "order")
                    val echoIdIdx = db_2.G(statement, "echo_echoId")
                    val echoStateIdx = db_2.G(statement, "echo_state")
                    val canAutoRetryIdx = db_2.G(statement, "echo_canAutoRetry")
                    val isRetryScheduledIdx = db_2.G(statement, "echo_isRetryScheduled")
                    val retryCountIdx = db_2.G(statement, "echo_retryCount")
                    val errorCodeIdx = db_2.G(statement, "echo_errorCode")
                    val errorMessageIdx = db_2.G(statement, "echo_errorMessage")
                    val groupIdIdx = db_2.G(statement, "echo_groupId")
                    val groupIndexIdx = db_2.G(statement, "echo_groupIndex")
                    // If there is no matching row, step returns false and result stays null, so
                    // the method returns null.
                    if (statement.step()) {
                        val rowChatId = statement.getText(chatIdIdx)
                        val rowUserId = statement.getText(userIdIdx)
                        val relatesToId = statement.getText(relatesToIdIdx)
                        val timestamp = statement.getLong(timestampIdx)
                        val order = statement.getLong(orderIdx)
                        val echo: LocalEchoInfo?
                        if (statement.isNull(echoIdIdx) && statement.isNull(echoStateIdx) &&
                            statement.isNull(canAutoRetryIdx) && statement.isNull(isRetryScheduledIdx) &&
                            statement.isNull(retryCountIdx) && statement.isNull(errorCodeIdx) &&
                            statement.isNull(errorMessageIdx) && statement.isNull(groupIdIdx) &&
                            statement.isNull(groupIndexIdx)
                        ) {
                            echo = null
                        } else {
                            val echoId = statement.getText(echoIdIdx)
                            val state: LocalEchoState =
                                ReadReceiptDaoImpl.toLocalEchoState(statement.getText(echoStateIdx))
                            // Flags are stored as integers, so any nonzero value reads as true: 1
                            // gives true and 0 gives false.
                            val canAutoRetry = statement.getLong(canAutoRetryIdx).toInt() != 0
                            val isRetryScheduled = statement.getLong(isRetryScheduledIdx).toInt() != 0
                            val retryCount = statement.getLong(retryCountIdx).toInt()
                            // These last four echo fields may be null on their own, so each is
                            // checked separately. The fields above are read without a null check.
                            val errorCode =
                                if (statement.isNull(errorCodeIdx)) null else statement.getLong(errorCodeIdx).toInt()
                            val errorMessage =
                                if (statement.isNull(errorMessageIdx)) null else statement.getText(errorMessageIdx)
                            val groupId = if (statement.isNull(groupIdIdx)) null else statement.getText(groupIdIdx)
                            val groupIndex =
                                if (statement.isNull(groupIndexIdx)) null else statement.getLong(groupIndexIdx).toInt()
                            echo = LocalEchoInfo(
                                echoId, state, canAutoRetry, isRetryScheduled, retryCount,
                                errorCode, errorMessage, groupId, groupIndex
                            )
                        }
                        result = ReadReceiptEntity(rowChatId, rowUserId, relatesToId, timestamp, order, echo)
                    }
                } finally {
                    // The finally block closes the statement even when binding or reading throws,
                    // and also when no row was found.
                    statement.close()
                }
                return result
            }


            9 -> {
                val locale = d as Locale
                val context = f as Context
                // A null argument becomes 0 milliseconds, so it formats as the epoch instant shown
                // in the device's default time zone.
                val epochMilli = arg as Long?
                val instant = Instant.ofEpochMilli(epochMilli ?: 0L)
                val zoneId = ZoneId.systemDefault()
                val localDateTime = LocalDateTime.ofInstant(instant, zoneId)
                return cb_2.h(LocaleFormatters(locale), localDateTime, context, locale, false)
            }

            10 -> {
                val surfaceState = d as MutableState<Any?>
                val intState = f as j1_2
                val newValue = arg as Int
                // The new value is passed to intState only while surfaceState holds null;
                // otherwise it is ignored and Unit is returned.
                if (surfaceState.value == null) {
                    intState.h(newValue)
                }
                return Unit
            }


            12 -> {
                val daoImpl = d as DisabledBridgeAccountDaoImpl
                val entity = f as DisabledBridgeAccountEntity
                val connection = arg as SqlConnection
                // In this body d is the DAO, f is the entity and the argument is the connection,
                // and the entity is inserted rather than upserted.
                daoImpl.__insertAdapterOfDisabledBridgeAccountEntity.insert(connection, entity)
                return Unit
            }

            13 -> {
                // Here the roles differ from the other DAO bodies: f holds the connection and the
                // argument is the map that populateChatPreviews fills.
                val daoImpl = d as RoomLabelDaoImpl
                val connection = f as SqlConnection
                @Suppress("UNCHECKED_CAST")
                val map = arg as androidx.collection.ArrayMap<String, app.chatpreview.ChatPreviewEntity?>
                daoImpl.populateChatPreviews(connection, map)
                return Unit
            }

            14 -> {
                val daoImpl = d as AttachmentDownloadDao_Impl
                val list = f as ArrayList<*>
                val connection = arg as SqlConnection
                @Suppress("UNCHECKED_CAST")
                daoImpl.__upsertionAdapterOfAttachmentDownload.upsert(connection, list as List<AttachmentDownload>)
                return Unit
            }

            8, 11, 15 -> throw IllegalArgumentException("i_2: cases 8, 11, 15 are built by nothing (i_2Unbuilt.kt)")

            16 -> {
                val dao = d as PollEndDao_Impl
                val entity = f as PollEndEntity
                val connection = arg as SqlConnection
                // The poll-end entity is upserted, so an existing matching row is replaced instead
                // of causing an insert failure.
                dao.upsertAdapter.upsert(connection, entity)
                return Unit
            }

            18 -> {
                val daoImpl = d as ContactBridgeLookupDaoImpl
                val entity = f as ContactListBridgeLookupEntity
                val connection = arg as SqlConnection
                daoImpl.contactListBridgeLookupAdapter.upsert(connection, entity)
                return Unit
            }

            else -> {
                // Every value of c not matched above reaches this branch, for example 17 or any
                // value below 7, and inserts a sync item.
                val daoImpl = d as SyncItemDaoImpl
                val entity = f as SyncItemEntity
                val connection = arg as SqlConnection
                daoImpl.__insertAdapterOfSyncItemEntity.insert(connection, entity)
                return Unit
            }
        }
    }
}
