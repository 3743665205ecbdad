/*
 * Stores chat drafts in the Drafts table and reads a message, together with its scheduled-send
 * record, from the Messages and ScheduledMessages tables of a Room database. Each public suspend
 * method wraps its SQL in a lambda over an SQLiteConnection and passes it to performSuspending.
 * Lookups run read-only without a transaction; insert and delete run writable inside a
 * transaction. DraftInsertAdapter writes drafts and getDraft reads them back, so both must agree
 * on column order and on how booleans, waveforms, mentions and emojis are encoded. A message
 * lookup collects the matching ids, lets loadScheduledMessages fill a LongSparseArray keyed by
 * them, then rereads the row through readMessageEntity and the string-to-enum helpers.
 */
package com.fenlavel.database.persistent.messages

import androidx.camera.camera2.internal.z1_2
import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.android.gms.internal.mlkit_vision_label.db_2
import converters.deserializeList
import json.primarySerializer
import kotlinx.serialization.builtins.ListSerializer
import waveform.stringToWaveformList
import waveform.waveformListToString

/**
 * Implements MessageDao3 over the given RoomDatabase. Each suspend method runs its SQL through
 * performSuspending on __db. Apart from __db, the class holds only one insert adapter.
 */
public class MessageDaoImpl(
    internal val __db: RoomDatabase,
) : MessageDao3 {
    /**
     * A single adapter instance serves every insert call. It carries the INSERT OR REPLACE text
     * and the column binding for DraftEntity, so insert never builds SQL itself.
     */
    private val __insertAdapter: DraftInsertAdapter = DraftInsertAdapter()

    /**
     * Writes one draft row. The adapter's statement is INSERT OR REPLACE, so a conflict on any
     * uniqueness constraint of Drafts replaces the old row instead of throwing.
     */
    public override suspend fun insert(draft: DraftEntity): Unit {
        // The lambda runs only when performSuspending hands it a connection. It captures draft and
        // delegates to __insertAdapter, which prepares, binds and steps the statement on that
        // connection.
        val _stmtConstructor: (SQLiteConnection) -> Unit = { _connection ->
            __insertAdapter.insert(_connection, draft)
        }
        // Called with isReadOnly false and inTransaction true, so the write happens on a writable
        // connection inside a transaction. An exception thrown while binding, such as a failed
        // serialization of mentions, propagates to the caller of insert.
        performSuspending(__db, false, true, _stmtConstructor)
    }

    /**
     * Reports whether any draft exists for the chat given as id. The parameter is compared with
     * the chatId column, not with a message id.
     */
    public override suspend fun exists(id: String): Boolean {
        val _stmtConstructor: (SQLiteConnection) -> Boolean = { _connection ->
            val _sql: String = "SELECT EXISTS(SELECT 1 FROM Drafts WHERE chatId = ? LIMIT 1)"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite numbers parameters from 1, so the single ? in the query is index 1.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // A SELECT EXISTS(...) query yields one row holding 0 or 1, so step() is expected
                // to return true whether or not a draft matches.
                if (_stmt.step()) {
                    val _result: Boolean
                    val _tmp: Int
                    // The 0 or 1 arrives as a Long and is narrowed to Int before the comparison.
                    // Any non-zero value counts as true: 0 gives false and 1 gives true.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp != 0
                    _result
                } else {
                    // Reached only if step() finds no row. error() throws IllegalStateException,
                    // which propagates out of performSuspending to the caller of exists.
                    error("It is invalid... People Make Boolean Really Bad...")
                }
            } finally {
                // Closed in finally so the prepared statement is released even when the error
                // branch throws.
                _stmt.close()
            }
        }
        // Read-only and without a transaction, matching the single SELECT.
        return performSuspending(__db, true, false, _stmtConstructor)
    }

    /**
     * Removes every draft row whose chatId equals id. When nothing matches, the DELETE changes no
     * rows and no error is raised.
     */
    public override suspend fun deleteMessage(id: String): Unit {
        val _stmtConstructor: (SQLiteConnection) -> Unit = { _connection ->
            val _sql: String = "DELETE FROM Drafts WHERE chatId = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The id is bound as text to the only parameter, at index 1.
                _stmt.bindText(_argIndex, id)
                // step() executes the DELETE. Its Boolean result is ignored because a DELETE
                // produces no rows to read.
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        // Uses the same write flags as insert, so the delete runs in a transaction on a writable
        // connection.
        performSuspending(__db, false, true, _stmtConstructor)
    }

    /**
     * Looks up one message by an id that may be either its originalId or its local echo id, and
     * attaches its scheduled-send record. Returns null when neither column matches.
     */
    public override suspend fun getSendLaterMessageForEdit(id: String): MessageWithDetails? {
        val _stmtConstructor: (SQLiteConnection) -> MessageWithDetails? = { _connection ->
            readMessageWithDetails(id, this, _connection)
        }
        // Read-only without a transaction, although the lambda runs two queries on the same
        // connection: Messages first, then ScheduledMessages.
        return performSuspending(__db, true, false, _stmtConstructor)
    }

    /**
     * Decodes the current row of a statement over SELECT * FROM Messages into its MessageEntity.
     */
    internal fun readMessageEntity(_stmt: SQLiteStatement): MessageEntity {
        // For each column name, the value db_2.G returns is kept in an _columnIndexOf... variable
        // and used as that column's position by every getter and isNull call in this method.
        // Nothing here calls step(), so the caller must already have positioned the statement on a
        // row.
        val _columnIndexOfId: Int = db_2.G(_stmt, "id")
        val _columnIndexOfRoomId: Int = db_2.G(_stmt, "roomId")
        val _columnIndexOfOriginalId: Int = db_2.G(_stmt, "originalId")
        val _columnIndexOfTimelineId: Int = db_2.G(_stmt, "timelineId")
        val _columnIndexOfMessageSource: Int = db_2.G(_stmt, "messageSource")
        val _columnIndexOfSenderContactId: Int = db_2.G(_stmt, "senderContactId")
        val _columnIndexOfPerMessageSenderId: Int = db_2.G(_stmt, "perMessageSenderId")
        val _columnIndexOfTimestamp: Int = db_2.G(_stmt, "timestamp")
        val _columnIndexOfIsEdited: Int = db_2.G(_stmt, "isEdited")
        val _columnIndexOfShouldHideEdit: Int = db_2.G(_stmt, "shouldHideEdit")
        val _columnIndexOfLastEditionId: Int = db_2.G(_stmt, "lastEditionId")
        val _columnIndexOfIsDetached: Int = db_2.G(_stmt, "isDetached")
        val _columnIndexOfLastEditionTimestamp: Int = db_2.G(_stmt, "lastEditionTimestamp")
        val _columnIndexOfLastEditionOrder: Int = db_2.G(_stmt, "lastEditionOrder")
        val _columnIndexOfEditCount: Int = db_2.G(_stmt, "editCount")
        val _columnIndexOfIsDeleted: Int = db_2.G(_stmt, "isDeleted")
        val _columnIndexOfIsEncrypted: Int = db_2.G(_stmt, "isEncrypted")
        val _columnIndexOfInReplyToId: Int = db_2.G(_stmt, "inReplyToId")
        val _columnIndexOfIsReplyThreadFallback: Int = db_2.G(_stmt, "isReplyThreadFallback")
        val _columnIndexOfType: Int = db_2.G(_stmt, "type")
        val _columnIndexOfOrder: Int = db_2.G(_stmt, "order")
        val _columnIndexOfIsSentByMe: Int = db_2.G(_stmt, "isSentByMe")
        val _columnIndexOfThreadId: Int = db_2.G(_stmt, "threadId")
        val _columnIndexOfReplyCount: Int = db_2.G(_stmt, "replyCount")
        val _columnIndexOfReplyThreadRootId: Int = db_2.G(_stmt, "replyThreadRootId")
        val _columnIndexOfProtocol: Int = db_2.G(_stmt, "protocol")
        val _columnIndexOfShouldNotify: Int = db_2.G(_stmt, "shouldNotify")
        val _columnIndexOfShouldPreview: Int = db_2.G(_stmt, "shouldPreview")
        val _columnIndexOfCountsAsUnread: Int = db_2.G(_stmt, "countsAsUnread")
        val _columnIndexOfLastDeletionId: Int = db_2.G(_stmt, "lastDeletionId")
        val _columnIndexOfEditedType: Int = db_2.G(_stmt, "editedType")
        val _columnIndexOfMentions: Int = db_2.G(_stmt, "mentions")
        val _columnIndexOfHasLinkPreview: Int = db_2.G(_stmt, "hasLinkPreview")
        val _columnIndexOfRoomId1: Int = db_2.G(_stmt, "beeper_relates_to_roomId")
        val _columnIndexOfEventId: Int = db_2.G(_stmt, "beeper_relates_to_eventId")
        val _columnIndexOfRelationType: Int = db_2.G(_stmt, "beeper_relates_to_relationType")
        val _columnIndexOfEchoId: Int = db_2.G(_stmt, "echo_echoId")
        val _columnIndexOfState: Int = db_2.G(_stmt, "echo_state")
        val _columnIndexOfCanAutoRetry: Int = db_2.G(_stmt, "echo_canAutoRetry")
        val _columnIndexOfIsRetryScheduled: Int = db_2.G(_stmt, "echo_isRetryScheduled")
        val _columnIndexOfRetryCount: Int = db_2.G(_stmt, "echo_retryCount")
        val _columnIndexOfErrorCode: Int = db_2.G(_stmt, "echo_errorCode")
        val _columnIndexOfErrorMessage: Int = db_2.G(_stmt, "echo_errorMessage")
        val _columnIndexOfGroupId: Int = db_2.G(_stmt, "echo_groupId")
        val _columnIndexOfGroupIndex: Int = db_2.G(_stmt, "echo_groupIndex")
        val _columnIndexOfStatus: Int = db_2.G(_stmt, "mss_status")
        val _columnIndexOfMessage: Int = db_2.G(_stmt, "mss_message")
        val _columnIndexOfError: Int = db_2.G(_stmt, "mss_error")
        val _columnIndexOfDeliveredToUsers: Int = db_2.G(_stmt, "mss_deliveredToUsers")
        val _columnIndexOfType1: Int = db_2.G(_stmt, "expiry_type")
        val _columnIndexOfTimer: Int = db_2.G(_stmt, "expiry_timer")
        val _columnIndexOfTimerStartedTs: Int = db_2.G(_stmt, "expiry_timerStartedTs")
        val _columnIndexOfContent: Int = db_2.G(_stmt, "text_content")
        val _columnIndexOfFormattedContent: Int = db_2.G(_stmt, "text_formattedContent")
        val _columnIndexOfFormat: Int = db_2.G(_stmt, "text_format")
        val _columnIndexOfMatchedUrl: Int = db_2.G(_stmt, "text_link_matchedUrl")
        val _columnIndexOfUrl: Int = db_2.G(_stmt, "text_link_url")
        val _columnIndexOfTitle: Int = db_2.G(_stmt, "text_link_title")
        val _columnIndexOfDescription: Int = db_2.G(_stmt, "text_link_description")
        val _columnIndexOfWidth: Int = db_2.G(_stmt, "text_link_width")
        val _columnIndexOfHeight: Int = db_2.G(_stmt, "text_link_height")
        val _columnIndexOfLocalThumbnailPath: Int = db_2.G(_stmt, "text_link_localThumbnailPath")
        val _columnIndexOfLocalFaviconPath: Int = db_2.G(_stmt, "text_link_localFaviconPath")
        val _columnIndexOfBrandColor: Int = db_2.G(_stmt, "text_link_brandColor")
        val _columnIndexOfType2: Int = db_2.G(_stmt, "text_link_type")
        val _columnIndexOfFilename: Int = db_2.G(_stmt, "image_filename")
        val _columnIndexOfPath: Int = db_2.G(_stmt, "image_path")
        val _columnIndexOfMimeType: Int = db_2.G(_stmt, "image_mimeType")
        val _columnIndexOfWidth1: Int = db_2.G(_stmt, "image_width")
        val _columnIndexOfHeight1: Int = db_2.G(_stmt, "image_height")
        val _columnIndexOfDetectedThumbnailWidthHeightRatio: Int = db_2.G(_stmt,
            "image_detectedThumbnailWidthHeightRatio")
        val _columnIndexOfCaption: Int = db_2.G(_stmt, "image_caption")
        val _columnIndexOfIsSticker: Int = db_2.G(_stmt, "image_isSticker")
        val _columnIndexOfIsGif: Int = db_2.G(_stmt, "image_isGif")
        val _columnIndexOfSendCompressed: Int = db_2.G(_stmt, "image_sendCompressed")
        val _columnIndexOfBlurHash: Int = db_2.G(_stmt, "image_blurHash")
        val _columnIndexOfSize: Int = db_2.G(_stmt, "image_size")
        val _columnIndexOfPath1: Int = db_2.G(_stmt, "image_thumb_path")
        val _columnIndexOfMimeType1: Int = db_2.G(_stmt, "image_thumb_mimeType")
        val _columnIndexOfSize1: Int = db_2.G(_stmt, "image_thumb_size")
        val _columnIndexOfWidth2: Int = db_2.G(_stmt, "image_thumb_width")
        val _columnIndexOfHeight2: Int = db_2.G(_stmt, "image_thumb_height")
        val _columnIndexOfBlurHash1: Int = db_2.G(_stmt, "image_thumb_blurHash")
        val _columnIndexOfFilename1: Int = db_2.G(_stmt, "video_filename")
        val _columnIndexOfPath2: Int = db_2.G(_stmt, "video_path")
        val _columnIndexOfMimeType2: Int = db_2.G(_stmt, "video_mimeType")
        val _columnIndexOfSize2: Int = db_2.G(_stmt, "video_size")
        val _columnIndexOfWidth3: Int = db_2.G(_stmt, "video_width")
        val _columnIndexOfHeight3: Int = db_2.G(_stmt, "video_height")
        val _columnIndexOfDetectedThumbnailWidthHeightRatio1: Int = db_2.G(_stmt,
            "video_detectedThumbnailWidthHeightRatio")
        val _columnIndexOfDuration: Int = db_2.G(_stmt, "video_duration")
        val _columnIndexOfCaption1: Int = db_2.G(_stmt, "video_caption")
        val _columnIndexOfIsSticker1: Int = db_2.G(_stmt, "video_isSticker")
        val _columnIndexOfIsGif1: Int = db_2.G(_stmt, "video_isGif")
        val _columnIndexOfSendCompressed1: Int = db_2.G(_stmt, "video_sendCompressed")
        val _columnIndexOfBlurHash2: Int = db_2.G(_stmt, "video_blurHash")
        val _columnIndexOfPath3: Int = db_2.G(_stmt, "video_thumb_path")
        val _columnIndexOfMimeType3: Int = db_2.G(_stmt, "video_thumb_mimeType")
        val _columnIndexOfSize3: Int = db_2.G(_stmt, "video_thumb_size")
        val _columnIndexOfWidth4: Int = db_2.G(_stmt, "video_thumb_width")
        val _columnIndexOfHeight4: Int = db_2.G(_stmt, "video_thumb_height")
        val _columnIndexOfBlurHash3: Int = db_2.G(_stmt, "video_thumb_blurHash")
        val _columnIndexOfFilename2: Int = db_2.G(_stmt, "voice_filename")
        val _columnIndexOfPath4: Int = db_2.G(_stmt, "voice_path")
        val _columnIndexOfDuration1: Int = db_2.G(_stmt, "voice_duration")
        val _columnIndexOfMimeType4: Int = db_2.G(_stmt, "voice_mimeType")
        val _columnIndexOfWaveform: Int = db_2.G(_stmt, "voice_waveform")
        val _columnIndexOfCaption2: Int = db_2.G(_stmt, "voice_caption")
        val _columnIndexOfFilename3: Int = db_2.G(_stmt, "audio_filename")
        val _columnIndexOfPath5: Int = db_2.G(_stmt, "audio_path")
        val _columnIndexOfDuration2: Int = db_2.G(_stmt, "audio_duration")
        val _columnIndexOfMimeType5: Int = db_2.G(_stmt, "audio_mimeType")
        val _columnIndexOfSize4: Int = db_2.G(_stmt, "audio_size")
        val _columnIndexOfWaveform1: Int = db_2.G(_stmt, "audio_waveform")
        val _columnIndexOfCaption3: Int = db_2.G(_stmt, "audio_caption")
        val _columnIndexOfFilename4: Int = db_2.G(_stmt, "file_filename")
        val _columnIndexOfPath6: Int = db_2.G(_stmt, "file_path")
        val _columnIndexOfMimeType6: Int = db_2.G(_stmt, "file_mimeType")
        val _columnIndexOfCaption4: Int = db_2.G(_stmt, "file_caption")
        val _columnIndexOfSize5: Int = db_2.G(_stmt, "file_size")
        val _columnIndexOfBody: Int = db_2.G(_stmt, "location_body")
        val _columnIndexOfPath7: Int = db_2.G(_stmt, "location_thumb_path")
        val _columnIndexOfMimeType7: Int = db_2.G(_stmt, "location_thumb_mimeType")
        val _columnIndexOfSize6: Int = db_2.G(_stmt, "location_thumb_size")
        val _columnIndexOfWidth5: Int = db_2.G(_stmt, "location_thumb_width")
        val _columnIndexOfHeight5: Int = db_2.G(_stmt, "location_thumb_height")
        val _columnIndexOfBlurHash4: Int = db_2.G(_stmt, "location_thumb_blurHash")
        val _columnIndexOfLatitude: Int = db_2.G(_stmt, "location_static_latitude")
        val _columnIndexOfLongitude: Int = db_2.G(_stmt, "location_static_longitude")
        val _columnIndexOfUncertainty: Int = db_2.G(_stmt, "location_static_uncertainty")
        val _columnIndexOfZoomLevel: Int = db_2.G(_stmt, "location_static_zoomLevel")
        val _columnIndexOfDescription1: Int = db_2.G(_stmt, "location_static_description")
        val _columnIndexOfText: Int = db_2.G(_stmt, "transcription_text")
        val _columnIndexOfModel: Int = db_2.G(_stmt, "transcription_model")
        val _columnIndexOfSourceEventId: Int = db_2.G(_stmt, "transcription_sourceEventId")
        val _columnIndexOfContent1: Int = db_2.G(_stmt, "state_content")
        val _columnIndexOfType3: Int = db_2.G(_stmt, "membership_type")
        val _columnIndexOfType4: Int = db_2.G(_stmt, "expirystate_type")
        val _columnIndexOfTimer1: Int = db_2.G(_stmt, "expirystate_timer")
        val _columnIndexOfType5: Int = db_2.G(_stmt, "action_type")
        val _columnIndexOfTimer2: Int = db_2.G(_stmt, "action_timer")
        val _columnIndexOfTimerType: Int = db_2.G(_stmt, "action_timerType")
        val _columnIndexOfImplicit: Int = db_2.G(_stmt, "action_implicit")
        val _columnIndexOfCallType: Int = db_2.G(_stmt, "action_callType")
        val _columnIndexOfBridgeName: Int = db_2.G(_stmt, "contentsource_bridgeName")
        val _columnIndexOfRoomId2: Int = db_2.G(_stmt, "contentsource_roomId")
        val _columnIndexOfSenderId: Int = db_2.G(_stmt, "contentsource_senderId")
        val _columnIndexOfEventType: Int = db_2.G(_stmt, "contentsource_eventType")
        val _columnIndexOfStateKey: Int = db_2.G(_stmt, "contentsource_stateKey")
        val _columnIndexOfShortcode: Int = db_2.G(_stmt, "contentsource_shortcode")
        val _columnIndexOfBody1: Int = db_2.G(_stmt, "contentsource_body")
        val _columnIndexOfRawInfoJson: Int = db_2.G(_stmt, "contentsource_rawInfoJson")
        val _columnIndexOfPackUrl: Int = db_2.G(_stmt, "bridged_sticker_packUrl")
        val _columnIndexOfNetwork: Int = db_2.G(_stmt, "bridged_sticker_network")
        val _columnIndexOfPartId: Int = db_2.G(_stmt, "mpmid_partId")
        val _columnIndexOfStartIdx: Int = db_2.G(_stmt, "mpmid_startIdx")
        val _columnIndexOfLength: Int = db_2.G(_stmt, "mpmid_length")
        val _columnIndexOfUuid: Int = db_2.G(_stmt, "mpmid_uuid")
        val _columnIndexOfDescription2: Int = db_2.G(_stmt, "reaction_description")
        val _columnIndexOfTargetEventId: Int = db_2.G(_stmt, "reaction_targetEventId")
        val _columnIndexOfFallbackText: Int = db_2.G(_stmt, "poll_fallbackText")
        val _columnIndexOfQuestion: Int = db_2.G(_stmt, "poll_question")
        val _columnIndexOfKind: Int = db_2.G(_stmt, "poll_kind")
        val _columnIndexOfMaxSelections: Int = db_2.G(_stmt, "poll_maxSelections")
        val _columnIndexOfAnswers: Int = db_2.G(_stmt, "poll_answers")
        val _columnIndexOfIsClosed: Int = db_2.G(_stmt, "poll_isFinal")
        val _tmpId: Long
        // id, roomId and timestamp are read without NULL checks because MessageEntity takes them
        // as non-null Long and String values.
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpRoomId: String
        _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
        val _tmpOriginalId: String?
        _tmpOriginalId = _stmt.getText(_columnIndexOfOriginalId)
        val _tmpTimelineId: String?
        _tmpTimelineId = _stmt.getText(_columnIndexOfTimelineId)
        // messageSource is stored as an enum name. NULL maps to null; any other text goes through
        // __MessageSource_stringToEnum, which throws for a name it does not list.
        val _tmpMessageSource: MessageSource?
        if (_stmt.isNull(_columnIndexOfMessageSource)) {
            _tmpMessageSource = null
        } else {
            val _tmp_1: String
            _tmp_1 = _stmt.getText(_columnIndexOfMessageSource)
            // An unknown source name raises IllegalArgumentException here, which aborts the whole
            // row read rather than leaving the field null.
            _tmpMessageSource = __MessageSource_stringToEnum(_tmp_1)
        }
        val _tmpSenderContactId: String?
        _tmpSenderContactId = _stmt.getText(_columnIndexOfSenderContactId)
        val _tmpPerMessageSenderId: String?
        if (_stmt.isNull(_columnIndexOfPerMessageSenderId)) {
            _tmpPerMessageSenderId = null
        } else {
            _tmpPerMessageSenderId = _stmt.getText(_columnIndexOfPerMessageSenderId)
        }
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        // Booleans are stored as integers: the Long is narrowed to Int and compared with 0. So 0
        // gives false, 1 gives true, and any other non-zero value, such as 5, also gives true.
        val _tmpIsEdited: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsEdited).toInt()
        _tmpIsEdited = _tmp_2 != 0
        val _tmpShouldHideEdit: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfShouldHideEdit).toInt()
        _tmpShouldHideEdit = _tmp_3 != 0
        val _tmpLastEditionId: String?
        if (_stmt.isNull(_columnIndexOfLastEditionId)) {
            _tmpLastEditionId = null
        } else {
            _tmpLastEditionId = _stmt.getText(_columnIndexOfLastEditionId)
        }
        val _tmpIsDetached: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfIsDetached).toInt()
        _tmpIsDetached = _tmp_4 != 0
        // Nullable numeric columns are checked with isNull first because SQLite's getLong returns
        // 0 for a NULL column. Without the check, a NULL and a stored 0 would read back the same.
        val _tmpLastEditionTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfLastEditionTimestamp)) {
            _tmpLastEditionTimestamp = null
        } else {
            _tmpLastEditionTimestamp = _stmt.getLong(_columnIndexOfLastEditionTimestamp)
        }
        val _tmpLastEditionOrder: Long?
        if (_stmt.isNull(_columnIndexOfLastEditionOrder)) {
            _tmpLastEditionOrder = null
        } else {
            _tmpLastEditionOrder = _stmt.getLong(_columnIndexOfLastEditionOrder)
        }
        // toInt keeps only the low 32 bits of the Long, so a stored 4294967297 would read back as
        // 1. Values within Int range pass through unchanged.
        val _tmpEditCount: Int
        _tmpEditCount = _stmt.getLong(_columnIndexOfEditCount).toInt()
        val _tmpIsDeleted: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
        _tmpIsDeleted = _tmp_5 != 0
        val _tmpIsEncrypted: Boolean
        val _tmp_6: Int
        _tmp_6 = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
        _tmpIsEncrypted = _tmp_6 != 0
        val _tmpInReplyToId: String?
        if (_stmt.isNull(_columnIndexOfInReplyToId)) {
            _tmpInReplyToId = null
        } else {
            _tmpInReplyToId = _stmt.getText(_columnIndexOfInReplyToId)
        }
        // Nullable booleans keep three states through the ?.let on the narrowed Int: NULL gives
        // null, 0 gives false, and anything else gives true.
        val _tmpIsReplyThreadFallback: Boolean?
        val _tmp_7: Int?
        if (_stmt.isNull(_columnIndexOfIsReplyThreadFallback)) {
            _tmp_7 = null
        } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfIsReplyThreadFallback).toInt()
        }
        _tmpIsReplyThreadFallback = _tmp_7?.let { it != 0 }
        // type is required: it is read without a NULL check and mapped by
        // __MessageContentType_stringToEnum. That function throws IllegalArgumentException on an
        // unlisted name, so one bad row makes the whole lookup fail.
        val _tmpType: MessageContentType
        val _tmp_8: String
        _tmp_8 = _stmt.getText(_columnIndexOfType)
        _tmpType = __MessageContentType_stringToEnum(_tmp_8)
        val _tmpOrder: Long
        _tmpOrder = _stmt.getLong(_columnIndexOfOrder)
        val _tmpIsSentByMe: Boolean
        val _tmp_9: Int
        _tmp_9 = _stmt.getLong(_columnIndexOfIsSentByMe).toInt()
        _tmpIsSentByMe = _tmp_9 != 0
        val _tmpThreadId: String?
        if (_stmt.isNull(_columnIndexOfThreadId)) {
            _tmpThreadId = null
        } else {
            _tmpThreadId = _stmt.getText(_columnIndexOfThreadId)
        }
        val _tmpReplyCount: Int?
        if (_stmt.isNull(_columnIndexOfReplyCount)) {
            _tmpReplyCount = null
        } else {
            _tmpReplyCount = _stmt.getLong(_columnIndexOfReplyCount).toInt()
        }
        val _tmpReplyThreadRootId: String?
        if (_stmt.isNull(_columnIndexOfReplyThreadRootId)) {
            _tmpReplyThreadRootId = null
        } else {
            _tmpReplyThreadRootId = _stmt.getText(_columnIndexOfReplyThreadRootId)
        }
        val _tmpProtocol: String?
        if (_stmt.isNull(_columnIndexOfProtocol)) {
            _tmpProtocol = null
        } else {
            _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
        }
        val _tmpShouldNotify: Boolean?
        val _tmp_10: Int?
        if (_stmt.isNull(_columnIndexOfShouldNotify)) {
            _tmp_10 = null
        } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfShouldNotify).toInt()
        }
        _tmpShouldNotify = _tmp_10?.let { it != 0 }
        val _tmpShouldPreview: Boolean?
        val _tmp_11: Int?
        if (_stmt.isNull(_columnIndexOfShouldPreview)) {
            _tmp_11 = null
        } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfShouldPreview).toInt()
        }
        _tmpShouldPreview = _tmp_11?.let { it != 0 }
        val _tmpCountsAsUnread: Boolean?
        val _tmp_12: Int?
        if (_stmt.isNull(_columnIndexOfCountsAsUnread)) {
            _tmp_12 = null
        } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfCountsAsUnread).toInt()
        }
        _tmpCountsAsUnread = _tmp_12?.let { it != 0 }
        val _tmpLastDeletionId: String?
        if (_stmt.isNull(_columnIndexOfLastDeletionId)) {
            _tmpLastDeletionId = null
        } else {
            _tmpLastDeletionId = _stmt.getText(_columnIndexOfLastDeletionId)
        }
        // editedType uses the same enum mapping as type but allows NULL, which becomes null.
        val _tmpEditedType: MessageContentType?
        if (_stmt.isNull(_columnIndexOfEditedType)) {
            _tmpEditedType = null
        } else {
            val _tmp_13: String
            _tmp_13 = _stmt.getText(_columnIndexOfEditedType)
            _tmpEditedType = __MessageContentType_stringToEnum(_tmp_13)
        }
        // mentions is passed to deserializeList even when NULL. The result, which may be null,
        // goes into the entity unchanged.
        val _tmpMentions: List<String>?
        val _tmp_14: String?
        if (_stmt.isNull(_columnIndexOfMentions)) {
            _tmp_14 = null
        } else {
            _tmp_14 = _stmt.getText(_columnIndexOfMentions)
        }
        _tmpMentions = deserializeList(_tmp_14)
        val _tmpHasLinkPreview: Boolean
        val _tmp_15: Int
        _tmp_15 = _stmt.getLong(_columnIndexOfHasLinkPreview).toInt()
        _tmpHasLinkPreview = _tmp_15 != 0
        // Each embedded group follows one rule: it is null only when every one of its columns is
        // NULL. If any single column is set, the object is built, so a row with only the relation
        // type filled still yields a relation object.
        val _tmpBeeperRelatesTo: BeeperEventRelationEntity?
        if (_stmt.isNull(_columnIndexOfRoomId1) && _stmt.isNull(_columnIndexOfEventId) &&
                _stmt.isNull(_columnIndexOfRelationType)) {
            _tmpBeeperRelatesTo = null
        } else {
            val _tmpRoomId_1: String?
            if (_stmt.isNull(_columnIndexOfRoomId1)) {
                _tmpRoomId_1 = null
            } else {
                _tmpRoomId_1 = _stmt.getText(_columnIndexOfRoomId1)
            }
            // eventId is the relation group's only non-null field, so once the group exists it is
            // read without an isNull check.
            val _tmpEventId: String
            _tmpEventId = _stmt.getText(_columnIndexOfEventId)
            val _tmpRelationType: String?
            if (_stmt.isNull(_columnIndexOfRelationType)) {
                _tmpRelationType = null
            } else {
                _tmpRelationType = _stmt.getText(_columnIndexOfRelationType)
            }
            _tmpBeeperRelatesTo = BeeperEventRelationEntity(_tmpRoomId_1, _tmpEventId,
                _tmpRelationType)
        }
        // The local echo group spans nine echo_ columns and becomes null only when all nine are
        // NULL.
        val _tmpEcho: LocalEchoInfo?
        if (_stmt.isNull(_columnIndexOfEchoId) && _stmt.isNull(_columnIndexOfState) &&
                _stmt.isNull(_columnIndexOfCanAutoRetry) &&
                _stmt.isNull(_columnIndexOfIsRetryScheduled) &&
                _stmt.isNull(_columnIndexOfRetryCount) &&
                _stmt.isNull(_columnIndexOfErrorCode) &&
                _stmt.isNull(_columnIndexOfErrorMessage) &&
                _stmt.isNull(_columnIndexOfGroupId) &&
                _stmt.isNull(_columnIndexOfGroupIndex)) {
            _tmpEcho = null
        } else {
            val _tmpEchoId: String?
            _tmpEchoId = _stmt.getText(_columnIndexOfEchoId)
            // echo_state is required whenever the echo group exists and is mapped by
            // __LocalEchoState_stringToEnum. canAutoRetry, isRetryScheduled and retryCount are
            // likewise read as non-null.
            val _tmpState: LocalEchoState
            val _tmp_16: String
            _tmp_16 = _stmt.getText(_columnIndexOfState)
            _tmpState = __LocalEchoState_stringToEnum(_tmp_16)
            val _tmpCanAutoRetry: Boolean
            val _tmp_17: Int
            _tmp_17 = _stmt.getLong(_columnIndexOfCanAutoRetry).toInt()
            _tmpCanAutoRetry = _tmp_17 != 0
            val _tmpIsRetryScheduled: Boolean
            val _tmp_18: Int
            _tmp_18 = _stmt.getLong(_columnIndexOfIsRetryScheduled).toInt()
            _tmpIsRetryScheduled = _tmp_18 != 0
            val _tmpRetryCount: Int
            _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
            // errorCode, errorMessage, groupId and groupIndex keep NULL as null, so a pending echo
            // without an error still builds.
            val _tmpErrorCode: Int?
            if (_stmt.isNull(_columnIndexOfErrorCode)) {
                _tmpErrorCode = null
            } else {
                _tmpErrorCode = _stmt.getLong(_columnIndexOfErrorCode).toInt()
            }
            val _tmpErrorMessage: String?
            if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                _tmpErrorMessage = null
            } else {
                _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
            }
            val _tmpGroupId: String?
            if (_stmt.isNull(_columnIndexOfGroupId)) {
                _tmpGroupId = null
            } else {
                _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
            }
            val _tmpGroupIndex: Int?
            if (_stmt.isNull(_columnIndexOfGroupIndex)) {
                _tmpGroupIndex = null
            } else {
                _tmpGroupIndex = _stmt.getLong(_columnIndexOfGroupIndex).toInt()
            }
            _tmpEcho = LocalEchoInfo(_tmpEchoId, _tmpState, _tmpCanAutoRetry,
                _tmpIsRetryScheduled, _tmpRetryCount, _tmpErrorCode, _tmpErrorMessage,
                _tmpGroupId, _tmpGroupIndex)
        }
        // The send status group comes from the four mss_ columns and is null only when all four
        // are NULL. Once it exists, mss_status is read as a required Int.
        val _tmpServerStatus: SendStatusInfoEntity?
        if (_stmt.isNull(_columnIndexOfStatus) && _stmt.isNull(_columnIndexOfMessage) &&
                _stmt.isNull(_columnIndexOfError) &&
                _stmt.isNull(_columnIndexOfDeliveredToUsers)) {
            _tmpServerStatus = null
        } else {
            val _tmpStatus: Int
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
            val _tmpMessage: String?
            if (_stmt.isNull(_columnIndexOfMessage)) {
                _tmpMessage = null
            } else {
                _tmpMessage = _stmt.getText(_columnIndexOfMessage)
            }
            val _tmpError: String?
            if (_stmt.isNull(_columnIndexOfError)) {
                _tmpError = null
            } else {
                _tmpError = _stmt.getText(_columnIndexOfError)
            }
            val _tmpDeliveredToUsers: String?
            if (_stmt.isNull(_columnIndexOfDeliveredToUsers)) {
                _tmpDeliveredToUsers = null
            } else {
                _tmpDeliveredToUsers = _stmt.getText(_columnIndexOfDeliveredToUsers)
            }
            // SendStatusInfoEntity takes the message before the status, the reverse of the reading
            // order above. Arguments are matched to the constructor by position, not by column
            // order.
            _tmpServerStatus = SendStatusInfoEntity(_tmpMessage, _tmpStatus, _tmpError,
                _tmpDeliveredToUsers)
        }
        // Expiry is built when any of expiry_type, expiry_timer or expiry_timerStartedTs is set.
        // Type and timer are then required while timerStartedTs stays nullable: a timer of 3600
        // with timerStartedTs NULL gives (type, 3600, null).
        val _tmpExpiry: MessageExpiryEntity?
        if (_stmt.isNull(_columnIndexOfType1) && _stmt.isNull(_columnIndexOfTimer) &&
                _stmt.isNull(_columnIndexOfTimerStartedTs)) {
            _tmpExpiry = null
        } else {
            val _tmpType_1: MessageExpiryType
            val _tmp_19: String
            _tmp_19 = _stmt.getText(_columnIndexOfType1)
            // The stored expiry type goes through __MessageExpiryType_stringToEnum, which accepts
            // only two names and throws on anything else.
            _tmpType_1 = __MessageExpiryType_stringToEnum(_tmp_19)
            val _tmpTimer: Long
            _tmpTimer = _stmt.getLong(_columnIndexOfTimer)
            val _tmpTimerStartedTs: Long?
            if (_stmt.isNull(_columnIndexOfTimerStartedTs)) {
                _tmpTimerStartedTs = null
            } else {
                _tmpTimerStartedTs = _stmt.getLong(_columnIndexOfTimerStartedTs)
            }
            _tmpExpiry = MessageExpiryEntity(_tmpType_1, _tmpTimer, _tmpTimerStartedTs)
        }
        // The text group's NULL check also covers every link column, so any non-NULL link column
        // alone is enough to create the text object. text_content is then read as required text.
        val _tmpTextContent: TextMessageContentEntity?
        if (_stmt.isNull(_columnIndexOfContent) && _stmt.isNull(_columnIndexOfFormattedContent) &&
                _stmt.isNull(_columnIndexOfFormat) &&
                _stmt.isNull(_columnIndexOfMatchedUrl) &&
                _stmt.isNull(_columnIndexOfUrl) &&
                _stmt.isNull(_columnIndexOfTitle) &&
                _stmt.isNull(_columnIndexOfDescription) &&
                _stmt.isNull(_columnIndexOfWidth) &&
                _stmt.isNull(_columnIndexOfHeight) &&
                _stmt.isNull(_columnIndexOfLocalThumbnailPath) &&
                _stmt.isNull(_columnIndexOfLocalFaviconPath) &&
                _stmt.isNull(_columnIndexOfBrandColor) && _stmt.isNull(_columnIndexOfType2)) {
            _tmpTextContent = null
        } else {
            val _tmpContent: String
            _tmpContent = _stmt.getText(_columnIndexOfContent)
            val _tmpFormattedContent: String?
            if (_stmt.isNull(_columnIndexOfFormattedContent)) {
                _tmpFormattedContent = null
            } else {
                _tmpFormattedContent = _stmt.getText(_columnIndexOfFormattedContent)
            }
            val _tmpFormat: String?
            if (_stmt.isNull(_columnIndexOfFormat)) {
                _tmpFormat = null
            } else {
                _tmpFormat = _stmt.getText(_columnIndexOfFormat)
            }
            // The link preview sits inside the text group and has its own all-NULL check over the
            // ten text_link_ columns, so text can exist without a preview.
            val _tmpLink: LinkPreviewEntity?
            if (_stmt.isNull(_columnIndexOfMatchedUrl) && _stmt.isNull(_columnIndexOfUrl) &&
                    _stmt.isNull(_columnIndexOfTitle) &&
                    _stmt.isNull(_columnIndexOfDescription) &&
                    _stmt.isNull(_columnIndexOfWidth) &&
                    _stmt.isNull(_columnIndexOfHeight) &&
                    _stmt.isNull(_columnIndexOfLocalThumbnailPath) &&
                    _stmt.isNull(_columnIndexOfLocalFaviconPath) &&
                    _stmt.isNull(_columnIndexOfBrandColor) &&
                    _stmt.isNull(_columnIndexOfType2)) {
                _tmpLink = null
            } else {
                val _tmpMatchedUrl: String?
                if (_stmt.isNull(_columnIndexOfMatchedUrl)) {
                    _tmpMatchedUrl = null
                } else {
                    _tmpMatchedUrl = _stmt.getText(_columnIndexOfMatchedUrl)
                }
                val _tmpUrl: String?
                if (_stmt.isNull(_columnIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                }
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpWidth: Int?
                if (_stmt.isNull(_columnIndexOfWidth)) {
                    _tmpWidth = null
                } else {
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                }
                val _tmpHeight: Int?
                if (_stmt.isNull(_columnIndexOfHeight)) {
                    _tmpHeight = null
                } else {
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                }
                val _tmpLocalThumbnailPath: String?
                if (_stmt.isNull(_columnIndexOfLocalThumbnailPath)) {
                    _tmpLocalThumbnailPath = null
                } else {
                    _tmpLocalThumbnailPath = _stmt.getText(_columnIndexOfLocalThumbnailPath)
                }
                val _tmpLocalFaviconPath: String?
                if (_stmt.isNull(_columnIndexOfLocalFaviconPath)) {
                    _tmpLocalFaviconPath = null
                } else {
                    _tmpLocalFaviconPath = _stmt.getText(_columnIndexOfLocalFaviconPath)
                }
                // brandColor is stored as an integer and narrowed with toInt, which keeps the low
                // 32 bits: a stored 4294901760 reads back as -65536.
                val _tmpBrandColor: Int?
                if (_stmt.isNull(_columnIndexOfBrandColor)) {
                    _tmpBrandColor = null
                } else {
                    _tmpBrandColor = _stmt.getLong(_columnIndexOfBrandColor).toInt()
                }
                val _tmpType_2: String?
                if (_stmt.isNull(_columnIndexOfType2)) {
                    _tmpType_2 = null
                } else {
                    _tmpType_2 = _stmt.getText(_columnIndexOfType2)
                }
                _tmpLink = LinkPreviewEntity(_tmpMatchedUrl, _tmpUrl, _tmpTitle,
                    _tmpDescription, _tmpWidth, _tmpHeight, _tmpLocalThumbnailPath,
                    _tmpLocalFaviconPath, _tmpBrandColor, _tmpType_2)
            }
            _tmpTextContent = TextMessageContentEntity(_tmpContent, _tmpFormattedContent,
                _tmpFormat, _tmpLink)
        }
        // The image group spans the image_ and image_thumb_ columns and is null only when all
        // eighteen are NULL. Once any is set, filename and path are read as required text.
        val _tmpImageContent: ImageMessageContentEntity?
        if (_stmt.isNull(_columnIndexOfFilename) && _stmt.isNull(_columnIndexOfPath) &&
                _stmt.isNull(_columnIndexOfMimeType) &&
                _stmt.isNull(_columnIndexOfWidth1) &&
                _stmt.isNull(_columnIndexOfHeight1) &&
                _stmt.isNull(_columnIndexOfDetectedThumbnailWidthHeightRatio) &&
                _stmt.isNull(_columnIndexOfCaption) &&
                _stmt.isNull(_columnIndexOfIsSticker) &&
                _stmt.isNull(_columnIndexOfIsGif) &&
                _stmt.isNull(_columnIndexOfSendCompressed) &&
                _stmt.isNull(_columnIndexOfBlurHash) &&
                _stmt.isNull(_columnIndexOfSize) && _stmt.isNull(_columnIndexOfPath1) &&
                _stmt.isNull(_columnIndexOfMimeType1) &&
                _stmt.isNull(_columnIndexOfSize1) && _stmt.isNull(_columnIndexOfWidth2)
                && _stmt.isNull(_columnIndexOfHeight2) &&
                _stmt.isNull(_columnIndexOfBlurHash1)) {
            _tmpImageContent = null
        } else {
            val _tmpFilename: String
            _tmpFilename = _stmt.getText(_columnIndexOfFilename)
            val _tmpPath: String
            _tmpPath = _stmt.getText(_columnIndexOfPath)
            val _tmpMimeType: String?
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
            val _tmpWidth_1: Int?
            if (_stmt.isNull(_columnIndexOfWidth1)) {
                _tmpWidth_1 = null
            } else {
                _tmpWidth_1 = _stmt.getLong(_columnIndexOfWidth1).toInt()
            }
            val _tmpHeight_1: Int?
            if (_stmt.isNull(_columnIndexOfHeight1)) {
                _tmpHeight_1 = null
            } else {
                _tmpHeight_1 = _stmt.getLong(_columnIndexOfHeight1).toInt()
            }
            // The ratio column is read as a Double and narrowed to Float, so precision beyond
            // Float is lost: 1.3333333333333333 reads back as about 1.3333334.
            val _tmpDetectedThumbnailWidthHeightRatio: Float?
            if (_stmt.isNull(_columnIndexOfDetectedThumbnailWidthHeightRatio)) {
                _tmpDetectedThumbnailWidthHeightRatio = null
            } else {
                _tmpDetectedThumbnailWidthHeightRatio =
                    _stmt.getDouble(_columnIndexOfDetectedThumbnailWidthHeightRatio).toFloat()
            }
            val _tmpCaption: String?
            if (_stmt.isNull(_columnIndexOfCaption)) {
                _tmpCaption = null
            } else {
                _tmpCaption = _stmt.getText(_columnIndexOfCaption)
            }
            // isSticker is required once the group exists. isGif and sendCompressed, by contrast,
            // keep NULL as null through the three-state rule.
            val _tmpIsSticker: Boolean
            val _tmp_20: Int
            _tmp_20 = _stmt.getLong(_columnIndexOfIsSticker).toInt()
            _tmpIsSticker = _tmp_20 != 0
            val _tmpIsGif: Boolean?
            val _tmp_21: Int?
            if (_stmt.isNull(_columnIndexOfIsGif)) {
                _tmp_21 = null
            } else {
                _tmp_21 = _stmt.getLong(_columnIndexOfIsGif).toInt()
            }
            _tmpIsGif = _tmp_21?.let { it != 0 }
            val _tmpSendCompressed: Boolean?
            val _tmp_22: Int?
            if (_stmt.isNull(_columnIndexOfSendCompressed)) {
                _tmp_22 = null
            } else {
                _tmp_22 = _stmt.getLong(_columnIndexOfSendCompressed).toInt()
            }
            _tmpSendCompressed = _tmp_22?.let { it != 0 }
            val _tmpBlurHash: String?
            if (_stmt.isNull(_columnIndexOfBlurHash)) {
                _tmpBlurHash = null
            } else {
                _tmpBlurHash = _stmt.getText(_columnIndexOfBlurHash)
            }
            val _tmpSize: Long?
            if (_stmt.isNull(_columnIndexOfSize)) {
                _tmpSize = null
            } else {
                _tmpSize = _stmt.getLong(_columnIndexOfSize)
            }
            // A thumbnail is built only if at least one image_thumb_ column is set. In that case
            // path and mimeType are read as required text.
            val _tmpThumbnail: ThumbnailEntity?
            if (_stmt.isNull(_columnIndexOfPath1) && _stmt.isNull(_columnIndexOfMimeType1)
                    && _stmt.isNull(_columnIndexOfSize1) &&
                    _stmt.isNull(_columnIndexOfWidth2) &&
                    _stmt.isNull(_columnIndexOfHeight2) &&
                    _stmt.isNull(_columnIndexOfBlurHash1)) {
                _tmpThumbnail = null
            } else {
                val _tmpPath_1: String
                _tmpPath_1 = _stmt.getText(_columnIndexOfPath1)
                val _tmpMimeType_1: String
                _tmpMimeType_1 = _stmt.getText(_columnIndexOfMimeType1)
                val _tmpSize_1: Long?
                if (_stmt.isNull(_columnIndexOfSize1)) {
                    _tmpSize_1 = null
                } else {
                    _tmpSize_1 = _stmt.getLong(_columnIndexOfSize1)
                }
                val _tmpWidth_2: Int?
                if (_stmt.isNull(_columnIndexOfWidth2)) {
                    _tmpWidth_2 = null
                } else {
                    _tmpWidth_2 = _stmt.getLong(_columnIndexOfWidth2).toInt()
                }
                val _tmpHeight_2: Int?
                if (_stmt.isNull(_columnIndexOfHeight2)) {
                    _tmpHeight_2 = null
                } else {
                    _tmpHeight_2 = _stmt.getLong(_columnIndexOfHeight2).toInt()
                }
                val _tmpBlurHash_1: String?
                if (_stmt.isNull(_columnIndexOfBlurHash1)) {
                    _tmpBlurHash_1 = null
                } else {
                    _tmpBlurHash_1 = _stmt.getText(_columnIndexOfBlurHash1)
                }
                // ThumbnailEntity is positional: path, mimeType, size, width, height, blurHash.
                // The video and location thumbnails below use the same shape.
                _tmpThumbnail = ThumbnailEntity(_tmpPath_1, _tmpMimeType_1, _tmpSize_1,
                    _tmpWidth_2, _tmpHeight_2, _tmpBlurHash_1)
            }
            _tmpImageContent = ImageMessageContentEntity(_tmpFilename, _tmpPath,
                _tmpMimeType, _tmpWidth_1, _tmpHeight_1,
                _tmpDetectedThumbnailWidthHeightRatio, _tmpThumbnail, _tmpCaption,
                _tmpIsSticker, _tmpIsGif, _tmpSendCompressed, _tmpBlurHash, _tmpSize)
        }
        // The video group mirrors the image layout, adding a duration, and spans nineteen video_
        // and video_thumb_ columns. It is null only when all of them are NULL.
        val _tmpVideoContent: VideoMessageContentEntity?
        if (_stmt.isNull(_columnIndexOfFilename1) && _stmt.isNull(_columnIndexOfPath2) &&
                _stmt.isNull(_columnIndexOfMimeType2) &&
                _stmt.isNull(_columnIndexOfSize2) &&
                _stmt.isNull(_columnIndexOfWidth3) &&
                _stmt.isNull(_columnIndexOfHeight3) &&
                _stmt.isNull(_columnIndexOfDetectedThumbnailWidthHeightRatio1) &&
                _stmt.isNull(_columnIndexOfDuration) &&
                _stmt.isNull(_columnIndexOfCaption1) &&
                _stmt.isNull(_columnIndexOfIsSticker1) &&
                _stmt.isNull(_columnIndexOfIsGif1) &&
                _stmt.isNull(_columnIndexOfSendCompressed1) &&
                _stmt.isNull(_columnIndexOfBlurHash2) && _stmt.isNull(_columnIndexOfPath3)
                && _stmt.isNull(_columnIndexOfMimeType3) &&
                _stmt.isNull(_columnIndexOfSize3) && _stmt.isNull(_columnIndexOfWidth4) &&
                _stmt.isNull(_columnIndexOfHeight4) &&
                _stmt.isNull(_columnIndexOfBlurHash3)) {
            _tmpVideoContent = null
        } else {
            val _tmpFilename_1: String
            _tmpFilename_1 = _stmt.getText(_columnIndexOfFilename1)
            val _tmpPath_2: String
            _tmpPath_2 = _stmt.getText(_columnIndexOfPath2)
            val _tmpMimeType_2: String?
            _tmpMimeType_2 = _stmt.getText(_columnIndexOfMimeType2)
            val _tmpSize_2: Long?
            if (_stmt.isNull(_columnIndexOfSize2)) {
                _tmpSize_2 = null
            } else {
                _tmpSize_2 = _stmt.getLong(_columnIndexOfSize2)
            }
            // Unlike the image group, video width and height are kept as Long without narrowing,
            // matching the Long? values passed to VideoMessageContentEntity.
            val _tmpWidth_3: Long?
            if (_stmt.isNull(_columnIndexOfWidth3)) {
                _tmpWidth_3 = null
            } else {
                _tmpWidth_3 = _stmt.getLong(_columnIndexOfWidth3)
            }
            val _tmpHeight_3: Long?
            if (_stmt.isNull(_columnIndexOfHeight3)) {
                _tmpHeight_3 = null
            } else {
                _tmpHeight_3 = _stmt.getLong(_columnIndexOfHeight3)
            }
            val _tmpDetectedThumbnailWidthHeightRatio_1: Float?
            if (_stmt.isNull(_columnIndexOfDetectedThumbnailWidthHeightRatio1)) {
                _tmpDetectedThumbnailWidthHeightRatio_1 = null
            } else {
                _tmpDetectedThumbnailWidthHeightRatio_1 =
                    _stmt.getDouble(_columnIndexOfDetectedThumbnailWidthHeightRatio1).toFloat()
            }
            val _tmpDuration: Long?
            if (_stmt.isNull(_columnIndexOfDuration)) {
                _tmpDuration = null
            } else {
                _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
            }
            val _tmpCaption_1: String?
            if (_stmt.isNull(_columnIndexOfCaption1)) {
                _tmpCaption_1 = null
            } else {
                _tmpCaption_1 = _stmt.getText(_columnIndexOfCaption1)
            }
            val _tmpIsSticker_1: Boolean
            val _tmp_23: Int
            _tmp_23 = _stmt.getLong(_columnIndexOfIsSticker1).toInt()
            _tmpIsSticker_1 = _tmp_23 != 0
            val _tmpIsGif_1: Boolean?
            val _tmp_24: Int?
            if (_stmt.isNull(_columnIndexOfIsGif1)) {
                _tmp_24 = null
            } else {
                _tmp_24 = _stmt.getLong(_columnIndexOfIsGif1).toInt()
            }
            _tmpIsGif_1 = _tmp_24?.let { it != 0 }
            val _tmpSendCompressed_1: Boolean?
            val _tmp_25: Int?
            if (_stmt.isNull(_columnIndexOfSendCompressed1)) {
                _tmp_25 = null
            } else {
                _tmp_25 = _stmt.getLong(_columnIndexOfSendCompressed1).toInt()
            }
            _tmpSendCompressed_1 = _tmp_25?.let { it != 0 }
            val _tmpBlurHash_2: String?
            if (_stmt.isNull(_columnIndexOfBlurHash2)) {
                _tmpBlurHash_2 = null
            } else {
                _tmpBlurHash_2 = _stmt.getText(_columnIndexOfBlurHash2)
            }
            val _tmpThumbnail_1: ThumbnailEntity?
            if (_stmt.isNull(_columnIndexOfPath3) && _stmt.isNull(_columnIndexOfMimeType3)
                    && _stmt.isNull(_columnIndexOfSize3) &&
                    _stmt.isNull(_columnIndexOfWidth4) &&
                    _stmt.isNull(_columnIndexOfHeight4) &&
                    _stmt.isNull(_columnIndexOfBlurHash3)) {
                _tmpThumbnail_1 = null
            } else {
                val _tmpPath_3: String
                _tmpPath_3 = _stmt.getText(_columnIndexOfPath3)
                val _tmpMimeType_3: String
                _tmpMimeType_3 = _stmt.getText(_columnIndexOfMimeType3)
                val _tmpSize_3: Long?
                if (_stmt.isNull(_columnIndexOfSize3)) {
                    _tmpSize_3 = null
                } else {
                    _tmpSize_3 = _stmt.getLong(_columnIndexOfSize3)
                }
                val _tmpWidth_4: Int?
                if (_stmt.isNull(_columnIndexOfWidth4)) {
                    _tmpWidth_4 = null
                } else {
                    _tmpWidth_4 = _stmt.getLong(_columnIndexOfWidth4).toInt()
                }
                val _tmpHeight_4: Int?
                if (_stmt.isNull(_columnIndexOfHeight4)) {
                    _tmpHeight_4 = null
                } else {
                    _tmpHeight_4 = _stmt.getLong(_columnIndexOfHeight4).toInt()
                }
                val _tmpBlurHash_3: String?
                if (_stmt.isNull(_columnIndexOfBlurHash3)) {
                    _tmpBlurHash_3 = null
                } else {
                    _tmpBlurHash_3 = _stmt.getText(_columnIndexOfBlurHash3)
                }
                _tmpThumbnail_1 = ThumbnailEntity(_tmpPath_3, _tmpMimeType_3, _tmpSize_3,
                    _tmpWidth_4, _tmpHeight_4, _tmpBlurHash_3)
            }
            _tmpVideoContent = VideoMessageContentEntity(_tmpFilename_1, _tmpPath_2,
                _tmpMimeType_2, _tmpSize_2, _tmpWidth_3, _tmpHeight_3,
                _tmpDetectedThumbnailWidthHeightRatio_1, _tmpDuration, _tmpThumbnail_1,
                _tmpCaption_1, _tmpIsSticker_1, _tmpIsGif_1, _tmpSendCompressed_1,
                _tmpBlurHash_2)
        }
        // The voice group is null only when all six voice_ columns are NULL. Once it exists,
        // filename and path are required.
        val _tmpVoiceContent: VoiceMessageContentEntity?
        if (_stmt.isNull(_columnIndexOfFilename2) && _stmt.isNull(_columnIndexOfPath4) &&
                _stmt.isNull(_columnIndexOfDuration1) &&
                _stmt.isNull(_columnIndexOfMimeType4) &&
                _stmt.isNull(_columnIndexOfWaveform) &&
                _stmt.isNull(_columnIndexOfCaption2)) {
            _tmpVoiceContent = null
        } else {
            val _tmpFilename_2: String
            _tmpFilename_2 = _stmt.getText(_columnIndexOfFilename2)
            val _tmpPath_4: String
            _tmpPath_4 = _stmt.getText(_columnIndexOfPath4)
            val _tmpDuration_1: Long?
            if (_stmt.isNull(_columnIndexOfDuration1)) {
                _tmpDuration_1 = null
            } else {
                _tmpDuration_1 = _stmt.getLong(_columnIndexOfDuration1)
            }
            val _tmpMimeType_4: String?
            _tmpMimeType_4 = _stmt.getText(_columnIndexOfMimeType4)
            val _tmpWaveform: List<Int>
            val _tmp_26: String?
            if (_stmt.isNull(_columnIndexOfWaveform)) {
                _tmp_26 = null
            } else {
                _tmp_26 = _stmt.getText(_columnIndexOfWaveform)
            }
            // stringToWaveformList receives null when the column is NULL and must still return a
            // List, because _tmpWaveform is non-null. For voice, the list elements are Int.
            _tmpWaveform = stringToWaveformList(_tmp_26)
            val _tmpCaption_2: String?
            if (_stmt.isNull(_columnIndexOfCaption2)) {
                _tmpCaption_2 = null
            } else {
                _tmpCaption_2 = _stmt.getText(_columnIndexOfCaption2)
            }
            _tmpVoiceContent = VoiceMessageContentEntity(_tmpFilename_2, _tmpPath_4,
                _tmpDuration_1, _tmpMimeType_4, _tmpWaveform, _tmpCaption_2)
        }
        val _tmpAudioContent: AudioContent?
        if (_stmt.isNull(_columnIndexOfFilename3) && _stmt.isNull(_columnIndexOfPath5) &&
                _stmt.isNull(_columnIndexOfDuration2) &&
                _stmt.isNull(_columnIndexOfMimeType5) &&
                _stmt.isNull(_columnIndexOfSize4) &&
                _stmt.isNull(_columnIndexOfWaveform1) &&
                _stmt.isNull(_columnIndexOfCaption3)) {
            _tmpAudioContent = null
        } else {
            val _tmpFilename_3: String
            _tmpFilename_3 = _stmt.getText(_columnIndexOfFilename3)
            val _tmpPath_5: String
            _tmpPath_5 = _stmt.getText(_columnIndexOfPath5)
            val _tmpDuration_2: Long?
            if (_stmt.isNull(_columnIndexOfDuration2)) {
                _tmpDuration_2 = null
            } else {
                _tmpDuration_2 = _stmt.getLong(_columnIndexOfDuration2)
            }
            val _tmpMimeType_5: String?
            _tmpMimeType_5 = _stmt.getText(_columnIndexOfMimeType5)
            val _tmpSize_4: Long?
            if (_stmt.isNull(_columnIndexOfSize4)) {
                _tmpSize_4 = null
            } else {
                _tmpSize_4 = _stmt.getLong(_columnIndexOfSize4)
            }
            val _tmpWaveform_1: List<Double>
            val _tmp_27: String?
            if (_stmt.isNull(_columnIndexOfWaveform1)) {
                _tmp_27 = null
            } else {
                _tmp_27 = _stmt.getText(_columnIndexOfWaveform1)
            }
            // The same converter is used here with List<Double> as the target. getDraft calls it
            // with an explicit type argument, so it is generic in the element type.
            _tmpWaveform_1 = stringToWaveformList(_tmp_27)
            val _tmpCaption_3: String?
            if (_stmt.isNull(_columnIndexOfCaption3)) {
                _tmpCaption_3 = null
            } else {
                _tmpCaption_3 = _stmt.getText(_columnIndexOfCaption3)
            }
            _tmpAudioContent = AudioContent(_tmpFilename_3, _tmpPath_5, _tmpDuration_2,
                _tmpMimeType_5, _tmpSize_4, _tmpWaveform_1, _tmpCaption_3)
        }
        // The file group is null only when all five file_ columns are NULL. Filename and path are
        // then required; caption and size stay nullable.
        val _tmpFileContent: FileContent?
        if (_stmt.isNull(_columnIndexOfFilename4) && _stmt.isNull(_columnIndexOfPath6) &&
                _stmt.isNull(_columnIndexOfMimeType6) &&
                _stmt.isNull(_columnIndexOfCaption4) &&
                _stmt.isNull(_columnIndexOfSize5)) {
            _tmpFileContent = null
        } else {
            val _tmpFilename_4: String
            _tmpFilename_4 = _stmt.getText(_columnIndexOfFilename4)
            val _tmpPath_6: String
            _tmpPath_6 = _stmt.getText(_columnIndexOfPath6)
            val _tmpMimeType_6: String?
            _tmpMimeType_6 = _stmt.getText(_columnIndexOfMimeType6)
            val _tmpCaption_4: String?
            if (_stmt.isNull(_columnIndexOfCaption4)) {
                _tmpCaption_4 = null
            } else {
                _tmpCaption_4 = _stmt.getText(_columnIndexOfCaption4)
            }
            val _tmpSize_5: Long?
            if (_stmt.isNull(_columnIndexOfSize5)) {
                _tmpSize_5 = null
            } else {
                _tmpSize_5 = _stmt.getLong(_columnIndexOfSize5)
            }
            _tmpFileContent = FileContent(_tmpFilename_4, _tmpPath_6, _tmpMimeType_6,
                _tmpCaption_4, _tmpSize_5)
        }
        // The location group covers body, six thumbnail columns and five static-location columns.
        // Body itself is nullable, so a location can exist with only a thumbnail or only
        // coordinates.
        val _tmpLocationContent: LocationMessageContent?
        if (_stmt.isNull(_columnIndexOfBody) && _stmt.isNull(_columnIndexOfPath7) &&
                _stmt.isNull(_columnIndexOfMimeType7) &&
                _stmt.isNull(_columnIndexOfSize6) &&
                _stmt.isNull(_columnIndexOfWidth5) &&
                _stmt.isNull(_columnIndexOfHeight5) &&
                _stmt.isNull(_columnIndexOfBlurHash4) &&
                _stmt.isNull(_columnIndexOfLatitude) &&
                _stmt.isNull(_columnIndexOfLongitude) &&
                _stmt.isNull(_columnIndexOfUncertainty) &&
                _stmt.isNull(_columnIndexOfZoomLevel) &&
                _stmt.isNull(_columnIndexOfDescription1)) {
            _tmpLocationContent = null
        } else {
            val _tmpBody: String?
            if (_stmt.isNull(_columnIndexOfBody)) {
                _tmpBody = null
            } else {
                _tmpBody = _stmt.getText(_columnIndexOfBody)
            }
            val _tmpThumbnail_2: ThumbnailEntity?
            if (_stmt.isNull(_columnIndexOfPath7) && _stmt.isNull(_columnIndexOfMimeType7)
                    && _stmt.isNull(_columnIndexOfSize6) &&
                    _stmt.isNull(_columnIndexOfWidth5) &&
                    _stmt.isNull(_columnIndexOfHeight5) &&
                    _stmt.isNull(_columnIndexOfBlurHash4)) {
                _tmpThumbnail_2 = null
            } else {
                val _tmpPath_7: String
                _tmpPath_7 = _stmt.getText(_columnIndexOfPath7)
                val _tmpMimeType_7: String
                _tmpMimeType_7 = _stmt.getText(_columnIndexOfMimeType7)
                val _tmpSize_6: Long?
                if (_stmt.isNull(_columnIndexOfSize6)) {
                    _tmpSize_6 = null
                } else {
                    _tmpSize_6 = _stmt.getLong(_columnIndexOfSize6)
                }
                val _tmpWidth_5: Int?
                if (_stmt.isNull(_columnIndexOfWidth5)) {
                    _tmpWidth_5 = null
                } else {
                    _tmpWidth_5 = _stmt.getLong(_columnIndexOfWidth5).toInt()
                }
                val _tmpHeight_5: Int?
                if (_stmt.isNull(_columnIndexOfHeight5)) {
                    _tmpHeight_5 = null
                } else {
                    _tmpHeight_5 = _stmt.getLong(_columnIndexOfHeight5).toInt()
                }
                val _tmpBlurHash_4: String?
                if (_stmt.isNull(_columnIndexOfBlurHash4)) {
                    _tmpBlurHash_4 = null
                } else {
                    _tmpBlurHash_4 = _stmt.getText(_columnIndexOfBlurHash4)
                }
                _tmpThumbnail_2 = ThumbnailEntity(_tmpPath_7, _tmpMimeType_7, _tmpSize_6,
                    _tmpWidth_5, _tmpHeight_5, _tmpBlurHash_4)
            }
            // The static location is built if any of its five columns is set. Latitude and
            // longitude are then read with getDouble as required values; uncertainty, zoom level
            // and description stay nullable.
            val _tmpLocation: StaticLocationEntity?
            if (_stmt.isNull(_columnIndexOfLatitude) && _stmt.isNull(_columnIndexOfLongitude)
                    && _stmt.isNull(_columnIndexOfUncertainty) &&
                    _stmt.isNull(_columnIndexOfZoomLevel) &&
                    _stmt.isNull(_columnIndexOfDescription1)) {
                _tmpLocation = null
            } else {
                val _tmpLatitude: Double
                _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                val _tmpLongitude: Double
                _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                val _tmpUncertainty: Double?
                if (_stmt.isNull(_columnIndexOfUncertainty)) {
                    _tmpUncertainty = null
                } else {
                    _tmpUncertainty = _stmt.getDouble(_columnIndexOfUncertainty)
                }
                val _tmpZoomLevel: Int?
                if (_stmt.isNull(_columnIndexOfZoomLevel)) {
                    _tmpZoomLevel = null
                } else {
                    _tmpZoomLevel = _stmt.getLong(_columnIndexOfZoomLevel).toInt()
                }
                val _tmpDescription_1: String?
                if (_stmt.isNull(_columnIndexOfDescription1)) {
                    _tmpDescription_1 = null
                } else {
                    _tmpDescription_1 = _stmt.getText(_columnIndexOfDescription1)
                }
                _tmpLocation = StaticLocationEntity(_tmpLatitude, _tmpLongitude,
                    _tmpUncertainty, _tmpZoomLevel, _tmpDescription_1)
            }
            _tmpLocationContent = LocationMessageContent(_tmpBody, _tmpThumbnail_2,
                _tmpLocation)
        }
        // Transcription requires text and model once any of its three columns is set.
        // sourceEventId stays nullable.
        val _tmpTranscription: TranscriptionEntity?
        if (_stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfModel) &&
                _stmt.isNull(_columnIndexOfSourceEventId)) {
            _tmpTranscription = null
        } else {
            val _tmpText: String
            _tmpText = _stmt.getText(_columnIndexOfText)
            val _tmpModel: String
            _tmpModel = _stmt.getText(_columnIndexOfModel)
            val _tmpSourceEventId: String?
            if (_stmt.isNull(_columnIndexOfSourceEventId)) {
                _tmpSourceEventId = null
            } else {
                _tmpSourceEventId = _stmt.getText(_columnIndexOfSourceEventId)
            }
            _tmpTranscription = TranscriptionEntity(_tmpText, _tmpModel,
                _tmpSourceEventId)
        }
        // The state change group has a single column, so its NULL check and its required read
        // refer to the same value.
        val _tmpMStateChange: StateChangeMessageContentEntity?
        if (_stmt.isNull(_columnIndexOfContent1)) {
            _tmpMStateChange = null
        } else {
            val _tmpContent_1: String
            _tmpContent_1 = _stmt.getText(_columnIndexOfContent1)
            _tmpMStateChange = StateChangeMessageContentEntity(_tmpContent_1)
        }
        // Membership change also rests on one column. It is mapped by
        // __MembershipChangeType_stringToEnum, which throws on unlisted names.
        val _tmpMembershipChange: MembershipChange?
        if (_stmt.isNull(_columnIndexOfType3)) {
            _tmpMembershipChange = null
        } else {
            val _tmpType_3: MembershipChangeType
            val _tmp_28: String
            _tmp_28 = _stmt.getText(_columnIndexOfType3)
            _tmpType_3 = __MembershipChangeType_stringToEnum(_tmp_28)
            _tmpMembershipChange = MembershipChange(_tmpType_3)
        }
        // Both fields of the expiry setting change are nullable, so the object exists when either
        // is set: type NULL with timer 3600 gives (null, 3600).
        val _tmpExpirySettingChange: MessageExpirySettingChangeEntity?
        if (_stmt.isNull(_columnIndexOfType4) && _stmt.isNull(_columnIndexOfTimer1)) {
            _tmpExpirySettingChange = null
        } else {
            val _tmpType_4: MessageExpiryType?
            if (_stmt.isNull(_columnIndexOfType4)) {
                _tmpType_4 = null
            } else {
                val _tmp_29: String
                _tmp_29 = _stmt.getText(_columnIndexOfType4)
                _tmpType_4 = __MessageExpiryType_stringToEnum(_tmp_29)
            }
            val _tmpTimer_1: Long?
            if (_stmt.isNull(_columnIndexOfTimer1)) {
                _tmpTimer_1 = null
            } else {
                _tmpTimer_1 = _stmt.getLong(_columnIndexOfTimer1)
            }
            _tmpExpirySettingChange = MessageExpirySettingChangeEntity(_tmpType_4,
                _tmpTimer_1)
        }
        // Action content requires action_type once any of its five columns is set. timerType
        // reuses the MessageExpiryType mapping, and implicit keeps three states.
        val _tmpMActionContent: ActionMessageContentEntity?
        if (_stmt.isNull(_columnIndexOfType5) && _stmt.isNull(_columnIndexOfTimer2) &&
                _stmt.isNull(_columnIndexOfTimerType) &&
                _stmt.isNull(_columnIndexOfImplicit) &&
                _stmt.isNull(_columnIndexOfCallType)) {
            _tmpMActionContent = null
        } else {
            val _tmpType_5: String
            _tmpType_5 = _stmt.getText(_columnIndexOfType5)
            val _tmpTimer_2: Long?
            if (_stmt.isNull(_columnIndexOfTimer2)) {
                _tmpTimer_2 = null
            } else {
                _tmpTimer_2 = _stmt.getLong(_columnIndexOfTimer2)
            }
            val _tmpTimerType: MessageExpiryType?
            if (_stmt.isNull(_columnIndexOfTimerType)) {
                _tmpTimerType = null
            } else {
                val _tmp_30: String
                _tmp_30 = _stmt.getText(_columnIndexOfTimerType)
                _tmpTimerType = __MessageExpiryType_stringToEnum(_tmp_30)
            }
            val _tmpImplicit: Boolean?
            val _tmp_31: Int?
            if (_stmt.isNull(_columnIndexOfImplicit)) {
                _tmp_31 = null
            } else {
                _tmp_31 = _stmt.getLong(_columnIndexOfImplicit).toInt()
            }
            _tmpImplicit = _tmp_31?.let { it != 0 }
            val _tmpCallType: String?
            if (_stmt.isNull(_columnIndexOfCallType)) {
                _tmpCallType = null
            } else {
                _tmpCallType = _stmt.getText(_columnIndexOfCallType)
            }
            _tmpMActionContent = ActionMessageContentEntity(_tmpType_5, _tmpTimer_2,
                _tmpTimerType, _tmpImplicit, _tmpCallType)
        }
        // All eight content source fields are nullable, so this entity records only which of them
        // were present. rawInfoJson is kept as raw text and not parsed here.
        val _tmpMessageContentSource: MessageContentSourceEntity?
        if (_stmt.isNull(_columnIndexOfBridgeName) && _stmt.isNull(_columnIndexOfRoomId2)
                && _stmt.isNull(_columnIndexOfSenderId) &&
                _stmt.isNull(_columnIndexOfEventType) &&
                _stmt.isNull(_columnIndexOfStateKey) &&
                _stmt.isNull(_columnIndexOfShortcode) &&
                _stmt.isNull(_columnIndexOfBody1) &&
                _stmt.isNull(_columnIndexOfRawInfoJson)) {
            _tmpMessageContentSource = null
        } else {
            val _tmpBridgeName: String?
            if (_stmt.isNull(_columnIndexOfBridgeName)) {
                _tmpBridgeName = null
            } else {
                _tmpBridgeName = _stmt.getText(_columnIndexOfBridgeName)
            }
            val _tmpRoomId_2: String?
            if (_stmt.isNull(_columnIndexOfRoomId2)) {
                _tmpRoomId_2 = null
            } else {
                _tmpRoomId_2 = _stmt.getText(_columnIndexOfRoomId2)
            }
            val _tmpSenderId: String?
            if (_stmt.isNull(_columnIndexOfSenderId)) {
                _tmpSenderId = null
            } else {
                _tmpSenderId = _stmt.getText(_columnIndexOfSenderId)
            }
            val _tmpEventType: String?
            if (_stmt.isNull(_columnIndexOfEventType)) {
                _tmpEventType = null
            } else {
                _tmpEventType = _stmt.getText(_columnIndexOfEventType)
            }
            val _tmpStateKey: String?
            if (_stmt.isNull(_columnIndexOfStateKey)) {
                _tmpStateKey = null
            } else {
                _tmpStateKey = _stmt.getText(_columnIndexOfStateKey)
            }
            val _tmpShortcode: String?
            if (_stmt.isNull(_columnIndexOfShortcode)) {
                _tmpShortcode = null
            } else {
                _tmpShortcode = _stmt.getText(_columnIndexOfShortcode)
            }
            val _tmpBody_1: String?
            if (_stmt.isNull(_columnIndexOfBody1)) {
                _tmpBody_1 = null
            } else {
                _tmpBody_1 = _stmt.getText(_columnIndexOfBody1)
            }
            val _tmpRawInfoJson: String?
            if (_stmt.isNull(_columnIndexOfRawInfoJson)) {
                _tmpRawInfoJson = null
            } else {
                _tmpRawInfoJson = _stmt.getText(_columnIndexOfRawInfoJson)
            }
            _tmpMessageContentSource = MessageContentSourceEntity(_tmpBridgeName,
                _tmpRoomId_2, _tmpSenderId, _tmpEventType, _tmpStateKey, _tmpShortcode,
                _tmpBody_1, _tmpRawInfoJson)
        }
        // Bridged sticker info exists when either the pack URL or the network is set. Both stay
        // nullable.
        val _tmpMBridgedStickerInfo: BridgedStickerInfoEntity?
        if (_stmt.isNull(_columnIndexOfPackUrl) && _stmt.isNull(_columnIndexOfNetwork)) {
            _tmpMBridgedStickerInfo = null
        } else {
            val _tmpPackUrl: String?
            if (_stmt.isNull(_columnIndexOfPackUrl)) {
                _tmpPackUrl = null
            } else {
                _tmpPackUrl = _stmt.getText(_columnIndexOfPackUrl)
            }
            val _tmpNetwork: String?
            if (_stmt.isNull(_columnIndexOfNetwork)) {
                _tmpNetwork = null
            } else {
                _tmpNetwork = _stmt.getText(_columnIndexOfNetwork)
            }
            _tmpMBridgedStickerInfo = BridgedStickerInfoEntity(_tmpPackUrl, _tmpNetwork)
        }
        // The multi-part id has four nullable fields and is null only when all four are NULL.
        // startIdx and length are narrowed to Int.
        val _tmpMMultiPartMessageState: MultiPartMessageId?
        if (_stmt.isNull(_columnIndexOfPartId) && _stmt.isNull(_columnIndexOfStartIdx) &&
                _stmt.isNull(_columnIndexOfLength) && _stmt.isNull(_columnIndexOfUuid)) {
            _tmpMMultiPartMessageState = null
        } else {
            val _tmpPartId: Int?
            if (_stmt.isNull(_columnIndexOfPartId)) {
                _tmpPartId = null
            } else {
                _tmpPartId = _stmt.getLong(_columnIndexOfPartId).toInt()
            }
            val _tmpStartIdx: Int?
            if (_stmt.isNull(_columnIndexOfStartIdx)) {
                _tmpStartIdx = null
            } else {
                _tmpStartIdx = _stmt.getLong(_columnIndexOfStartIdx).toInt()
            }
            val _tmpLength: Int?
            if (_stmt.isNull(_columnIndexOfLength)) {
                _tmpLength = null
            } else {
                _tmpLength = _stmt.getLong(_columnIndexOfLength).toInt()
            }
            val _tmpUuid: String?
            if (_stmt.isNull(_columnIndexOfUuid)) {
                _tmpUuid = null
            } else {
                _tmpUuid = _stmt.getText(_columnIndexOfUuid)
            }
            _tmpMMultiPartMessageState = MultiPartMessageId(_tmpPartId, _tmpStartIdx,
                _tmpLength, _tmpUuid)
        }
        // A reaction needs both description and target event id, which are read as required text
        // once either is set.
        val _tmpMReactionContent: ReactionContentEntity?
        if (_stmt.isNull(_columnIndexOfDescription2) &&
                _stmt.isNull(_columnIndexOfTargetEventId)) {
            _tmpMReactionContent = null
        } else {
            val _tmpDescription_2: String
            _tmpDescription_2 = _stmt.getText(_columnIndexOfDescription2)
            val _tmpTargetEventId: String
            _tmpTargetEventId = _stmt.getText(_columnIndexOfTargetEventId)
            _tmpMReactionContent = ReactionContentEntity(_tmpDescription_2,
                _tmpTargetEventId)
        }
        // The poll group spans six poll_ columns. Once any is set, fallback text, question and
        // kind are required text and maxSelections is a required Int.
        val _tmpMPoll: PollContent?
        if (_stmt.isNull(_columnIndexOfFallbackText) && _stmt.isNull(_columnIndexOfQuestion)
                && _stmt.isNull(_columnIndexOfKind) &&
                _stmt.isNull(_columnIndexOfMaxSelections) &&
                _stmt.isNull(_columnIndexOfAnswers) &&
                _stmt.isNull(_columnIndexOfIsClosed)) {
            _tmpMPoll = null
        } else {
            val _tmpFallbackText: String
            _tmpFallbackText = _stmt.getText(_columnIndexOfFallbackText)
            val _tmpQuestion: String
            _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
            val _tmpKind: String
            _tmpKind = _stmt.getText(_columnIndexOfKind)
            val _tmpMaxSelections: Int
            _tmpMaxSelections = _stmt.getLong(_columnIndexOfMaxSelections).toInt()
            val _tmpAnswers: List<String>
            val _tmp_32: String?
            if (_stmt.isNull(_columnIndexOfAnswers)) {
                _tmp_32 = null
            } else {
                _tmp_32 = _stmt.getText(_columnIndexOfAnswers)
            }
            // answers is stored as serialized text and decoded with deserializeList. PollContent
            // needs a non-null list, so a null result is rejected with IllegalStateException and
            // the whole row read fails.
            val _tmp_33: List<String>? = deserializeList(_tmp_32)
            if (_tmp_33 == null) {
                throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
            }
            _tmpAnswers = _tmp_33
            // This boolean comes from the poll_isFinal column and follows the usual rule: 0 gives
            // false, non-zero gives true.
            val _tmpIsFinal: Boolean
            val _tmp_34: Int
            _tmp_34 = _stmt.getLong(_columnIndexOfIsClosed).toInt()
            _tmpIsFinal = _tmp_34 != 0
            // PollContent takes maxSelections first, ahead of the texts, which differs from the
            // reading order above.
            _tmpMPoll = PollContent(_tmpMaxSelections, _tmpFallbackText, _tmpQuestion,
                _tmpKind, _tmpAnswers, _tmpIsFinal)
        }
        // Every argument is positional. Several values read early, such as threadId, replyCount,
        // protocol and shouldNotify, are passed near the end. A new column's value must be
        // inserted at its matching constructor position, not simply appended.
        val _tmpMessage: MessageEntity = MessageEntity(_tmpId, _tmpRoomId, _tmpOriginalId,
            _tmpTimelineId, _tmpMessageSource, _tmpSenderContactId, _tmpPerMessageSenderId,
            _tmpTimestamp, _tmpIsEdited, _tmpShouldHideEdit, _tmpLastEditionId,
            _tmpIsDetached, _tmpLastEditionTimestamp, _tmpLastEditionOrder, _tmpEditCount,
            _tmpIsDeleted, _tmpIsEncrypted, _tmpInReplyToId, _tmpIsReplyThreadFallback,
            _tmpBeeperRelatesTo, _tmpType, _tmpOrder, _tmpIsSentByMe, _tmpEcho,
            _tmpServerStatus, _tmpExpiry, _tmpTextContent, _tmpImageContent,
            _tmpVideoContent, _tmpVoiceContent, _tmpAudioContent, _tmpFileContent,
            _tmpLocationContent, _tmpTranscription, _tmpMStateChange, _tmpMembershipChange,
            _tmpExpirySettingChange, _tmpMActionContent, _tmpMessageContentSource,
            _tmpMBridgedStickerInfo, _tmpThreadId, _tmpReplyCount, _tmpReplyThreadRootId,
            _tmpProtocol, _tmpMMultiPartMessageState, _tmpMReactionContent, _tmpShouldNotify,
            _tmpShouldPreview, _tmpCountsAsUnread, _tmpLastDeletionId, _tmpEditedType,
            _tmpMentions, _tmpHasLinkPreview, _tmpMPoll)
        return _tmpMessage
    }

    /** The draft stored for this chat, or null. */
    public override suspend fun getMessageById(messageId: String): DraftEntity? = getDraft(messageId)

    /**
     * Reads the draft row for one chat, using only the first row step() returns. No matching row
     * gives null. Runs read-only without a transaction.
     */
    public suspend fun getDraft(id: String): DraftEntity? {
        val _stmtConstructor: (SQLiteConnection) -> DraftEntity? = { _connection ->
            val _sql: String = "SELECT * FROM Drafts WHERE chatId = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The chat id fills the only parameter, at index 1.
                _stmt.bindText(_argIndex, id)
                // Each column position is looked up by name before the first step() and reused for
                // the single row read below.
                val _columnIndexOfChatId: Int = db_2.G(_stmt, "chatId")
                val _columnIndexOfTimestamp: Int = db_2.G(_stmt, "timestamp")
                val _columnIndexOfInReplyToId: Int = db_2.G(_stmt, "inReplyToId")
                val _columnIndexOfReplyToThreadBottom: Int = db_2.G(_stmt, "replyToThreadBottom")
                val _columnIndexOfInEditionToId: Int = db_2.G(_stmt, "inEditionToId")
                val _columnIndexOfInQuoteToId: Int = db_2.G(_stmt, "inQuoteToId")
                val _columnIndexOfRelatesToSenderId: Int = db_2.G(_stmt, "relatesToSenderId")
                val _columnIndexOfRelatesToContent: Int = db_2.G(_stmt, "relatesToContent")
                val _columnIndexOfText: Int = db_2.G(_stmt, "text")
                val _columnIndexOfVoice: Int = db_2.G(_stmt, "voice")
                val _columnIndexOfAudioWaveform: Int = db_2.G(_stmt, "audioWaveform")
                val _columnIndexOfMentions: Int = db_2.G(_stmt, "mentions")
                val _columnIndexOfCustomEmojis: Int = db_2.G(_stmt, "customEmojis")
                val _result: DraftEntity?
                if (_stmt.step()) {
                    // chatId and timestamp are required and read without NULL checks. The relation
                    // and text fields that follow map NULL to null.
                    val _tmpChatId: String = _stmt.getText(_columnIndexOfChatId)
                    val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpInReplyToId: String? = if (_stmt.isNull(_columnIndexOfInReplyToId)) null
                        else _stmt.getText(_columnIndexOfInReplyToId)
                    // replyToThreadBottom has three states: NULL gives null, 0 gives false, other
                    // values give true. This matches DraftInsertAdapter, which binds it as NULL, 0
                    // or 1.
                    val _tmpReplyToThreadBottom: Boolean? = if (_stmt.isNull(_columnIndexOfReplyToThreadBottom)) null
                        else _stmt.getLong(_columnIndexOfReplyToThreadBottom).toInt() != 0
                    val _tmpInEditionToId: String? = if (_stmt.isNull(_columnIndexOfInEditionToId)) null
                        else _stmt.getText(_columnIndexOfInEditionToId)
                    val _tmpInQuoteToId: String? = if (_stmt.isNull(_columnIndexOfInQuoteToId)) null
                        else _stmt.getText(_columnIndexOfInQuoteToId)
                    val _tmpRelatesToSenderId: String? = if (_stmt.isNull(_columnIndexOfRelatesToSenderId)) null
                        else _stmt.getText(_columnIndexOfRelatesToSenderId)
                    val _tmpRelatesToContent: String? = if (_stmt.isNull(_columnIndexOfRelatesToContent)) null
                        else _stmt.getText(_columnIndexOfRelatesToContent)
                    val _tmpText: String? = if (_stmt.isNull(_columnIndexOfText)) null
                        else _stmt.getText(_columnIndexOfText)
                    val _tmpVoice: String? = if (_stmt.isNull(_columnIndexOfVoice)) null
                        else _stmt.getText(_columnIndexOfVoice)
                    // audioWaveform goes through stringToWaveformList<Int>, receiving null when
                    // the column is NULL. DraftInsertAdapter writes this column through
                    // waveformListToString, so the two must agree on the text format.
                    val _tmpAudioWaveform = stringToWaveformList<Int>(
                        if (_stmt.isNull(_columnIndexOfAudioWaveform)) null
                        else _stmt.getText(_columnIndexOfAudioWaveform))
                    // mentions and customEmojis are decoded with primarySerializer and the same
                    // ListSerializer setups that DraftInsertAdapter uses to encode them. A
                    // decoding failure propagates out of getDraft.
                    val _tmpMentions: List<Mention> = primarySerializer.decodeFromString(
                        ListSerializer(Mention.serializer()), _stmt.getText(_columnIndexOfMentions))
                    val _tmpCustomEmojis: List<CustomEmoji> = primarySerializer.decodeFromString(
                        ListSerializer(CustomEmoji.serializer()), _stmt.getText(_columnIndexOfCustomEmojis))
                    // DraftEntity is built positionally, from chatId through customEmojis, in the
                    // same order as the adapter's column list.
                    _result = DraftEntity(_tmpChatId, _tmpTimestamp, _tmpInReplyToId,
                        _tmpReplyToThreadBottom, _tmpInEditionToId, _tmpInQuoteToId,
                        _tmpRelatesToSenderId, _tmpRelatesToContent, _tmpText, _tmpVoice,
                        _tmpAudioWaveform, _tmpMentions, _tmpCustomEmojis)
                } else {
                    // With no matching chat row, the lambda returns null and so does getDraft.
                    _result = null
                }
                _result
            } finally {
                // Closed whether the row decoded successfully or a decoding step threw.
                _stmt.close()
            }
        }
        return performSuspending(__db, true, false, _stmtConstructor)
    }

    /**
     * Fills the values of _map in place, treating each key as a ScheduledMessages messageId. A key
     * with a matching row gets a ScheduledMessage; a key without one keeps its current value,
     * which is null when called from readMessageWithDetails. The caller owns the connection and
     * the map, and nothing here opens a transaction.
     */
    public fun loadScheduledMessages(_connection: SQLiteConnection, _map: LongSparseArray<ScheduledMessage?>) {
        // An empty key set returns at once, so no query with an empty IN () list is prepared.
        if (_map.size() == 0) {
            return
        }
        // Larger key sets are fetched in chunks to stay within SQLite's bound-argument limit.
        if (_map.size() > 999) {
            // The lambda calls this method again for each _tmpMap it receives. This call then
            // returns without running the query below on _map itself.
            z1_2.E(_map) { _tmpMap ->
                loadScheduledMessages(_connection, _tmpMap)
            }
            return
        }
        // The IN list is built at run time because its length depends on how many keys the map
        // holds.
        val _stringBuilder: StringBuilder = StringBuilder()
        // The selected columns are listed explicitly, so positions 0 to 5 below are roomId,
        // messageId, createdAtTs, sendWhen, status and sendIfNoReply, in that order.
        _stringBuilder.append("SELECT `roomId`,`messageId`,`createdAtTs`,`sendWhen`,`status`,`sendIfNoReply` FROM `ScheduledMessages` WHERE `messageId` IN (")
        // appendPlaceholders writes one ? per key, separated by commas: for a map of 3 keys, the
        // query ends in IN (?,?,?).
        appendPlaceholders(_stringBuilder, _map.size())
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        val _inputSize: Int = _map.size()
        var _argIndex: Int = 1
        // LongSparseArray keeps its keys sorted, so they are bound in ascending order at indices 1
        // to n: keys 7, 9 and 12 bind as 1→7, 2→9 and 3→12.
        for (i in 0 until _inputSize) {
            _stmt.bindLong(_argIndex, _map.keyAt(i))
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = db_2.F(_stmt, "messageId")
            // If db_2.F gives -1, the method returns before reading any row. The return sits
            // inside try, so the finally block still closes the statement.
            if (_itemKeyIndex == -1) {
                return
            }
            // Each step() advances to the next matching row until none remain.
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
                // Rows whose messageId is not among the requested keys are skipped, so only keys
                // already in the map are ever written.
                if (_map.containsKey(_tmpKey)) {
                    // These fixed positions depend on the explicit SELECT list above; reordering
                    // that list means changing these numbers too.
                    val _tmpRoomId: String = _stmt.getText(0)
                    val _tmpMessageId: Long = _stmt.getLong(1)
                    val _tmpCreatedAtTs: Long = _stmt.getLong(2)
                    val _tmpSendWhen: Long = _stmt.getLong(3)
                    val _tmpStatus: String = _stmt.getText(4)
                    // sendIfNoReply follows the integer rule: 0 gives false, non-zero gives true.
                    val _tmpSendIfNoReply: Boolean = _stmt.getLong(5).toInt() != 0
                    // put replaces the existing entry for the key. If two rows share a messageId,
                    // the one read later wins.
                    _map.put(_tmpKey, ScheduledMessage(_tmpRoomId, _tmpMessageId, _tmpCreatedAtTs,
                        _tmpSendWhen, _tmpStatus, _tmpSendIfNoReply))
                }
            }
        } finally {
            // This close covers both the early -1 return and normal completion.
            _stmt.close()
        }
    }

    /**
     * Maps a stored echo state name to LocalEchoState by exact, case-sensitive match. Any other
     * text, including lowercase "sent", throws IllegalArgumentException with the value in its
     * message.
     */
    public fun __LocalEchoState_stringToEnum(_value: String): LocalEchoState = when (_value) {
        "SCHEDULED_CANCELED_BY_REPLY" -> LocalEchoState.SCHEDULED_CANCELED_BY_REPLY
        "SCHEDULED" -> LocalEchoState.SCHEDULED
        "FAILURE" -> LocalEchoState.FAILURE
        "SENT" -> LocalEchoState.SENT
        "PENDING" -> LocalEchoState.PENDING
        "SENT_PENDING_SERVER_ECHO" -> LocalEchoState.SENT_PENDING_SERVER_ECHO
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Uses the same exact-match mapping for membership changes. "LEFT" and "MY_USER_LEFT" are
     * separate whole names, so neither matches the other.
     */
    public fun __MembershipChangeType_stringToEnum(_value: String): MembershipChangeType = when (_value) {
        "JOINED" -> MembershipChangeType.JOINED
        "KICKED" -> MembershipChangeType.KICKED
        "INVITED" -> MembershipChangeType.INVITED
        "INVITE_CANCELLED" -> MembershipChangeType.INVITE_CANCELLED
        "MY_USER_KICKED" -> MembershipChangeType.MY_USER_KICKED
        "INVITE_DECLINED" -> MembershipChangeType.INVITE_DECLINED
        "LEFT" -> MembershipChangeType.LEFT
        "MY_USER_LEFT" -> MembershipChangeType.MY_USER_LEFT
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Exact-name mapping for content types, where "HIDDEN" and "HIDDEN_ACTION_MESSAGE" are
     * distinct entries. It serves both type and editedType, so an unlisted name in either column
     * makes readMessageEntity throw.
     */
    public fun __MessageContentType_stringToEnum(_value: String): MessageContentType = when (_value) {
        "HIDDEN_ACTION_MESSAGE" -> MessageContentType.HIDDEN_ACTION_MESSAGE
        "NOTICE" -> MessageContentType.NOTICE
        "LOCATION" -> MessageContentType.LOCATION
        "TRANSCRIPTION" -> MessageContentType.TRANSCRIPTION
        "STICKER" -> MessageContentType.STICKER
        "MESSAGE_EXPIRY_SETTING" -> MessageContentType.MESSAGE_EXPIRY_SETTING
        "MEMBERSHIP" -> MessageContentType.MEMBERSHIP
        "REACTION" -> MessageContentType.REACTION
        "FILE" -> MessageContentType.FILE
        "NAME" -> MessageContentType.NAME
        "POLL" -> MessageContentType.POLL
        "TEXT" -> MessageContentType.TEXT
        "AUDIO" -> MessageContentType.AUDIO
        "IMAGE" -> MessageContentType.IMAGE
        "NUDGE" -> MessageContentType.NUDGE
        "STATE" -> MessageContentType.STATE
        "VIDEO" -> MessageContentType.VIDEO
        "VOICE" -> MessageContentType.VOICE
        "TOMBSTONE" -> MessageContentType.TOMBSTONE
        "CALL_ACTION_MESSAGE" -> MessageContentType.CALL_ACTION_MESSAGE
        "HIDDEN" -> MessageContentType.HIDDEN
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Accepts two names, "AFTER_READ" and "AFTER_SEND", and throws on everything else. It serves
     * the expiry type, the expiry setting type and the action timer type.
     */
    public fun __MessageExpiryType_stringToEnum(_value: String): MessageExpiryType {
        if (_value == "AFTER_READ") {
            return MessageExpiryType.AFTER_READ
        }
        // AFTER_READ is handled first and anything other than AFTER_SEND is rejected here, so only
        // "AFTER_SEND" reaches the final return.
        if (_value != "AFTER_SEND") {
            throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }
        return MessageExpiryType.AFTER_SEND
    }

    /**
     * Exact-name mapping for message sources, where "CONTEXT" and "CONTEXT_PAGING" are separate
     * entries.
     */
    public fun __MessageSource_stringToEnum(_value: String): MessageSource = when (_value) {
        "DECRYPT" -> MessageSource.DECRYPT
        "BACKFILL" -> MessageSource.BACKFILL
        "FETCH_STATE" -> MessageSource.FETCH_STATE
        "CONTEXT_PAGING" -> MessageSource.CONTEXT_PAGING
        "SYNC" -> MessageSource.SYNC
        "LOCAL" -> MessageSource.LOCAL
        "CONTEXT" -> MessageSource.CONTEXT
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Binds a DraftEntity to the thirteen ? markers of the insert statement. Index n in bind must
     * be the nth column named in createQuery.
     */
    public class DraftInsertAdapter : EntityInsertAdapter<DraftEntity>() {
        /**
         * With INSERT OR REPLACE, SQLite deletes the conflicting row on a uniqueness conflict
         * before inserting, so saving again overwrites instead of throwing.
         */
        public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `Drafts` (`chatId`,`timestamp`,`inReplyToId`,`replyToThreadBottom`,`inEditionToId`,`inQuoteToId`,`relatesToSenderId`,`relatesToContent`,`text`,`voice`,`audioWaveform`,`mentions`,`customEmojis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Required fields (chatId, timestamp, mentions and customEmojis) are bound directly. Each
         * nullable field is bound as NULL when absent, and getDraft turns that back into null.
         */
        public override fun bind(statement: SQLiteStatement, entity: DraftEntity): Unit {
            statement.bindText(1, entity.chatId)
            statement.bindLong(2, entity.timestamp)
            if (entity.inReplyToId == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, entity.inReplyToId)
            }
            // Three-state boolean: null binds as NULL, true as 1 and false as 0. getDraft reads
            // any non-zero value back as true.
            val _tmp: Int? = entity.replyToThreadBottom?.let { if (it) 1 else 0 }
            if (_tmp == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmp.toLong())
            }
            if (entity.inEditionToId == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, entity.inEditionToId)
            }
            if (entity.inQuoteToId == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, entity.inQuoteToId)
            }
            if (entity.relatesToSenderId == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, entity.relatesToSenderId)
            }
            if (entity.relatesToContent == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, entity.relatesToContent)
            }
            if (entity.text == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, entity.text)
            }
            if (entity.voice == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, entity.voice)
            }
            // waveformListToString may return null, in which case the column is written as NULL.
            // getDraft then passes null to stringToWaveformList.
            val _tmp_1: String? = waveformListToString(entity.audioWaveform)
            if (_tmp_1 == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmp_1)
            }
            // getDraft decodes this column without a NULL check, so mentions are always written as
            // serialized text, never NULL.
            val _tmp_2: String = primarySerializer.encodeToString(ListSerializer(Mention.serializer()),
                entity.mentions)
            statement.bindText(12, _tmp_2)
            // Custom emojis are encoded the same way with their own serializer. A failing encode
            // throws before the statement is executed.
            val _tmp_3: String = primarySerializer.encodeToString(ListSerializer(CustomEmoji.serializer()),
                entity.customEmojis)
            statement.bindText(13, _tmp_3)
        }
    }

    /**
     * Holds the message lookup as a static function without a receiver, which is why it takes the
     * DAO instance explicitly to reach readMessageEntity and loadScheduledMessages.
     */
    public companion object {
        /**
         * The statement of [getSendLaterMessageForEdit] on the given connection (the outlined form
         * the merged lambda holders call, SwitchLambda4 kind 11).
         */
        @JvmStatic
        public fun readMessageWithDetails(id: String, dao: MessageDaoImpl, _connection: SQLiteConnection): MessageWithDetails? {
            // run keeps the whole query in one expression, so the finally block has already closed
            // the statement when _result0 is returned.
            val _result0: MessageWithDetails? = run {
            // The same id is matched against both originalId and echo_echoId, so a message can be
            // found by either. LIMIT 1 keeps at most one row even when both columns match
            // different messages.
            val _sql: String = "SELECT * FROM Messages WHERE originalId = ? OR echo_echoId = ? LIMIT 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // The second ? receives the same id, at index 2.
                _argIndex = 2
                _stmt.bindText(_argIndex, id)
                // Only the id column is needed in the first pass; it becomes the key into the
                // scheduled-message map.
                val _columnIndexOfId: Int = db_2.G(_stmt, "id")
                // The collected keys start with null values. loadScheduledMessages later replaces
                // them for ids that have a ScheduledMessages row.
                val _sortedScheduledMessages: LongSparseArray<ScheduledMessage?> = LongSparseArray<ScheduledMessage?>()
                // First pass over the result: records every matched id, at most one because of
                // LIMIT 1, before any row is decoded.
                while (_stmt.step()) {
                    val _item: Long
                    _item = _stmt.getLong(_columnIndexOfId)
                    _sortedScheduledMessages.put(_item, null)
                }
                // reset rewinds the statement while keeping its bound values, so the next step()
                // reruns the same query from the first row.
                _stmt.reset()
                // Runs on the same connection while _stmt is still open. For an empty map, it
                // returns at once.
                dao.loadScheduledMessages(_connection, _sortedScheduledMessages)
                val _result: MessageWithDetails?
                if (_stmt.step()) {
                    val _tmpMessage: MessageEntity = dao.readMessageEntity(_stmt)
                    val _tmpScheduledMessage: ScheduledMessage?
                    val _key: Long
                    // The id is read again to find this row's entry in the map. get returns null
                    // when the message has no scheduled row.
                    _key = _stmt.getLong(_columnIndexOfId)
                    _tmpScheduledMessage = _sortedScheduledMessages.get(_key)
                    // For example, id "abc" matches a row with id 7, so the map becomes {7: null}.
                    // loadScheduledMessages then fills key 7 from its ScheduledMessages row, and
                    // the result pairs the MessageEntity with that ScheduledMessage.
                    _result = MessageWithDetails(_tmpMessage, _tmpScheduledMessage)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
            }
            return _result0
        }
    }
}
