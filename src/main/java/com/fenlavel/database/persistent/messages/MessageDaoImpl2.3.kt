package com.fenlavel.database.persistent.messages

import androidx.camera.camera2.internal.z1_2
import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.util.InteropUtils
import media.WaveformParser
import app.chat.store.ConnectionBlock
import sql.QueryStrings
import app.media.MultiDispatchAdapter

/**
 * Row-mapping code for the `Messages` table. Every read below addresses a column by its position
 * in the SELECT list, so the column list and the index arguments must stay in step.
 */
class MessageDaoImpl : MessageSearchDao {

    // Loads the messages whose originalId is a key of [messages] and stores each one under its key.
    fun loadMessages(
        connection: SQLiteConnection,
        messages: ArrayMap<String, MessageEntity>,
    ) {
        // The map's keys are the `originalId` values to look up. Each matching row replaces the
        // value stored under its key. Keys with no matching row keep whatever value they already
        // had.
        val _stmtkeySet = messages.keys
        // An empty key set returns before any statement is prepared, because an `IN ()` with no
        // placeholders would not be valid SQL.
        if (_stmtkeySet.isEmpty()) {
            return
        }
        // Each key becomes one bound parameter. Above 999 keys this method builds no statement of
        // its own: it hands the map, the connection and itself (wrapped in a `ConnectionBlock`
        // with tag 6) to `z1_2.B` and returns straight away. 999 is SQLite's long-standing default
        // cap on host parameters in one statement. `messages.size` equals the key-set size, so
        // both counts agree. For example, 999 keys take the single-statement path below, and 1000
        // keys take the hand-off.
        if (messages.size > 999) {
            z1_2.B(messages, false, ConnectionBlock(this, 6, connection))
            return
        }
        // The position of each name in this list is the index used by every later `getText`,
        // `getLong`, `getDouble` and `isNull` call. `id` is 0, `originalId` is 2,
        // `beeper_relates_to_roomId` is 33, `text_content` is 52, `poll_isFinal` is 165: 166
        // columns in all. Inserting, removing or reordering a column here means shifting every
        // index after it.
        val _stmtSB = MultiDispatchAdapter.createStringBuilder("SELECT `id`,`roomId`,`originalId`,`timelineId`,`messageSource`,`senderContactId`,`perMessageSenderId`,`timestamp`,`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`editCount`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,`hasLinkPreview`,`beeper_relates_to_roomId`,`beeper_relates_to_eventId`,`beeper_relates_to_relationType`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`expiry_type`,`expiry_timer`,`expiry_timerStartedTs`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_blurHash`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveform`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveform`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`location_static_zoomLevel`,`location_static_description`,`transcription_text`,`transcription_model`,`transcription_sourceEventId`,`state_content`,`membership_type`,`expirystate_type`,`expirystate_timer`,`action_type`,`action_timer`,`action_timerType`,`action_implicit`,`action_callType`,`contentsource_bridgeName`,`contentsource_roomId`,`contentsource_senderId`,`contentsource_eventType`,`contentsource_stateKey`,`contentsource_shortcode`,`contentsource_body`,`contentsource_rawInfoJson`,`bridged_sticker_packUrl`,`bridged_sticker_network`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId`,`poll_fallbackText`,`poll_question`,`poll_kind`,`poll_maxSelections`,`poll_answers`,`poll_isFinal` FROM `Messages` WHERE `originalId` IN (")
        val _inputSize = _stmtkeySet.size
        // One placeholder is appended per key, so the number of `?` marks equals the number of
        // values bound in the loop below.
        QueryStrings.appendPlaceholders(_stmtSB, _inputSize)
        _stmtSB.append(")")
        // Preparing happens only after the full SQL text exists, because the placeholder count
        // depends on how many keys were passed.
        val _stmt = connection.prepare(_stmtSB.toString())
        // SQLite parameter indices start at 1, not 0. With three keys the loop binds indices 1, 2
        // and 3. Binding order follows the key set's iteration order, which does not matter for an
        // `IN` list.
        var _argIndex = 1
        for (_item in _stmtkeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        // Everything from the key-column lookup through row mapping sits inside this `try`, so the
        // statement is closed on the early return, on normal completion, and on any exception
        // thrown while mapping a row.
        try {
            val _itemKeyIndex: Int = db_2.F(_stmt, "originalId")
            // A result of -1 makes the method return without storing anything. The `finally` block
            // still closes the statement.
            if (_itemKeyIndex == -1) {
                return
            }
            // One pass per result row. Rows arrive in whatever order SQLite produces, since the
            // query has no `ORDER BY`.
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                // Only rows whose key text is already a map key are stored. If several rows share
                // one `originalId`, each later row's `put` replaces the earlier one, so the last
                // row stepped wins.
                if (messages.containsKey(_tmpKey)) {
                    val _tmpId: Long
                    // Columns typed non-null here (`id`, `roomId`, `originalId`, `timelineId`,
                    // `senderContactId`, `timestamp`) are read without an `isNull` check. Each
                    // nullable column is checked with `isNull` first and maps SQL NULL to Kotlin
                    // null.
                    _tmpId = _stmt.getLong(0)
                    val _tmpRoomId: String
                    _tmpRoomId = _stmt.getText(1)
                    val _tmpOriginalId: String
                    _tmpOriginalId = _stmt.getText(2)
                    val _tmpTimelineId: String
                    _tmpTimelineId = _stmt.getText(3)
                    val _tmpMessageSource: MessageSource?
                    if (_stmt.isNull(4)) {
                        _tmpMessageSource = null
                    } else {
                        // The stored text is converted by `toMessageSource` only when the column
                        // is non-NULL. A NULL column yields a null source without calling the
                        // converter.
                        _tmpMessageSource = toMessageSource(_stmt.getText(4))
                    }
                    val _tmpSenderContactId: String
                    _tmpSenderContactId = _stmt.getText(5)
                    val _tmpPerMessageSenderId: String?
                    if (_stmt.isNull(6)) {
                        _tmpPerMessageSenderId = null
                    } else {
                        _tmpPerMessageSenderId = _stmt.getText(6)
                    }
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(7)
                    val _tmpIsEdited: Boolean
                    val _tmp: Int
                    // Booleans are stored as integers. Any non-zero value maps to true, so 1, 2
                    // and -1 all read as true and only 0 reads as false. The `Long` is narrowed to
                    // `Int` before the comparison.
                    _tmp = _stmt.getLong(8).toInt()
                    _tmpIsEdited = _tmp != 0
                    val _tmpShouldHideEdit: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(9).toInt()
                    _tmpShouldHideEdit = _tmp_1 != 0
                    val _tmpLastEditionId: String?
                    if (_stmt.isNull(10)) {
                        _tmpLastEditionId = null
                    } else {
                        _tmpLastEditionId = _stmt.getText(10)
                    }
                    val _tmpIsDetached: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(11).toInt()
                    _tmpIsDetached = _tmp_2 != 0
                    val _tmpLastEditionTimestamp: Long?
                    if (_stmt.isNull(12)) {
                        _tmpLastEditionTimestamp = null
                    } else {
                        _tmpLastEditionTimestamp = _stmt.getLong(12)
                    }
                    val _tmpLastEditionOrder: Long?
                    if (_stmt.isNull(13)) {
                        _tmpLastEditionOrder = null
                    } else {
                        _tmpLastEditionOrder = _stmt.getLong(13)
                    }
                    val _tmpEditCount: Int
                    _tmpEditCount = _stmt.getLong(14).toInt()
                    val _tmpIsDeleted: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(15).toInt()
                    _tmpIsDeleted = _tmp_3 != 0
                    val _tmpIsEncrypted: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(16).toInt()
                    _tmpIsEncrypted = _tmp_4 != 0
                    val _tmpInReplyToId: String?
                    if (_stmt.isNull(17)) {
                        _tmpInReplyToId = null
                    } else {
                        _tmpInReplyToId = _stmt.getText(17)
                    }
                    // Nullable booleans keep three states: SQL NULL becomes null rather than
                    // false, 0 becomes false, and any other integer becomes true.
                    val _tmpIsReplyThreadFallback: Boolean?
                    val _tmp_5: Int?
                    if (_stmt.isNull(18)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(18).toInt()
                    }
                    _tmpIsReplyThreadFallback = _tmp_5?.let { it != 0 }
                    val _tmpType: MessageContentType
                    // `type` has no NULL check and is always passed to `toMessageContentType`.
                    // `editedType` at index 30 runs the same conversion only when its column is
                    // non-NULL.
                    _tmpType = toMessageContentType(_stmt.getText(19))
                    val _tmpOrder: Long
                    _tmpOrder = _stmt.getLong(20)
                    val _tmpIsSentByMe: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(21).toInt()
                    _tmpIsSentByMe = _tmp_6 != 0
                    val _tmpThreadId: String?
                    if (_stmt.isNull(22)) {
                        _tmpThreadId = null
                    } else {
                        _tmpThreadId = _stmt.getText(22)
                    }
                    val _tmpReplyCount: Int?
                    if (_stmt.isNull(23)) {
                        _tmpReplyCount = null
                    } else {
                        // `toInt()` keeps only the low 32 bits of the stored 64-bit value, so
                        // counts above `Int.MAX_VALUE` wrap instead of failing. The same applies
                        // to every `getLong(...).toInt()` in this method.
                        _tmpReplyCount = _stmt.getLong(23).toInt()
                    }
                    val _tmpReplyThreadRootId: String?
                    if (_stmt.isNull(24)) {
                        _tmpReplyThreadRootId = null
                    } else {
                        _tmpReplyThreadRootId = _stmt.getText(24)
                    }
                    val _tmpProtocol: String?
                    if (_stmt.isNull(25)) {
                        _tmpProtocol = null
                    } else {
                        _tmpProtocol = _stmt.getText(25)
                    }
                    val _tmpShouldNotify: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(26)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(26).toInt()
                    }
                    _tmpShouldNotify = _tmp_7?.let { it != 0 }
                    val _tmpShouldPreview: Boolean?
                    val _tmp_8: Int?
                    if (_stmt.isNull(27)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getLong(27).toInt()
                    }
                    _tmpShouldPreview = _tmp_8?.let { it != 0 }
                    val _tmpCountsAsUnread: Boolean?
                    val _tmp_9: Int?
                    if (_stmt.isNull(28)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(28).toInt()
                    }
                    _tmpCountsAsUnread = _tmp_9?.let { it != 0 }
                    val _tmpLastDeletionId: String?
                    if (_stmt.isNull(29)) {
                        _tmpLastDeletionId = null
                    } else {
                        _tmpLastDeletionId = _stmt.getText(29)
                    }
                    val _tmpEditedType: MessageContentType?
                    if (_stmt.isNull(30)) {
                        _tmpEditedType = null
                    } else {
                        _tmpEditedType = toMessageContentType(_stmt.getText(30))
                    }
                    // The raw text, or null for a NULL column, goes to
                    // `InteropUtils.deserializeList` unchanged. Unlike poll answers at index 164,
                    // a null result is kept as is.
                    val _tmpMentions: List<String>?
                    _tmpMentions = InteropUtils.deserializeList(if (_stmt.isNull(31)) null else _stmt.getText(31))
                    val _tmpHasLinkPreview: Boolean
                    val _tmp_10: Int
                    _tmp_10 = _stmt.getLong(32).toInt()
                    _tmpHasLinkPreview = _tmp_10 != 0
                    // Embedded groups follow one rule throughout. The object is null only when
                    // every one of its columns is NULL. If any single column has a value, the
                    // object is built, and its non-null fields are read without an `isNull` check.
                    // Here that means columns 33–35.
                    val _tmpBeeperRelatesTo: BeeperEventRelationEntity?
                    local@ do {
                        // The `do { ... } while (false)` runs exactly once. The labelled `break`
                        // lets each branch assign the `val` exactly once and then leave. In nested
                        // groups, `break@local` exits only the innermost block carrying that
                        // label.
                        if (!(_stmt.isNull(33) && _stmt.isNull(34)
                                && _stmt.isNull(35))
                        ) {
                            val _tmpRoomId_1: String?
                            if (_stmt.isNull(33)) {
                                _tmpRoomId_1 = null
                            } else {
                                _tmpRoomId_1 = _stmt.getText(33)
                            }
                            // `eventId` is the one non-null field of this relation, so it is read
                            // directly even when only `roomId` or `relationType` caused the group
                            // to be built.
                            val _tmpEventId: String
                            _tmpEventId = _stmt.getText(34)
                            val _tmpRelationType: String?
                            if (_stmt.isNull(35)) {
                                _tmpRelationType = null
                            } else {
                                _tmpRelationType = _stmt.getText(35)
                            }
                            _tmpBeeperRelatesTo = BeeperEventRelationEntity(_tmpRoomId_1, _tmpEventId, _tmpRelationType)
                            break@local
                        } else {
                            _tmpBeeperRelatesTo = null
                            break@local
                        }
                    } while (false)
                    // The local-echo group spans columns 36–44. `echoId`, `state`, `canAutoRetry`,
                    // `isRetryScheduled` and `retryCount` are read as non-null once any of the
                    // nine columns has a value.
                    val _tmpEcho: LocalEchoInfo?
                    local@ do {
                        if (!(_stmt.isNull(36) && _stmt.isNull(37)
                                && _stmt.isNull(38) && _stmt.isNull(39) && _stmt.isNull(40) &&
                                _stmt.isNull(41) && _stmt.isNull(42) && _stmt.isNull(43) &&
                                _stmt.isNull(44))
                        ) {
                            val _tmpEchoId: String
                            // `echo_groupId` and `echo_groupIndex` map to the `mutationGroupId`
                            // and `mutationGroupIndex` parameters. The column names and the
                            // parameter names differ.
                            _tmpEchoId = _stmt.getText(36)
                            val _tmpState: LocalEchoState
                            _tmpState = toLocalEchoState(_stmt.getText(37))
                            val _tmpCanAutoRetry: Boolean
                            val _tmp_11: Int
                            _tmp_11 = _stmt.getLong(38).toInt()
                            _tmpCanAutoRetry = _tmp_11 != 0
                            val _tmpIsRetryScheduled: Boolean
                            val _tmp_12: Int
                            _tmp_12 = _stmt.getLong(39).toInt()
                            _tmpIsRetryScheduled = _tmp_12 != 0
                            val _tmpRetryCount: Int
                            _tmpRetryCount = _stmt.getLong(40).toInt()
                            val _tmpErrorCode: Int?
                            if (_stmt.isNull(41)) {
                                _tmpErrorCode = null
                            } else {
                                _tmpErrorCode = _stmt.getLong(41).toInt()
                            }
                            val _tmpErrorMessage: String?
                            if (_stmt.isNull(42)) {
                                _tmpErrorMessage = null
                            } else {
                                _tmpErrorMessage = _stmt.getText(42)
                            }
                            val _tmpGroupId: String?
                            if (_stmt.isNull(43)) {
                                _tmpGroupId = null
                            } else {
                                _tmpGroupId = _stmt.getText(43)
                            }
                            val _tmpGroupIndex: Int?
                            if (_stmt.isNull(44)) {
                                _tmpGroupIndex = null
                            } else {
                                _tmpGroupIndex = _stmt.getLong(44).toInt()
                            }
                            _tmpEcho =
                                LocalEchoInfo(
                                    localEchoId = _tmpEchoId,
                                    state = _tmpState,
                                    canAutoRetry = _tmpCanAutoRetry,
                                    isRetryScheduled = _tmpIsRetryScheduled,
                                    retryCount = _tmpRetryCount,
                                    errorCode = _tmpErrorCode,
                                    errorMessage = _tmpErrorMessage,
                                    mutationGroupId = _tmpGroupId,
                                    mutationGroupIndex = _tmpGroupIndex,
                                )
                            break@local
                        } else {
                            _tmpEcho = null
                            break@local
                        }
                    } while (false)
                    // The send-status group spans columns 45–48. `mss_status` is the only non-null
                    // field and is read as an `Int`.
                    val _tmpSendStatus: SendStatusInfoEntity?
                    local@ do {
                        if (!(_stmt.isNull(45) && _stmt.isNull(46)
                                && _stmt.isNull(47) && _stmt.isNull(48))
                        ) {
                            val _tmpStatus: Int
                            _tmpStatus = _stmt.getLong(45).toInt()
                            val _tmpMessage: String?
                            if (_stmt.isNull(46)) {
                                _tmpMessage = null
                            } else {
                                _tmpMessage = _stmt.getText(46)
                            }
                            val _tmpError: String?
                            if (_stmt.isNull(47)) {
                                _tmpError = null
                            } else {
                                _tmpError = _stmt.getText(47)
                            }
                            val _tmpDeliveredToUsers: String?
                            if (_stmt.isNull(48)) {
                                _tmpDeliveredToUsers = null
                            } else {
                                _tmpDeliveredToUsers = _stmt.getText(48)
                            }
                            _tmpSendStatus =
                                SendStatusInfoEntity(
                                    message = _tmpMessage,
                                    status = _tmpStatus,
                                    error = _tmpError,
                                    deliveredToUsers = _tmpDeliveredToUsers,
                                )
                            break@local
                        } else {
                            _tmpSendStatus = null
                            break@local
                        }
                    } while (false)
                    // The expiry group spans columns 49–51. A row with only
                    // `expiry_timerStartedTs` set still builds the entity and reads `type` and
                    // `timer` as non-null.
                    val _tmpExpiry: MessageExpiryEntity?
                    local@ do {
                        if (!(_stmt.isNull(49) && _stmt.isNull(50)
                                && _stmt.isNull(51))
                        ) {
                            val _tmpType_1: MessageExpiryType
                            _tmpType_1 = toMessageExpiryType(_stmt.getText(49))
                            val _tmpTimer: Long
                            _tmpTimer = _stmt.getLong(50)
                            val _tmpTimerStartedTs: Long?
                            if (_stmt.isNull(51)) {
                                _tmpTimerStartedTs = null
                            } else {
                                _tmpTimerStartedTs = _stmt.getLong(51)
                            }
                            _tmpExpiry =
                                MessageExpiryEntity(
                                    type = _tmpType_1,
                                    timerStartedTs = _tmpTimerStartedTs,
                                    timer = _tmpTimer,
                                )
                            break@local
                        } else {
                            _tmpExpiry = null
                            break@local
                        }
                    } while (false)
                    // The text group's NULL check covers columns 52–64, which includes the
                    // link-preview columns. So a row with link columns but no `text_content` still
                    // builds a text entity, and `content` at 52 is read without a check.
                    val _tmpText: TextMessageContentEntity?
                    local@ do {
                        if (!(_stmt.isNull(52) && _stmt.isNull(53)
                                && _stmt.isNull(54) && _stmt.isNull(55) && _stmt.isNull(56) &&
                                _stmt.isNull(57) && _stmt.isNull(58) && _stmt.isNull(59) &&
                                _stmt.isNull(60) && _stmt.isNull(61) && _stmt.isNull(62) &&
                                _stmt.isNull(63) && _stmt.isNull(64))
                        ) {
                            val _tmpContent: String
                            _tmpContent = _stmt.getText(52)
                            val _tmpFormattedContent: String?
                            if (_stmt.isNull(53)) {
                                _tmpFormattedContent = null
                            } else {
                                _tmpFormattedContent = _stmt.getText(53)
                            }
                            val _tmpFormat: String?
                            if (_stmt.isNull(54)) {
                                _tmpFormat = null
                            } else {
                                _tmpFormat = _stmt.getText(54)
                            }
                            // The nested link group covers columns 55–64. It is null when all of
                            // them are NULL, even though the enclosing text object exists.
                            val _tmpLink: LinkPreviewEntity?
                            local@ do {
                                if (!(_stmt.isNull(55) && _stmt.isNull(56)
                                        && _stmt.isNull(57) && _stmt.isNull(58) &&
                                        _stmt.isNull(59) && _stmt.isNull(60) &&
                                        _stmt.isNull(61) && _stmt.isNull(62) && _stmt.isNull(63)
                                        && _stmt.isNull(64))
                                ) {
                                    val _tmpMatchedUrl: String?
                                    if (_stmt.isNull(55)) {
                                        _tmpMatchedUrl = null
                                    } else {
                                        _tmpMatchedUrl = _stmt.getText(55)
                                    }
                                    val _tmpUrl: String?
                                    if (_stmt.isNull(56)) {
                                        _tmpUrl = null
                                    } else {
                                        _tmpUrl = _stmt.getText(56)
                                    }
                                    val _tmpTitle: String?
                                    if (_stmt.isNull(57)) {
                                        _tmpTitle = null
                                    } else {
                                        _tmpTitle = _stmt.getText(57)
                                    }
                                    val _tmpDescription: String?
                                    if (_stmt.isNull(58)) {
                                        _tmpDescription = null
                                    } else {
                                        _tmpDescription = _stmt.getText(58)
                                    }
                                    val _tmpWidth: Int?
                                    if (_stmt.isNull(59)) {
                                        _tmpWidth = null
                                    } else {
                                        _tmpWidth = _stmt.getLong(59).toInt()
                                    }
                                    val _tmpHeight: Int?
                                    if (_stmt.isNull(60)) {
                                        _tmpHeight = null
                                    } else {
                                        _tmpHeight = _stmt.getLong(60).toInt()
                                    }
                                    val _tmpLocalThumbnailPath: String?
                                    if (_stmt.isNull(61)) {
                                        _tmpLocalThumbnailPath = null
                                    } else {
                                        _tmpLocalThumbnailPath = _stmt.getText(61)
                                    }
                                    val _tmpLocalFaviconPath: String?
                                    if (_stmt.isNull(62)) {
                                        _tmpLocalFaviconPath = null
                                    } else {
                                        _tmpLocalFaviconPath = _stmt.getText(62)
                                    }
                                    val _tmpBrandColor: Int?
                                    if (_stmt.isNull(63)) {
                                        _tmpBrandColor = null
                                    } else {
                                        _tmpBrandColor = _stmt.getLong(63).toInt()
                                    }
                                    val _tmpType_2: String?
                                    if (_stmt.isNull(64)) {
                                        _tmpType_2 = null
                                    } else {
                                        _tmpType_2 = _stmt.getText(64)
                                    }
                                    _tmpLink =
                                        LinkPreviewEntity(
                                            matchedUrl = _tmpMatchedUrl,
                                            url = _tmpUrl,
                                            title = _tmpTitle,
                                            description = _tmpDescription,
                                            width = _tmpWidth,
                                            height = _tmpHeight,
                                            localThumbnailPath = _tmpLocalThumbnailPath,
                                            localFaviconPath = _tmpLocalFaviconPath,
                                            brandColor = _tmpBrandColor,
                                            type = _tmpType_2,
                                        )
                                    // This `break@local` resolves to the inner link block, the
                                    // nearest label of that name. Control then continues to build
                                    // the text entity rather than leaving the outer block.
                                    break@local
                                } else {
                                    _tmpLink = null
                                    break@local
                                }
                            } while (false)
                            _tmpText =
                                TextMessageContentEntity(
                                    content = _tmpContent,
                                    formattedContent = _tmpFormattedContent,
                                    format = _tmpFormat,
                                    link = _tmpLink,
                                )
                            break@local
                        } else {
                            _tmpText = null
                            break@local
                        }
                    } while (false)
                    // The image group's check spans columns 65–82, which include the thumbnail
                    // columns 77–82. Any thumbnail value alone is enough to build the image, with
                    // `filename`, `path` and `mimeType` read as non-null.
                    val _tmpImage: ImageMessageContentEntity?
                    local@ do {
                        if (!(_stmt.isNull(65) && _stmt.isNull(66)
                                && _stmt.isNull(67) && _stmt.isNull(68) && _stmt.isNull(69) &&
                                _stmt.isNull(70) && _stmt.isNull(71) && _stmt.isNull(72) &&
                                _stmt.isNull(73) && _stmt.isNull(74) && _stmt.isNull(75) &&
                                _stmt.isNull(76) && _stmt.isNull(77) && _stmt.isNull(78) &&
                                _stmt.isNull(79) && _stmt.isNull(80) && _stmt.isNull(81) &&
                                _stmt.isNull(82))
                        ) {
                            val _tmpFilename: String
                            _tmpFilename = _stmt.getText(65)
                            val _tmpPath: String
                            _tmpPath = _stmt.getText(66)
                            val _tmpMimeType: String
                            _tmpMimeType = _stmt.getText(67)
                            val _tmpWidth_1: Int?
                            if (_stmt.isNull(68)) {
                                _tmpWidth_1 = null
                            } else {
                                _tmpWidth_1 = _stmt.getLong(68).toInt()
                            }
                            val _tmpHeight_1: Int?
                            if (_stmt.isNull(69)) {
                                _tmpHeight_1 = null
                            } else {
                                _tmpHeight_1 = _stmt.getLong(69).toInt()
                            }
                            // The ratio is stored as a REAL and narrowed from `Double` to `Float`.
                            // Digits beyond float precision are dropped: 0.6666666666666666
                            // becomes 0.6666667.
                            val _tmpDetectedThumbnailWidthHeightRatio: Float?
                            if (_stmt.isNull(70)) {
                                _tmpDetectedThumbnailWidthHeightRatio = null
                            } else {
                                _tmpDetectedThumbnailWidthHeightRatio = _stmt.getDouble(70).toFloat()
                            }
                            val _tmpCaption: String?
                            if (_stmt.isNull(71)) {
                                _tmpCaption = null
                            } else {
                                _tmpCaption = _stmt.getText(71)
                            }
                            val _tmpIsSticker: Boolean
                            val _tmp_13: Int
                            _tmp_13 = _stmt.getLong(72).toInt()
                            _tmpIsSticker = _tmp_13 != 0
                            val _tmpIsGif: Boolean?
                            val _tmp_14: Int?
                            if (_stmt.isNull(73)) {
                                _tmp_14 = null
                            } else {
                                _tmp_14 = _stmt.getLong(73).toInt()
                            }
                            _tmpIsGif = _tmp_14?.let { it != 0 }
                            val _tmpSendCompressed: Boolean?
                            val _tmp_15: Int?
                            if (_stmt.isNull(74)) {
                                _tmp_15 = null
                            } else {
                                _tmp_15 = _stmt.getLong(74).toInt()
                            }
                            _tmpSendCompressed = _tmp_15?.let { it != 0 }
                            val _tmpBlurHash: String?
                            if (_stmt.isNull(75)) {
                                _tmpBlurHash = null
                            } else {
                                _tmpBlurHash = _stmt.getText(75)
                            }
                            val _tmpSize: Long?
                            if (_stmt.isNull(76)) {
                                _tmpSize = null
                            } else {
                                _tmpSize = _stmt.getLong(76)
                            }
                            // The thumbnail `MediaInfo` is built from columns 77–82 only when at
                            // least one of them is non-NULL. `path` and `mimeType` are its
                            // non-null fields.
                            val _tmpThumbnail: MediaInfo?
                            local@ do {
                                if (!(_stmt.isNull(77) && _stmt.isNull(78)
                                        && _stmt.isNull(79) && _stmt.isNull(80) &&
                                        _stmt.isNull(81) && _stmt.isNull(82))
                                ) {
                                    val _tmpPath_1: String
                                    _tmpPath_1 = _stmt.getText(77)
                                    val _tmpMimeType_1: String
                                    _tmpMimeType_1 = _stmt.getText(78)
                                    val _tmpSize_1: Long?
                                    if (_stmt.isNull(79)) {
                                        _tmpSize_1 = null
                                    } else {
                                        _tmpSize_1 = _stmt.getLong(79)
                                    }
                                    val _tmpWidth_2: Int?
                                    if (_stmt.isNull(80)) {
                                        _tmpWidth_2 = null
                                    } else {
                                        _tmpWidth_2 = _stmt.getLong(80).toInt()
                                    }
                                    val _tmpHeight_2: Int?
                                    if (_stmt.isNull(81)) {
                                        _tmpHeight_2 = null
                                    } else {
                                        _tmpHeight_2 = _stmt.getLong(81).toInt()
                                    }
                                    val _tmpBlurHash_1: String?
                                    if (_stmt.isNull(82)) {
                                        _tmpBlurHash_1 = null
                                    } else {
                                        _tmpBlurHash_1 = _stmt.getText(82)
                                    }
                                    _tmpThumbnail =
                                        MediaInfo(
                                            path = _tmpPath_1,
                                            width = _tmpWidth_2,
                                            height = _tmpHeight_2,
                                            size = _tmpSize_1,
                                            mimeType = _tmpMimeType_1,
                                            blurHash = _tmpBlurHash_1,
                                        )
                                    break@local
                                } else {
                                    _tmpThumbnail = null
                                    break@local
                                }
                            } while (false)
                            _tmpImage =
                                ImageMessageContentEntity(
                                    filename = _tmpFilename,
                                    path = _tmpPath,
                                    mimeType = _tmpMimeType,
                                    width = _tmpWidth_1,
                                    height = _tmpHeight_1,
                                    detectedThumbnailWidthHeightRatio = _tmpDetectedThumbnailWidthHeightRatio,
                                    thumbnail = _tmpThumbnail,
                                    caption = _tmpCaption,
                                    isSticker = _tmpIsSticker,
                                    isGif = _tmpIsGif,
                                    sendCompressed = _tmpSendCompressed,
                                    blurHash = _tmpBlurHash,
                                    size = _tmpSize,
                                )
                            break@local
                        } else {
                            _tmpImage = null
                            break@local
                        }
                    } while (false)
                    // The video group spans columns 83–101, with its thumbnail at 96–101. The
                    // columns keep the same order as the image group, except that `size` comes
                    // before `width`.
                    val _tmpVideo: VideoMessageContentEntity?
                    local@ do {
                        if (!(_stmt.isNull(83) && _stmt.isNull(84)
                                && _stmt.isNull(85) && _stmt.isNull(86) && _stmt.isNull(87) &&
                                _stmt.isNull(88) && _stmt.isNull(89) && _stmt.isNull(90) &&
                                _stmt.isNull(91) && _stmt.isNull(92) && _stmt.isNull(93) &&
                                _stmt.isNull(94) && _stmt.isNull(95) && _stmt.isNull(96) &&
                                _stmt.isNull(97) && _stmt.isNull(98) && _stmt.isNull(99) &&
                                _stmt.isNull(100) && _stmt.isNull(101))
                        ) {
                            val _tmpFilename_1: String
                            _tmpFilename_1 = _stmt.getText(83)
                            val _tmpPath_2: String
                            _tmpPath_2 = _stmt.getText(84)
                            val _tmpMimeType_2: String
                            _tmpMimeType_2 = _stmt.getText(85)
                            val _tmpSize_2: Long?
                            if (_stmt.isNull(86)) {
                                _tmpSize_2 = null
                            } else {
                                _tmpSize_2 = _stmt.getLong(86)
                            }
                            // Video `width` and `height` stay as `Long`, unlike image and
                            // thumbnail dimensions, which are narrowed to `Int`.
                            val _tmpWidth_3: Long?
                            if (_stmt.isNull(87)) {
                                _tmpWidth_3 = null
                            } else {
                                _tmpWidth_3 = _stmt.getLong(87)
                            }
                            val _tmpHeight_3: Long?
                            if (_stmt.isNull(88)) {
                                _tmpHeight_3 = null
                            } else {
                                _tmpHeight_3 = _stmt.getLong(88)
                            }
                            val _tmpDetectedThumbnailWidthHeightRatio_1: Float?
                            if (_stmt.isNull(89)) {
                                _tmpDetectedThumbnailWidthHeightRatio_1 = null
                            } else {
                                _tmpDetectedThumbnailWidthHeightRatio_1 = _stmt.getDouble(89).toFloat()
                            }
                            val _tmpDuration: Long?
                            if (_stmt.isNull(90)) {
                                _tmpDuration = null
                            } else {
                                _tmpDuration = _stmt.getLong(90)
                            }
                            val _tmpCaption_1: String?
                            if (_stmt.isNull(91)) {
                                _tmpCaption_1 = null
                            } else {
                                _tmpCaption_1 = _stmt.getText(91)
                            }
                            val _tmpIsSticker_1: Boolean
                            val _tmp_16: Int
                            _tmp_16 = _stmt.getLong(92).toInt()
                            _tmpIsSticker_1 = _tmp_16 != 0
                            val _tmpIsGif_1: Boolean?
                            val _tmp_17: Int?
                            if (_stmt.isNull(93)) {
                                _tmp_17 = null
                            } else {
                                _tmp_17 = _stmt.getLong(93).toInt()
                            }
                            _tmpIsGif_1 = _tmp_17?.let { it != 0 }
                            val _tmpSendCompressed_1: Boolean?
                            val _tmp_18: Int?
                            if (_stmt.isNull(94)) {
                                _tmp_18 = null
                            } else {
                                _tmp_18 = _stmt.getLong(94).toInt()
                            }
                            _tmpSendCompressed_1 = _tmp_18?.let { it != 0 }
                            val _tmpBlurHash_2: String?
                            if (_stmt.isNull(95)) {
                                _tmpBlurHash_2 = null
                            } else {
                                _tmpBlurHash_2 = _stmt.getText(95)
                            }
                            val _tmpThumbnail_1: MediaInfo?
                            local@ do {
                                if (!(_stmt.isNull(96) && _stmt.isNull(97)
                                        && _stmt.isNull(98) && _stmt.isNull(99) &&
                                        _stmt.isNull(100) && _stmt.isNull(101))
                                ) {
                                    val _tmpPath_3: String
                                    _tmpPath_3 = _stmt.getText(96)
                                    val _tmpMimeType_3: String
                                    _tmpMimeType_3 = _stmt.getText(97)
                                    val _tmpSize_3: Long?
                                    if (_stmt.isNull(98)) {
                                        _tmpSize_3 = null
                                    } else {
                                        _tmpSize_3 = _stmt.getLong(98)
                                    }
                                    val _tmpWidth_4: Int?
                                    if (_stmt.isNull(99)) {
                                        _tmpWidth_4 = null
                                    } else {
                                        _tmpWidth_4 = _stmt.getLong(99).toInt()
                                    }
                                    val _tmpHeight_4: Int?
                                    if (_stmt.isNull(100)) {
                                        _tmpHeight_4 = null
                                    } else {
                                        _tmpHeight_4 = _stmt.getLong(100).toInt()
                                    }
                                    val _tmpBlurHash_3: String?
                                    if (_stmt.isNull(101)) {
                                        _tmpBlurHash_3 = null
                                    } else {
                                        _tmpBlurHash_3 = _stmt.getText(101)
                                    }
                                    _tmpThumbnail_1 =
                                        MediaInfo(
                                            path = _tmpPath_3,
                                            width = _tmpWidth_4,
                                            height = _tmpHeight_4,
                                            size = _tmpSize_3,
                                            mimeType = _tmpMimeType_3,
                                            blurHash = _tmpBlurHash_3,
                                        )
                                    break@local
                                } else {
                                    _tmpThumbnail_1 = null
                                    break@local
                                }
                            } while (false)
                            _tmpVideo =
                                VideoMessageContentEntity(
                                    filename = _tmpFilename_1,
                                    path = _tmpPath_2,
                                    mimeType = _tmpMimeType_2,
                                    size = _tmpSize_2,
                                    width = _tmpWidth_3,
                                    height = _tmpHeight_3,
                                    detectedThumbnailWidthHeightRatio = _tmpDetectedThumbnailWidthHeightRatio_1,
                                    duration = _tmpDuration,
                                    thumbnail = _tmpThumbnail_1,
                                    caption = _tmpCaption_1,
                                    isSticker = _tmpIsSticker_1,
                                    isGif = _tmpIsGif_1,
                                    sendCompressed = _tmpSendCompressed_1,
                                    blurHash = _tmpBlurHash_2,
                                )
                            break@local
                        } else {
                            _tmpVideo = null
                            break@local
                        }
                    } while (false)
                    // The voice group spans columns 102–107. In the column list, `duration` sits
                    // between `path` and `mimeType`, and the indices follow that order.
                    val _tmpVoice: VoiceMessageContentEntity?
                    local@ do {
                        if (!(_stmt.isNull(102) && _stmt.isNull(103)
                                && _stmt.isNull(104) && _stmt.isNull(105) && _stmt.isNull(106)
                                && _stmt.isNull(107))
                        ) {
                            val _tmpFilename_2: String
                            _tmpFilename_2 = _stmt.getText(102)
                            val _tmpPath_4: String
                            _tmpPath_4 = _stmt.getText(103)
                            val _tmpDuration_1: Long?
                            if (_stmt.isNull(104)) {
                                _tmpDuration_1 = null
                            } else {
                                _tmpDuration_1 = _stmt.getLong(104)
                            }
                            val _tmpMimeType_4: String
                            _tmpMimeType_4 = _stmt.getText(105)
                            // The waveform text, or null for a NULL column, is passed to
                            // `WaveformParser.parse`, and its result is stored without a further
                            // null check.
                            val _tmpWaveform: List<Int>?
                            _tmpWaveform =
                                WaveformParser.parse(if (_stmt.isNull(106)) null else _stmt.getText(106))
                            val _tmpCaption_2: String?
                            if (_stmt.isNull(107)) {
                                _tmpCaption_2 = null
                            } else {
                                _tmpCaption_2 = _stmt.getText(107)
                            }
                            _tmpVoice =
                                VoiceMessageContentEntity(
                                    filename = _tmpFilename_2,
                                    path = _tmpPath_4,
                                    duration = _tmpDuration_1,
                                    mimeType = _tmpMimeType_4,
                                    waveform = _tmpWaveform,
                                    caption = _tmpCaption_2,
                                )
                            break@local
                        } else {
                            _tmpVoice = null
                            break@local
                        }
                    } while (false)
                    // The audio group spans columns 108–114. It matches voice plus a `size` column
                    // at 112.
                    val _tmpAudio: AudioContent?
                    local@ do {
                        if (!(_stmt.isNull(108) && _stmt.isNull(109)
                                && _stmt.isNull(110) && _stmt.isNull(111) && _stmt.isNull(112)
                                && _stmt.isNull(113) && _stmt.isNull(114))
                        ) {
                            val _tmpFilename_3: String
                            _tmpFilename_3 = _stmt.getText(108)
                            val _tmpPath_5: String
                            _tmpPath_5 = _stmt.getText(109)
                            val _tmpDuration_2: Long?
                            if (_stmt.isNull(110)) {
                                _tmpDuration_2 = null
                            } else {
                                _tmpDuration_2 = _stmt.getLong(110)
                            }
                            val _tmpMimeType_5: String
                            _tmpMimeType_5 = _stmt.getText(111)
                            val _tmpSize_4: Long?
                            if (_stmt.isNull(112)) {
                                _tmpSize_4 = null
                            } else {
                                _tmpSize_4 = _stmt.getLong(112)
                            }
                            val _tmpWaveform_1: List<Int>?
                            _tmpWaveform_1 =
                                WaveformParser.parse(if (_stmt.isNull(113)) null else _stmt.getText(113))
                            val _tmpCaption_3: String?
                            if (_stmt.isNull(114)) {
                                _tmpCaption_3 = null
                            } else {
                                _tmpCaption_3 = _stmt.getText(114)
                            }
                            _tmpAudio =
                                AudioContent(
                                    filename = _tmpFilename_3,
                                    path = _tmpPath_5,
                                    duration = _tmpDuration_2,
                                    mimeType = _tmpMimeType_5,
                                    size = _tmpSize_4,
                                    waveform = _tmpWaveform_1,
                                    caption = _tmpCaption_3,
                                )
                            break@local
                        } else {
                            _tmpAudio = null
                            break@local
                        }
                    } while (false)
                    // The file group spans columns 115–119. `caption` comes before `size` in the
                    // column list, so index 118 is the caption and 119 is the size.
                    val _tmpFile: FileContent?
                    local@ do {
                        if (!(_stmt.isNull(115) && _stmt.isNull(116)
                                && _stmt.isNull(117) && _stmt.isNull(118) && _stmt.isNull(119))
                        ) {
                            val _tmpFilename_4: String
                            _tmpFilename_4 = _stmt.getText(115)
                            val _tmpPath_6: String
                            _tmpPath_6 = _stmt.getText(116)
                            val _tmpMimeType_6: String
                            _tmpMimeType_6 = _stmt.getText(117)
                            val _tmpCaption_4: String?
                            if (_stmt.isNull(118)) {
                                _tmpCaption_4 = null
                            } else {
                                _tmpCaption_4 = _stmt.getText(118)
                            }
                            val _tmpSize_5: Long?
                            if (_stmt.isNull(119)) {
                                _tmpSize_5 = null
                            } else {
                                _tmpSize_5 = _stmt.getLong(119)
                            }
                            _tmpFile =
                                FileContent(
                                    path = _tmpPath_6,
                                    mimeType = _tmpMimeType_6,
                                    caption = _tmpCaption_4,
                                    size = _tmpSize_5,
                                    filename = _tmpFilename_4,
                                )
                            break@local
                        } else {
                            _tmpFile = null
                            break@local
                        }
                    } while (false)
                    // The location group's check spans columns 120–131, covering the body, the
                    // thumbnail columns (121–126) and the static-location columns (127–131).
                    val _tmpLocation: LocationMessageContent?
                    local@ do {
                        if (!(_stmt.isNull(120) && _stmt.isNull(121)
                                && _stmt.isNull(122) && _stmt.isNull(123) && _stmt.isNull(124) &&
                                _stmt.isNull(125) && _stmt.isNull(126) && _stmt.isNull(127) &&
                                _stmt.isNull(128) && _stmt.isNull(129) && _stmt.isNull(130) &&
                                _stmt.isNull(131))
                        ) {
                            // Unlike the other content groups, the location body is nullable, so a
                            // location can exist with only thumbnail or coordinate data.
                            val _tmpBody: String?
                            if (_stmt.isNull(120)) {
                                _tmpBody = null
                            } else {
                                _tmpBody = _stmt.getText(120)
                            }
                            val _tmpThumbnail_2: MediaInfo?
                            local@ do {
                                if (!(_stmt.isNull(121) && _stmt.isNull(122)
                                        && _stmt.isNull(123) && _stmt.isNull(124) &&
                                        _stmt.isNull(125) && _stmt.isNull(126))
                                ) {
                                    val _tmpPath_7: String
                                    _tmpPath_7 = _stmt.getText(121)
                                    val _tmpMimeType_7: String
                                    _tmpMimeType_7 = _stmt.getText(122)
                                    val _tmpSize_6: Long?
                                    if (_stmt.isNull(123)) {
                                        _tmpSize_6 = null
                                    } else {
                                        _tmpSize_6 = _stmt.getLong(123)
                                    }
                                    val _tmpWidth_5: Int?
                                    if (_stmt.isNull(124)) {
                                        _tmpWidth_5 = null
                                    } else {
                                        _tmpWidth_5 = _stmt.getLong(124).toInt()
                                    }
                                    val _tmpHeight_5: Int?
                                    if (_stmt.isNull(125)) {
                                        _tmpHeight_5 = null
                                    } else {
                                        _tmpHeight_5 = _stmt.getLong(125).toInt()
                                    }
                                    val _tmpBlurHash_4: String?
                                    if (_stmt.isNull(126)) {
                                        _tmpBlurHash_4 = null
                                    } else {
                                        _tmpBlurHash_4 = _stmt.getText(126)
                                    }
                                    _tmpThumbnail_2 =
                                        MediaInfo(
                                            path = _tmpPath_7,
                                            width = _tmpWidth_5,
                                            height = _tmpHeight_5,
                                            size = _tmpSize_6,
                                            mimeType = _tmpMimeType_7,
                                            blurHash = _tmpBlurHash_4,
                                        )
                                    break@local
                                } else {
                                    _tmpThumbnail_2 = null
                                    break@local
                                }
                            } while (false)
                            // Static-location data comes from columns 127–131. Latitude and
                            // longitude are read as non-null doubles once any of the five columns
                            // has a value.
                            val _tmpStatic: StaticLocationEntity?
                            local@ do {
                                if (!(_stmt.isNull(127) && _stmt.isNull(128)
                                        && _stmt.isNull(129) && _stmt.isNull(130) &&
                                        _stmt.isNull(131))
                                ) {
                                    val _tmpLatitude: Double
                                    _tmpLatitude = _stmt.getDouble(127)
                                    val _tmpLongitude: Double
                                    _tmpLongitude = _stmt.getDouble(128)
                                    val _tmpUncertainty: Double?
                                    if (_stmt.isNull(129)) {
                                        _tmpUncertainty = null
                                    } else {
                                        _tmpUncertainty = _stmt.getDouble(129)
                                    }
                                    val _tmpZoomLevel: Int?
                                    if (_stmt.isNull(130)) {
                                        _tmpZoomLevel = null
                                    } else {
                                        _tmpZoomLevel = _stmt.getLong(130).toInt()
                                    }
                                    val _tmpDescription_1: String?
                                    if (_stmt.isNull(131)) {
                                        _tmpDescription_1 = null
                                    } else {
                                        _tmpDescription_1 = _stmt.getText(131)
                                    }
                                    _tmpStatic =
                                        StaticLocationEntity(
                                            latitude = _tmpLatitude,
                                            longitude = _tmpLongitude,
                                            zoomLevel = _tmpZoomLevel,
                                            uncertainty = _tmpUncertainty,
                                            description = _tmpDescription_1,
                                        )
                                    break@local
                                } else {
                                    _tmpStatic = null
                                    break@local
                                }
                            } while (false)
                            _tmpLocation =
                                LocationMessageContent(
                                    body = _tmpBody,
                                    thumbnail = _tmpThumbnail_2,
                                    `static` = _tmpStatic,
                                )
                            break@local
                        } else {
                            _tmpLocation = null
                            break@local
                        }
                    } while (false)
                    // The transcription group spans columns 132–134. Both `text` and `model` are
                    // non-null once any of the three columns is set.
                    val _tmpTranscription: TranscriptionEntity?
                    local@ do {
                        if (!(_stmt.isNull(132) && _stmt.isNull(133)
                                && _stmt.isNull(134))
                        ) {
                            val _tmpText_1: String
                            _tmpText_1 = _stmt.getText(132)
                            val _tmpModel: String
                            _tmpModel = _stmt.getText(133)
                            val _tmpSourceEventId: String?
                            if (_stmt.isNull(134)) {
                                _tmpSourceEventId = null
                            } else {
                                _tmpSourceEventId = _stmt.getText(134)
                            }
                            _tmpTranscription =
                                TranscriptionEntity(
                                    text = _tmpText_1,
                                    model = _tmpModel,
                                    sourceEventId = _tmpSourceEventId,
                                )
                            break@local
                        } else {
                            _tmpTranscription = null
                            break@local
                        }
                    } while (false)
                    // The state-change content has a single column, so the group check reduces to
                    // one `isNull` test on index 135.
                    val _tmpState: StateChangeMessageContentEntity?
                    if (!_stmt.isNull(135)) {
                        val _tmpContent_1: String
                        _tmpContent_1 = _stmt.getText(135)
                        _tmpState =
                            StateChangeMessageContentEntity(_tmpContent_1)
                    } else {
                        _tmpState = null
                    }
                    // The membership change is likewise driven by one column. Its text is
                    // converted with `toMembershipChangeType` only when it is non-NULL.
                    val _tmpMembershipChange: MembershipChange?
                    if (!_stmt.isNull(136)) {
                        val _tmpType_3: MembershipChangeType
                        _tmpType_3 = toMembershipChangeType(_stmt.getText(136))
                        _tmpMembershipChange = MembershipChange(_tmpType_3)
                    } else {
                        _tmpMembershipChange = null
                    }
                    // The expiry-setting-change group spans columns 137–138, and both fields are
                    // nullable. The entity exists when either column is set and holds nulls for
                    // the other.
                    val _tmpExpiryChange: MessageExpirySettingChangeEntity?
                    local@ do {
                        if (!(_stmt.isNull(137) && _stmt.isNull(138))
                        ) {
                            val _tmpOldExpiryType: MessageExpiryType?
                            if (_stmt.isNull(137)) {
                                _tmpOldExpiryType = null
                            } else {
                                _tmpOldExpiryType = toMessageExpiryType(_stmt.getText(137))
                            }
                            val _tmpOldTimer: Long?
                            if (_stmt.isNull(138)) {
                                _tmpOldTimer = null
                            } else {
                                _tmpOldTimer = _stmt.getLong(138)
                            }
                            _tmpExpiryChange =
                                MessageExpirySettingChangeEntity(oldExpiryType = _tmpOldExpiryType, oldTimer = _tmpOldTimer)
                            break@local
                        } else {
                            _tmpExpiryChange = null
                            break@local
                        }
                    } while (false)
                    // The action group spans columns 139–143. Only `action_type` is non-null.
                    // `action_timerType` goes through `toMessageExpiryType`, the same conversion
                    // used by `expiry_type`.
                    val _tmpAction: ActionMessageContentEntity?
                    local@ do {
                        if (!(_stmt.isNull(139) && _stmt.isNull(140)
                                && _stmt.isNull(141) && _stmt.isNull(142) && _stmt.isNull(143))
                        ) {
                            val _tmpType_4: String
                            _tmpType_4 = _stmt.getText(139)
                            val _tmpTimer_1: Long?
                            if (_stmt.isNull(140)) {
                                _tmpTimer_1 = null
                            } else {
                                _tmpTimer_1 = _stmt.getLong(140)
                            }
                            val _tmpTimerType: MessageExpiryType?
                            if (_stmt.isNull(141)) {
                                _tmpTimerType = null
                            } else {
                                _tmpTimerType = toMessageExpiryType(_stmt.getText(141))
                            }
                            val _tmpImplicit: Boolean?
                            val _tmp_19: Int?
                            if (_stmt.isNull(142)) {
                                _tmp_19 = null
                            } else {
                                _tmp_19 = _stmt.getLong(142).toInt()
                            }
                            _tmpImplicit = _tmp_19?.let { it != 0 }
                            val _tmpCallType: String?
                            if (_stmt.isNull(143)) {
                                _tmpCallType = null
                            } else {
                                _tmpCallType = _stmt.getText(143)
                            }
                            _tmpAction =
                                ActionMessageContentEntity(
                                    type = _tmpType_4,
                                    timer = _tmpTimer_1,
                                    timerType = _tmpTimerType,
                                    implicit = _tmpImplicit,
                                    callType = _tmpCallType,
                                )
                            break@local
                        } else {
                            _tmpAction = null
                            break@local
                        }
                    } while (false)
                    // The content-source group spans columns 144–151. Every field is nullable, so
                    // any single non-NULL column produces an entity.
                    val _tmpContentSource: MessageContentSourceEntity?
                    local@ do {
                        if (!(_stmt.isNull(144) && _stmt.isNull(145)
                                && _stmt.isNull(146) && _stmt.isNull(147) && _stmt.isNull(148) &&
                                _stmt.isNull(149) && _stmt.isNull(150) && _stmt.isNull(151))
                        ) {
                            val _tmpBridgeName: String?
                            if (_stmt.isNull(144)) {
                                _tmpBridgeName = null
                            } else {
                                _tmpBridgeName = _stmt.getText(144)
                            }
                            val _tmpRoomId_2: String?
                            if (_stmt.isNull(145)) {
                                _tmpRoomId_2 = null
                            } else {
                                _tmpRoomId_2 = _stmt.getText(145)
                            }
                            val _tmpSenderId: String?
                            if (_stmt.isNull(146)) {
                                _tmpSenderId = null
                            } else {
                                _tmpSenderId = _stmt.getText(146)
                            }
                            val _tmpEventType: String?
                            if (_stmt.isNull(147)) {
                                _tmpEventType = null
                            } else {
                                _tmpEventType = _stmt.getText(147)
                            }
                            val _tmpStateKey: String?
                            if (_stmt.isNull(148)) {
                                _tmpStateKey = null
                            } else {
                                _tmpStateKey = _stmt.getText(148)
                            }
                            val _tmpShortcode: String?
                            if (_stmt.isNull(149)) {
                                _tmpShortcode = null
                            } else {
                                _tmpShortcode = _stmt.getText(149)
                            }
                            val _tmpBody_1: String?
                            if (_stmt.isNull(150)) {
                                _tmpBody_1 = null
                            } else {
                                _tmpBody_1 = _stmt.getText(150)
                            }
                            val _tmpRawInfoJson: String?
                            if (_stmt.isNull(151)) {
                                _tmpRawInfoJson = null
                            } else {
                                _tmpRawInfoJson = _stmt.getText(151)
                            }
                            // The `contentsource_bridgeName` column feeds the `networkId`
                            // parameter. The names differ, but the position is what matters.
                            _tmpContentSource =
                                MessageContentSourceEntity(
                                    networkId = _tmpBridgeName,
                                    roomId = _tmpRoomId_2,
                                    senderId = _tmpSenderId,
                                    eventType = _tmpEventType,
                                    stateKey = _tmpStateKey,
                                    shortcode = _tmpShortcode,
                                    body = _tmpBody_1,
                                    rawInfoJson = _tmpRawInfoJson,
                                )
                            break@local
                        } else {
                            _tmpContentSource = null
                            break@local
                        }
                    } while (false)
                    // The bridged-sticker group spans columns 152–153. Both fields are nullable.
                    val _tmpBridgedSticker: BridgedStickerInfoEntity?
                    local@ do {
                        if (!(_stmt.isNull(152) && _stmt.isNull(153))
                        ) {
                            val _tmpPackUrl: String?
                            if (_stmt.isNull(152)) {
                                _tmpPackUrl = null
                            } else {
                                _tmpPackUrl = _stmt.getText(152)
                            }
                            val _tmpNetwork: String?
                            if (_stmt.isNull(153)) {
                                _tmpNetwork = null
                            } else {
                                _tmpNetwork = _stmt.getText(153)
                            }
                            _tmpBridgedSticker =
                                BridgedStickerInfoEntity(packUrl = _tmpPackUrl, network = _tmpNetwork)
                            break@local
                        } else {
                            _tmpBridgedSticker = null
                            break@local
                        }
                    } while (false)
                    // The multi-part id group spans columns 154–157. All four fields are nullable,
                    // and the three integer fields are narrowed from `Long` to `Int`.
                    val _tmpMultiPartId: MultiPartMessageId?
                    local@ do {
                        if (!(_stmt.isNull(154) && _stmt.isNull(155)
                                && _stmt.isNull(156) && _stmt.isNull(157))
                        ) {
                            val _tmpPartId: Int?
                            if (_stmt.isNull(154)) {
                                _tmpPartId = null
                            } else {
                                _tmpPartId = _stmt.getLong(154).toInt()
                            }
                            val _tmpStartIdx: Int?
                            if (_stmt.isNull(155)) {
                                _tmpStartIdx = null
                            } else {
                                _tmpStartIdx = _stmt.getLong(155).toInt()
                            }
                            val _tmpLength: Int?
                            if (_stmt.isNull(156)) {
                                _tmpLength = null
                            } else {
                                _tmpLength = _stmt.getLong(156).toInt()
                            }
                            val _tmpUuid: String?
                            if (_stmt.isNull(157)) {
                                _tmpUuid = null
                            } else {
                                _tmpUuid = _stmt.getText(157)
                            }
                            _tmpMultiPartId =
                                MultiPartMessageId(partId = _tmpPartId, startIdx = _tmpStartIdx, length = _tmpLength, uuid = _tmpUuid)
                            break@local
                        } else {
                            _tmpMultiPartId = null
                            break@local
                        }
                    } while (false)
                    // The reaction group spans columns 158–159. Both fields are read as non-null
                    // once either column is set.
                    val _tmpReaction: ReactionContentEntity?
                    local@ do {
                        if (!(_stmt.isNull(158) && _stmt.isNull(159))
                        ) {
                            val _tmpDescription_2: String
                            _tmpDescription_2 = _stmt.getText(158)
                            val _tmpTargetEventId: String
                            _tmpTargetEventId = _stmt.getText(159)
                            _tmpReaction =
                                ReactionContentEntity(description = _tmpDescription_2, targetEventId =
                                _tmpTargetEventId)
                            break@local
                        } else {
                            _tmpReaction = null
                            break@local
                        }
                    } while (false)
                    // The poll group spans columns 160–165. `fallbackText`, `question`, `kind`,
                    // `maxSelections` and `isFinal` are non-null fields.
                    val _tmpPoll: PollContent?
                    local@ do {
                        if (!(_stmt.isNull(160) && _stmt.isNull(161)
                                && _stmt.isNull(162) && _stmt.isNull(163) && _stmt.isNull(164) &&
                                _stmt.isNull(165))
                        ) {
                            val _tmpFallbackText: String
                            _tmpFallbackText = _stmt.getText(160)
                            val _tmpQuestion: String
                            _tmpQuestion = _stmt.getText(161)
                            val _tmpKind: String
                            _tmpKind = _stmt.getText(162)
                            val _tmpMaxSelections: Int
                            _tmpMaxSelections = _stmt.getLong(163).toInt()
                            val _tmpAnswers: List<String>
                            val _tmp_20: String?
                            if (_stmt.isNull(164)) {
                                _tmp_20 = null
                            } else {
                                _tmp_20 = _stmt.getText(164)
                            }
                            // The answers text, or null for a NULL column, is deserialized first.
                            // The result is then required to be non-null, because
                            // `PollContent.answers` is non-nullable.
                            val _tmpAnswersOrNull: List<String>? = InteropUtils.deserializeList(_tmp_20)
                            // A null answer list throws `IllegalStateException` through `error`.
                            // That aborts the whole load: messages stored for earlier rows stay in
                            // the map, later rows are not read, and the `finally` block still
                            // closes the statement.
                            if (_tmpAnswersOrNull == null) {
                                error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                            }
                            _tmpAnswers = _tmpAnswersOrNull
                            val _tmpIsFinal: Boolean
                            val _tmp_21: Int
                            _tmp_21 = _stmt.getLong(165).toInt()
                            _tmpIsFinal = _tmp_21 != 0
                            _tmpPoll =
                                PollContent(maxSelections = _tmpMaxSelections, fallbackText = _tmpFallbackText, question = _tmpQuestion, kind = _tmpKind, answers = _tmpAnswers, isFinal = _tmpIsFinal)
                            break@local
                        } else {
                            _tmpPoll = null
                            break@local
                        }
                    } while (false)
                    // The entity is stored under the row's key text, not under `_tmpOriginalId`.
                    // Both come from column 2, so they hold the same value here.
                    messages.put(_tmpKey, MessageEntity(id = _tmpId, roomId = _tmpRoomId, originalId = _tmpOriginalId, timelineId = _tmpTimelineId, messageSource = _tmpMessageSource, senderContactId = _tmpSenderContactId, perMessageSenderId = _tmpPerMessageSenderId, timestamp = _tmpTimestamp, isEdited = _tmpIsEdited, shouldHideEdit = _tmpShouldHideEdit, lastEditionId = _tmpLastEditionId, isDetached = _tmpIsDetached, lastEditionTimestamp = _tmpLastEditionTimestamp, lastEditionOrder = _tmpLastEditionOrder, editCount = _tmpEditCount, isDeleted = _tmpIsDeleted, isEncrypted = _tmpIsEncrypted, inReplyToId = _tmpInReplyToId, isReplyThreadFallback = _tmpIsReplyThreadFallback, type = _tmpType, order = _tmpOrder, isSentByMe = _tmpIsSentByMe, localEcho = _tmpEcho, sendStatus = _tmpSendStatus, expiry = _tmpExpiry, text = _tmpText, image = _tmpImage, video = _tmpVideo, voice = _tmpVoice, audio = _tmpAudio, file = _tmpFile, location = _tmpLocation, transcription = _tmpTranscription, state = _tmpState, membership = _tmpMembershipChange, expirySettingChange = _tmpExpiryChange, action = _tmpAction, contentSource = _tmpContentSource, bridgedSticker = _tmpBridgedSticker, beeperRelatesTo = _tmpBeeperRelatesTo, threadId = _tmpThreadId, replyCount = _tmpReplyCount, replyThreadRootId = _tmpReplyThreadRootId, protocol = _tmpProtocol, multiPartMessageId = _tmpMultiPartId, reaction = _tmpReaction, shouldNotify = _tmpShouldNotify, shouldPreview = _tmpShouldPreview, countsAsUnread = _tmpCountsAsUnread, lastDeletionId = _tmpLastDeletionId, editedType = _tmpEditedType, mentions = _tmpMentions, hasLinkPreview = _tmpHasLinkPreview, poll = _tmpPoll))
                }
            }
        } finally {
            // The statement is closed on every exit from the `try`, including the -1 early return
            // and any exception from row mapping or conversion.
            _stmt.close()
        }
    }
}
