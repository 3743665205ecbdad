/*
 * Writes a Message entity back to its Messages row with one UPDATE OR REPLACE statement that sets
 * 128 columns and finds the row by id. The query text and bind work as a pair. bind fills
 * placeholders 1 to 128 in the exact order the SET clause names the columns, then binds the id
 * again as placeholder 129 for the WHERE clause. Nested objects of the entity (echo, status, each
 * content kind, link, thumbnails, static location, mpmid, reaction) are flattened into prefixed
 * column ranges. When a nested object is null, its whole range goes to bindNull and
 * SqlBindings.bindNulls instead. Enum fields are turned into text through MessageDao_Impl helpers
 * that take the dao held here.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import androidx.room.e_2
import bindings.SqlBindings
import com.google.android.gms.internal.mlkit_vision_face.q5_2
import sqlite.SupportSqliteStatement

/**
 * The dao is used only as the argument to the MessageDao_Impl conversion helpers called from bind.
 * The database and the constant 0 go straight to the base class.
 */
class MessageUpdateAdapter(
    database: RoomDatabase,
    val dao: MessageDao_Impl,
) : e_2<Message>(database, 0) {
    /**
     * UPDATE OR REPLACE uses SQLite conflict resolution: if the new values break a UNIQUE or
     * PRIMARY KEY constraint, the conflicting rows are removed instead of the update failing. The
     * column order in this string fixes every placeholder number in bind, so adding, dropping or
     * moving a column means renumbering every later bind call and the final id index 129.
     */
    override fun createQuery(): String = "UPDATE OR REPLACE `Messages` SET `id` = ?,`roomId` = ?,`originalId` = ?,`senderContactId` = ?,`timestamp` = ?,`isEdited` = ?,`shouldHideEdit` = ?,`lastEditionId` = ?,`isDetached` = ?,`lastEditionTimestamp` = ?,`lastEditionOrder` = ?,`isDeleted` = ?,`isEncrypted` = ?,`inReplyToId` = ?,`isReplyThreadFallback` = ?,`type` = ?,`order` = ?,`isSentByMe` = ?,`threadId` = ?,`replyCount` = ?,`replyThreadRootId` = ?,`protocol` = ?,`shouldNotify` = ?,`shouldPreview` = ?,`countsAsUnread` = ?,`lastDeletionId` = ?,`editedType` = ?,`mentions` = ?,`echo_echoId` = ?,`echo_state` = ?,`echo_canAutoRetry` = ?,`echo_isRetryScheduled` = ?,`echo_retryCount` = ?,`echo_errorCode` = ?,`echo_errorMessage` = ?,`echo_groupId` = ?,`echo_groupIndex` = ?,`mss_status` = ?,`mss_message` = ?,`mss_error` = ?,`mss_deliveredToUsers` = ?,`text_content` = ?,`text_formattedContent` = ?,`text_format` = ?,`text_link_matchedUrl` = ?,`text_link_url` = ?,`text_link_title` = ?,`text_link_description` = ?,`text_link_width` = ?,`text_link_height` = ?,`text_link_localThumbnailPath` = ?,`text_link_localFaviconPath` = ?,`text_link_brandColor` = ?,`text_link_type` = ?,`image_filename` = ?,`image_path` = ?,`image_mimeType` = ?,`image_width` = ?,`image_height` = ?,`image_detectedThumbnailWidthHeightRatio` = ?,`image_caption` = ?,`image_isSticker` = ?,`image_isGif` = ?,`image_sendCompressed` = ?,`image_blurHash` = ?,`image_size` = ?,`image_thumb_path` = ?,`image_thumb_mimeType` = ?,`image_thumb_size` = ?,`image_thumb_width` = ?,`image_thumb_height` = ?,`image_thumb_blurHash` = ?,`video_filename` = ?,`video_path` = ?,`video_mimeType` = ?,`video_size` = ?,`video_width` = ?,`video_height` = ?,`video_detectedThumbnailWidthHeightRatio` = ?,`video_duration` = ?,`video_caption` = ?,`video_isSticker` = ?,`video_isGif` = ?,`video_sendCompressed` = ?,`video_thumb_path` = ?,`video_thumb_mimeType` = ?,`video_thumb_size` = ?,`video_thumb_width` = ?,`video_thumb_height` = ?,`video_thumb_blurHash` = ?,`voice_filename` = ?,`voice_path` = ?,`voice_duration` = ?,`voice_mimeType` = ?,`voice_waveformFilePath` = ?,`voice_caption` = ?,`audio_filename` = ?,`audio_path` = ?,`audio_duration` = ?,`audio_mimeType` = ?,`audio_size` = ?,`audio_waveformFilePath` = ?,`audio_caption` = ?,`file_filename` = ?,`file_path` = ?,`file_mimeType` = ?,`file_caption` = ?,`file_size` = ?,`location_body` = ?,`location_thumb_path` = ?,`location_thumb_mimeType` = ?,`location_thumb_size` = ?,`location_thumb_width` = ?,`location_thumb_height` = ?,`location_thumb_blurHash` = ?,`location_static_latitude` = ?,`location_static_longitude` = ?,`location_static_uncertainty` = ?,`location_static_zoomLevel` = ?,`location_static_description` = ?,`state_content` = ?,`membership_type` = ?,`mpmid_partId` = ?,`mpmid_startIdx` = ?,`mpmid_length` = ?,`mpmid_uuid` = ?,`reaction_description` = ?,`reaction_targetEventId` = ? WHERE `id` = ?"

    // Binds the columns in the order of the SET clause; the last parameter is the id of the WHERE clause.
    override fun bind(
        statement: SupportSqliteStatement,
        entity: Message,
    ) {
        // The same id is bound here and again at 129, so the SET never moves the row to another
        // key. For example, id 42 yields SET `id` = 42 ... WHERE `id` = 42.
        statement.bindLong(1, entity.id.toLong())
        // roomId, originalId and senderContactId are bound with no null check, so only their
        // non-null types keep these three columns filled. roomId and originalId are also the
        // columns that the delete and reply-thread statements in this package filter on.
        statement.bindString(2, entity.roomId)
        statement.bindString(3, entity.originalId)
        statement.bindString(4, entity.senderContactId)
        statement.bindLong(5, entity.timestamp)
        // Booleans are stored as SQLite integers, 1 for true and 0 for false. For example,
        // isEdited = true puts 1 at placeholder 6.
        val _tmp: Int = if (entity.isEdited) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.shouldHideEdit) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        // Each nullable field follows one pattern: read it once into a local, bind null when it is
        // absent, otherwise bind the value. The local is what allows the smart cast to the
        // non-null type in the else branch.
        val _tmpLastEditionId: String? = entity.lastEditionId
        if (_tmpLastEditionId == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, _tmpLastEditionId)
        }
        val _tmp_2: Int = if (entity.isDetached) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        // Long values such as this timestamp are bound as they are; Int values elsewhere are
        // widened with toLong, because the statement only takes Long integers.
        val _tmpLastEditionTimestamp: Long? = entity.lastEditionTimestamp
        if (_tmpLastEditionTimestamp == null) {
            statement.bindNull(10)
        } else {
            statement.bindLong(10, _tmpLastEditionTimestamp)
        }
        val _tmpLastEditionOrder: Long? = entity.lastEditionOrder
        if (_tmpLastEditionOrder == null) {
            statement.bindNull(11)
        } else {
            statement.bindLong(11, _tmpLastEditionOrder)
        }
        val _tmp_3: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(12, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isEncrypted) 1 else 0
        statement.bindLong(13, _tmp_4.toLong())
        val _tmpInReplyToId: String? = entity.inReplyToId
        if (_tmpInReplyToId == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, _tmpInReplyToId)
        }
        // A nullable Boolean keeps three states here: null binds NULL, true binds 1 and false
        // binds 0. An unknown value therefore stays distinct from false in the stored row.
        val _tmpIsReplyThreadFallback: Int? = entity.isReplyThreadFallback?.let { if (it) 1 else 0 }
        if (_tmpIsReplyThreadFallback == null) {
            statement.bindNull(15)
        } else {
            statement.bindLong(15, _tmpIsReplyThreadFallback.toLong())
        }
        // type is not nullable, so it always passes through MessageDao_Impl.enumToString with the
        // held dao and is always bound as text. It never gets the null branch that editedType has
        // further down.
        val _tmp_5: String = com.fenlavel.database.persistent.messages.MessageDao_Impl.enumToString(dao, entity.type)
        statement.bindString(16, _tmp_5)
        statement.bindLong(17, entity.order)
        // The property sentByMe fills the column isSentByMe. Because the names differ, check this
        // pairing by position in the SET clause (18th), not by name.
        val _tmp_6: Int = if (entity.sentByMe) 1 else 0
        statement.bindLong(18, _tmp_6.toLong())
        val _tmpThreadId: String? = entity.threadId
        if (_tmpThreadId == null) {
            statement.bindNull(19)
        } else {
            statement.bindString(19, _tmpThreadId)
        }
        // replyCount is an Int? that is widened to Long only when present.
        // UpdateReplyThreadRootAndCountStatement also writes this column, resetting it to 0.
        val _tmpReplyCount: Int? = entity.replyCount
        if (_tmpReplyCount == null) {
            statement.bindNull(20)
        } else {
            statement.bindLong(20, _tmpReplyCount.toLong())
        }
        val _tmpReplyThreadRootId: String? = entity.replyThreadRootId
        if (_tmpReplyThreadRootId == null) {
            statement.bindNull(21)
        } else {
            statement.bindString(21, _tmpReplyThreadRootId)
        }
        val _tmpProtocol: String? = entity.protocol
        if (_tmpProtocol == null) {
            statement.bindNull(22)
        } else {
            statement.bindString(22, _tmpProtocol)
        }
        val _tmpShouldNotify: Int? = entity.shouldNotify?.let { if (it) 1 else 0 }
        if (_tmpShouldNotify == null) {
            statement.bindNull(23)
        } else {
            statement.bindLong(23, _tmpShouldNotify.toLong())
        }
        val _tmpShouldPreview: Int? = entity.shouldPreview?.let { if (it) 1 else 0 }
        if (_tmpShouldPreview == null) {
            statement.bindNull(24)
        } else {
            statement.bindLong(24, _tmpShouldPreview.toLong())
        }
        val _tmpCountsAsUnread: Int? = entity.countsAsUnread?.let { if (it) 1 else 0 }
        if (_tmpCountsAsUnread == null) {
            statement.bindNull(25)
        } else {
            statement.bindLong(25, _tmpCountsAsUnread.toLong())
        }
        val _tmpLastDeletionId: String? = entity.lastDeletionId
        if (_tmpLastDeletionId == null) {
            statement.bindNull(26)
        } else {
            statement.bindString(26, _tmpLastDeletionId)
        }
        // editedType uses the same enum-to-text helper as type, but only when it is present; a
        // null editedType leaves placeholder 27 NULL.
        val _tmpEditedType: MessageContentType? = entity.editedType
        if (_tmpEditedType == null) {
            statement.bindNull(27)
        } else {
            val _tmp_7: String = com.fenlavel.database.persistent.messages.MessageDao_Impl.enumToString(dao, _tmpEditedType)
            statement.bindString(27, _tmp_7)
        }
        // mentions passes through q5_2.A before binding. A null result binds NULL at 28, and any
        // non-null result is stored as text.
        val _tmp_8: String? = q5_2.A(entity.mentions)
        if (_tmp_8 == null) {
            statement.bindNull(28)
        } else {
            statement.bindString(28, _tmp_8)
        }
        // When echo is present, placeholders 29 to 37 take its fields, with echoId, state,
        // canAutoRetry, isRetryScheduled and retryCount bound with no null check. When echo is
        // null, the else branch hands the same nine indices, 29 to 37, to the null-binding calls.
        val _tmpEcho: MessageEchoStatus? = entity.echo
        if (_tmpEcho != null) {
            statement.bindString(29, _tmpEcho.echoId)
            // The text produced here fills echo_state, the column that DeletePendingStatement
            // compares against 'PENDING' and 'SENDING'. Rows only match that delete if this
            // conversion yields exactly those strings.
            val _tmp_9: String = com.fenlavel.database.persistent.messages.MessageDao_Impl.echoStateToString(dao, _tmpEcho.state)
            statement.bindString(30, _tmp_9)
            val _tmp_10: Int = if (_tmpEcho.canAutoRetry) 1 else 0
            statement.bindLong(31, _tmp_10.toLong())
            val _tmp_11: Int = if (_tmpEcho.isRetryScheduled) 1 else 0
            statement.bindLong(32, _tmp_11.toLong())
            // retryCount is a non-null Int, so placeholder 33 always holds a number when echo
            // exists, for example 0 before any retry.
            statement.bindLong(33, _tmpEcho.retryCount.toLong())
            val _tmpErrorCode: Int? = _tmpEcho.errorCode
            if (_tmpErrorCode == null) {
                statement.bindNull(34)
            } else {
                statement.bindLong(34, _tmpErrorCode.toLong())
            }
            val _tmpErrorMessage: String? = _tmpEcho.errorMessage
            if (_tmpErrorMessage == null) {
                statement.bindNull(35)
            } else {
                statement.bindString(35, _tmpErrorMessage)
            }
            val _tmpGroupId: String? = _tmpEcho.groupId
            if (_tmpGroupId == null) {
                statement.bindNull(36)
            } else {
                statement.bindString(36, _tmpGroupId)
            }
            val _tmpGroupIndex: Int? = _tmpEcho.groupIndex
            if (_tmpGroupIndex == null) {
                statement.bindNull(37)
            } else {
                statement.bindLong(37, _tmpGroupIndex.toLong())
            }
        } else {
            // Each SqlBindings.bindNulls call here takes four indices, so nine columns are split
            // as 4 + 4 + 1, with the leftover 37 bound by its own bindNull. Together they cover
            // exactly 29 through 37, the range the branch above fills.
            SqlBindings.bindNulls(statement, 29, 30, 31, 32)
            SqlBindings.bindNulls(statement, 33, 34, 35, 36)
            statement.bindNull(37)
        }
        // The status object owns placeholders 38 to 41. Its status field is a non-null Int widened
        // to Long, while message, error and deliveredToUsers may each be NULL on their own.
        val _tmpStatus: MessageStatusInfo? = entity.status
        if (_tmpStatus != null) {
            statement.bindLong(38, _tmpStatus.status.toLong())
            val _tmpMessage: String? = _tmpStatus.message
            if (_tmpMessage == null) {
                statement.bindNull(39)
            } else {
                statement.bindString(39, _tmpMessage)
            }
            val _tmpError: String? = _tmpStatus.error
            if (_tmpError == null) {
                statement.bindNull(40)
            } else {
                statement.bindString(40, _tmpError)
            }
            val _tmpDeliveredToUsers: String? = _tmpStatus.deliveredToUsers
            if (_tmpDeliveredToUsers == null) {
                statement.bindNull(41)
            } else {
                statement.bindString(41, _tmpDeliveredToUsers)
            }
        } else {
            // One bindNulls call covers all four status placeholders, 38 to 41, because the range
            // is exactly four wide.
            SqlBindings.bindNulls(statement, 38, 39, 40, 41)
        }
        // Text content owns placeholders 42 to 54. Columns 42 to 44 come from the text itself, and
        // 45 to 54 come from its nested link, so the link columns depend on both objects being
        // present.
        val _tmpText: MessageContent.TextMessage? = entity.text
        if (_tmpText != null) {
            // content is bound with no null check, so any present text always stores a string at
            // 42. formattedContent and format may each be NULL.
            statement.bindString(42, _tmpText.content)
            val _tmpFormattedContent: String? = _tmpText.formattedContent
            if (_tmpFormattedContent == null) {
                statement.bindNull(43)
            } else {
                statement.bindString(43, _tmpFormattedContent)
            }
            val _tmpFormat: String? = _tmpText.format
            if (_tmpFormat == null) {
                statement.bindNull(44)
            } else {
                statement.bindString(44, _tmpFormat)
            }
            val _tmpLink: MessageLink? = _tmpText.link
            // The link fills ten columns, 45 to 54. Every one of its fields is nullable and
            // checked on its own, so a link can exist with all ten columns NULL.
            if (_tmpLink != null) {
                val _tmpMatchedUrl: String? = _tmpLink.matchedUrl
                if (_tmpMatchedUrl == null) {
                    statement.bindNull(45)
                } else {
                    statement.bindString(45, _tmpMatchedUrl)
                }
                val _tmpUrl: String? = _tmpLink.url
                if (_tmpUrl == null) {
                    statement.bindNull(46)
                } else {
                    statement.bindString(46, _tmpUrl)
                }
                val _tmpTitle: String? = _tmpLink.title
                if (_tmpTitle == null) {
                    statement.bindNull(47)
                } else {
                    statement.bindString(47, _tmpTitle)
                }
                val _tmpDescription: String? = _tmpLink.description
                if (_tmpDescription == null) {
                    statement.bindNull(48)
                } else {
                    statement.bindString(48, _tmpDescription)
                }
                val _tmpWidth: Int? = _tmpLink.width
                if (_tmpWidth == null) {
                    statement.bindNull(49)
                } else {
                    statement.bindLong(49, _tmpWidth.toLong())
                }
                val _tmpHeight: Int? = _tmpLink.height
                if (_tmpHeight == null) {
                    statement.bindNull(50)
                } else {
                    statement.bindLong(50, _tmpHeight.toLong())
                }
                val _tmpLocalThumbnailPath: String? = _tmpLink.localThumbnailPath
                if (_tmpLocalThumbnailPath == null) {
                    statement.bindNull(51)
                } else {
                    statement.bindString(51, _tmpLocalThumbnailPath)
                }
                val _tmpLocalFaviconPath: String? = _tmpLink.localFaviconPath
                if (_tmpLocalFaviconPath == null) {
                    statement.bindNull(52)
                } else {
                    statement.bindString(52, _tmpLocalFaviconPath)
                }
                // brandColor is an Int stored as an integer column. A colour value with the high
                // bit set stays negative after toLong, for example -1 stays -1.
                val _tmpBrandColor: Int? = _tmpLink.brandColor
                if (_tmpBrandColor == null) {
                    statement.bindNull(53)
                } else {
                    statement.bindLong(53, _tmpBrandColor.toLong())
                }
                val _tmpType: String? = _tmpLink.type
                if (_tmpType == null) {
                    statement.bindNull(54)
                } else {
                    statement.bindString(54, _tmpType)
                }
            } else {
                // With text present but no link, only 45 to 54 are cleared (4 + 4 + 2 indices).
                // The text columns 42 to 44 were already bound above.
                SqlBindings.bindNulls(statement, 45, 46, 47, 48)
                SqlBindings.bindNulls(statement, 49, 50, 51, 52)
                statement.bindNull(53)
                statement.bindNull(54)
            }
        } else {
            // With no text, the whole range 42 to 54 is cleared in one pass, 4 + 4 + 4 + 1 = 13
            // indices, which includes the link columns.
            SqlBindings.bindNulls(statement, 42, 43, 44, 45)
            SqlBindings.bindNulls(statement, 46, 47, 48, 49)
            SqlBindings.bindNulls(statement, 50, 51, 52, 53)
            statement.bindNull(54)
        }
        // Image content owns placeholders 55 to 72, with the thumbnail at 67 to 72. filename, path
        // and mimeType are bound with no null check, so an image always stores all three.
        val _tmpImage: MessageContent.Image? = entity.image
        if (_tmpImage != null) {
            statement.bindString(55, _tmpImage.filename)
            statement.bindString(56, _tmpImage.path)
            statement.bindString(57, _tmpImage.mimeType)
            val _tmpWidth_1: Int? = _tmpImage.width
            if (_tmpWidth_1 == null) {
                statement.bindNull(58)
            } else {
                statement.bindLong(58, _tmpWidth_1.toLong())
            }
            val _tmpHeight_1: Int? = _tmpImage.height
            if (_tmpHeight_1 == null) {
                statement.bindNull(59)
            } else {
                statement.bindLong(59, _tmpHeight_1.toLong())
            }
            // The Float ratio is widened to Double before binding, so values with no exact binary
            // form carry the widening into the REAL column. For example, 0.1f is stored as
            // 0.10000000149011612, not 0.1.
            val _tmpDetectedThumbnailWidthHeightRatio: Float? = _tmpImage.detectedThumbnailWidthHeightRatio
            if (_tmpDetectedThumbnailWidthHeightRatio == null) {
                statement.bindNull(60)
            } else {
                statement.bindDouble(60, _tmpDetectedThumbnailWidthHeightRatio.toDouble())
            }
            val _tmpCaption: String? = _tmpImage.caption
            if (_tmpCaption == null) {
                statement.bindNull(61)
            } else {
                statement.bindString(61, _tmpCaption)
            }
            // isSticker is a non-null Boolean and always stores 0 or 1, while isGif and
            // sendCompressed below are nullable and may store NULL.
            val _tmp_13: Int = if (_tmpImage.isSticker) 1 else 0
            statement.bindLong(62, _tmp_13.toLong())
            val _tmpIsGif: Int? = _tmpImage.isGif?.let { if (it) 1 else 0 }
            if (_tmpIsGif == null) {
                statement.bindNull(63)
            } else {
                statement.bindLong(63, _tmpIsGif.toLong())
            }
            val _tmpSendCompressed: Int? = _tmpImage.sendCompressed?.let { if (it) 1 else 0 }
            if (_tmpSendCompressed == null) {
                statement.bindNull(64)
            } else {
                statement.bindLong(64, _tmpSendCompressed.toLong())
            }
            val _tmpBlurHash: String? = _tmpImage.blurHash
            if (_tmpBlurHash == null) {
                statement.bindNull(65)
            } else {
                statement.bindString(65, _tmpBlurHash)
            }
            val _tmpSize: Long? = _tmpImage.size
            if (_tmpSize == null) {
                statement.bindNull(66)
            } else {
                statement.bindLong(66, _tmpSize)
            }
            // The thumbnail is nested inside the image, so its columns 67 to 72 are filled only
            // when both image and thumbnail exist. Its path and mimeType are required, and size,
            // width, height and blurHash are optional.
            val _tmpThumbnail: EmbeddedFileContent? = _tmpImage.thumbnail
            if (_tmpThumbnail != null) {
                statement.bindString(67, _tmpThumbnail.path)
                statement.bindString(68, _tmpThumbnail.mimeType)
                val _tmpSize_1: Long? = _tmpThumbnail.size
                if (_tmpSize_1 == null) {
                    statement.bindNull(69)
                } else {
                    statement.bindLong(69, _tmpSize_1)
                }
                val _tmpWidth_2: Int? = _tmpThumbnail.width
                if (_tmpWidth_2 == null) {
                    statement.bindNull(70)
                } else {
                    statement.bindLong(70, _tmpWidth_2.toLong())
                }
                val _tmpHeight_2: Int? = _tmpThumbnail.height
                if (_tmpHeight_2 == null) {
                    statement.bindNull(71)
                } else {
                    statement.bindLong(71, _tmpHeight_2.toLong())
                }
                val _tmpBlurHash_1: String? = _tmpThumbnail.blurHash
                if (_tmpBlurHash_1 == null) {
                    statement.bindNull(72)
                } else {
                    statement.bindString(72, _tmpBlurHash_1)
                }
            } else {
                // With an image but no thumbnail, only the six thumbnail indices 67 to 72 are
                // cleared (4 + 1 + 1). The image columns 55 to 66 keep the values bound above.
                SqlBindings.bindNulls(statement, 67, 68, 69, 70)
                statement.bindNull(71)
                statement.bindNull(72)
            }
        } else {
            // With no image, all eighteen indices 55 to 72 are cleared: four bindNulls calls of
            // four, then 71 and 72 on their own.
            SqlBindings.bindNulls(statement, 55, 56, 57, 58)
            SqlBindings.bindNulls(statement, 59, 60, 61, 62)
            SqlBindings.bindNulls(statement, 63, 64, 65, 66)
            SqlBindings.bindNulls(statement, 67, 68, 69, 70)
            statement.bindNull(71)
            statement.bindNull(72)
        }
        // Video content owns placeholders 73 to 90, with the thumbnail at 85 to 90. Unlike the
        // image, its width and height are Long? values and are bound without widening.
        val _tmpVideo: MessageContent.Video? = entity.video
        if (_tmpVideo != null) {
            statement.bindString(73, _tmpVideo.filename)
            statement.bindString(74, _tmpVideo.path)
            statement.bindString(75, _tmpVideo.mimeType)
            val _tmpSize_2: Long? = _tmpVideo.size
            if (_tmpSize_2 == null) {
                statement.bindNull(76)
            } else {
                statement.bindLong(76, _tmpSize_2)
            }
            val _tmpWidth_3: Long? = _tmpVideo.width
            if (_tmpWidth_3 == null) {
                statement.bindNull(77)
            } else {
                statement.bindLong(77, _tmpWidth_3)
            }
            val _tmpHeight_3: Long? = _tmpVideo.height
            if (_tmpHeight_3 == null) {
                statement.bindNull(78)
            } else {
                statement.bindLong(78, _tmpHeight_3)
            }
            val _tmpDetectedThumbnailWidthHeightRatio_1: Float? = _tmpVideo.detectedThumbnailWidthHeightRatio
            if (_tmpDetectedThumbnailWidthHeightRatio_1 == null) {
                statement.bindNull(79)
            } else {
                // As with the image ratio, the Float is widened to Double and stored in REAL form,
                // at placeholder 79 here.
                statement.bindDouble(79, _tmpDetectedThumbnailWidthHeightRatio_1.toDouble())
            }
            val _tmpDuration: Long? = _tmpVideo.duration
            if (_tmpDuration == null) {
                statement.bindNull(80)
            } else {
                statement.bindLong(80, _tmpDuration)
            }
            val _tmpCaption_1: String? = _tmpVideo.caption
            if (_tmpCaption_1 == null) {
                statement.bindNull(81)
            } else {
                statement.bindString(81, _tmpCaption_1)
            }
            // isSticker for video is non-null like the image one, so placeholder 82 always holds 0
            // or 1 when a video exists.
            val _tmp_14: Int = if (_tmpVideo.isSticker) 1 else 0
            statement.bindLong(82, _tmp_14.toLong())
            val _tmpIsGif_1: Int? = _tmpVideo.isGif?.let { if (it) 1 else 0 }
            if (_tmpIsGif_1 == null) {
                statement.bindNull(83)
            } else {
                statement.bindLong(83, _tmpIsGif_1.toLong())
            }
            val _tmpSendCompressed_1: Int? = _tmpVideo.sendCompressed?.let { if (it) 1 else 0 }
            if (_tmpSendCompressed_1 == null) {
                statement.bindNull(84)
            } else {
                statement.bindLong(84, _tmpSendCompressed_1.toLong())
            }
            // The video thumbnail mirrors the image thumbnail layout, shifted to 85 to 90: path
            // 85, mimeType 86, size 87, width 88, height 89, blurHash 90.
            val _tmpThumbnail_1: EmbeddedFileContent? = _tmpVideo.thumbnail
            if (_tmpThumbnail_1 != null) {
                statement.bindString(85, _tmpThumbnail_1.path)
                statement.bindString(86, _tmpThumbnail_1.mimeType)
                val _tmpSize_3: Long? = _tmpThumbnail_1.size
                if (_tmpSize_3 == null) {
                    statement.bindNull(87)
                } else {
                    statement.bindLong(87, _tmpSize_3)
                }
                val _tmpWidth_4: Int? = _tmpThumbnail_1.width
                if (_tmpWidth_4 == null) {
                    statement.bindNull(88)
                } else {
                    statement.bindLong(88, _tmpWidth_4.toLong())
                }
                val _tmpHeight_4: Int? = _tmpThumbnail_1.height
                if (_tmpHeight_4 == null) {
                    statement.bindNull(89)
                } else {
                    statement.bindLong(89, _tmpHeight_4.toLong())
                }
                val _tmpBlurHash_2: String? = _tmpThumbnail_1.blurHash
                if (_tmpBlurHash_2 == null) {
                    statement.bindNull(90)
                } else {
                    statement.bindString(90, _tmpBlurHash_2)
                }
            } else {
                SqlBindings.bindNulls(statement, 85, 86, 87, 88)
                statement.bindNull(89)
                statement.bindNull(90)
            }
        } else {
            // No video clears all eighteen indices 73 to 90 (4 × 4 + 2), which matches the span
            // the non-null branch writes, thumbnail included.
            SqlBindings.bindNulls(statement, 73, 74, 75, 76)
            SqlBindings.bindNulls(statement, 77, 78, 79, 80)
            SqlBindings.bindNulls(statement, 81, 82, 83, 84)
            SqlBindings.bindNulls(statement, 85, 86, 87, 88)
            statement.bindNull(89)
            statement.bindNull(90)
        }
        // Voice content owns 91 to 96. duration is bound before mimeType because voice_duration
        // comes before voice_mimeType in the SET clause; swapping the two calls would store the
        // wrong value in each column.
        val _tmpVoice: MessageContent.Voice? = entity.voice
        if (_tmpVoice != null) {
            statement.bindString(91, _tmpVoice.filename)
            statement.bindString(92, _tmpVoice.path)
            val _tmpDuration_1: Long? = _tmpVoice.duration
            if (_tmpDuration_1 == null) {
                statement.bindNull(93)
            } else {
                statement.bindLong(93, _tmpDuration_1)
            }
            statement.bindString(94, _tmpVoice.mimeType)
            val _tmpWaveformFilePath: String? = _tmpVoice.waveformFilePath
            if (_tmpWaveformFilePath == null) {
                statement.bindNull(95)
            } else {
                statement.bindString(95, _tmpWaveformFilePath)
            }
            val _tmpCaption_2: String? = _tmpVoice.caption
            if (_tmpCaption_2 == null) {
                statement.bindNull(96)
            } else {
                statement.bindString(96, _tmpCaption_2)
            }
        } else {
            // The six voice indices are cleared as one group of four plus 95 and 96.
            SqlBindings.bindNulls(statement, 91, 92, 93, 94)
            statement.bindNull(95)
            statement.bindNull(96)
        }
        // Audio content owns 97 to 103. It has the same layout as voice except for an extra size
        // column at 101 between mimeType and waveformFilePath.
        val _tmpAudio: MessageContent.Audio? = entity.audio
        if (_tmpAudio != null) {
            statement.bindString(97, _tmpAudio.filename)
            statement.bindString(98, _tmpAudio.path)
            val _tmpDuration_2: Long? = _tmpAudio.duration
            if (_tmpDuration_2 == null) {
                statement.bindNull(99)
            } else {
                statement.bindLong(99, _tmpDuration_2)
            }
            statement.bindString(100, _tmpAudio.mimeType)
            val _tmpSize_4: Long? = _tmpAudio.size
            if (_tmpSize_4 == null) {
                statement.bindNull(101)
            } else {
                statement.bindLong(101, _tmpSize_4)
            }
            val _tmpWaveformFilePath_1: String? = _tmpAudio.waveformFilePath
            if (_tmpWaveformFilePath_1 == null) {
                statement.bindNull(102)
            } else {
                statement.bindString(102, _tmpWaveformFilePath_1)
            }
            val _tmpCaption_3: String? = _tmpAudio.caption
            if (_tmpCaption_3 == null) {
                statement.bindNull(103)
            } else {
                statement.bindString(103, _tmpCaption_3)
            }
        } else {
            // The seven audio indices are cleared as one group of four plus three single calls,
            // 101 to 103.
            SqlBindings.bindNulls(statement, 97, 98, 99, 100)
            statement.bindNull(101)
            statement.bindNull(102)
            statement.bindNull(103)
        }
        // File content owns 104 to 108, with caption at 107 before size at 108, matching
        // file_caption then file_size in the SET clause.
        val _tmpFile: MessageContent.File? = entity.file
        if (_tmpFile != null) {
            statement.bindString(104, _tmpFile.filename)
            statement.bindString(105, _tmpFile.path)
            statement.bindString(106, _tmpFile.mimeType)
            val _tmpCaption_4: String? = _tmpFile.caption
            if (_tmpCaption_4 == null) {
                statement.bindNull(107)
            } else {
                statement.bindString(107, _tmpCaption_4)
            }
            val _tmpSize_5: Long? = _tmpFile.size
            if (_tmpSize_5 == null) {
                statement.bindNull(108)
            } else {
                statement.bindLong(108, _tmpSize_5)
            }
        } else {
            // Five file indices are cleared as 104 to 107 in one call plus 108 on its own.
            SqlBindings.bindNulls(statement, 104, 105, 106, 107)
            statement.bindNull(108)
        }
        // Location content owns 109 to 120. body is its only direct column (109); the thumbnail
        // takes 110 to 115 and the static location takes 116 to 120, each cleared on its own when
        // absent.
        val _tmpLocation: MessageContent.Location? = entity.location
        if (_tmpLocation != null) {
            val _tmpBody: String? = _tmpLocation.body
            if (_tmpBody == null) {
                statement.bindNull(109)
            } else {
                statement.bindString(109, _tmpBody)
            }
            val _tmpThumbnail_2: EmbeddedFileContent? = _tmpLocation.thumbnail
            // This is the third thumbnail block, with the same six-field layout as the image and
            // video thumbnails, placed at 110 to 115.
            if (_tmpThumbnail_2 != null) {
                statement.bindString(110, _tmpThumbnail_2.path)
                statement.bindString(111, _tmpThumbnail_2.mimeType)
                val _tmpSize_6: Long? = _tmpThumbnail_2.size
                if (_tmpSize_6 == null) {
                    statement.bindNull(112)
                } else {
                    statement.bindLong(112, _tmpSize_6)
                }
                val _tmpWidth_5: Int? = _tmpThumbnail_2.width
                if (_tmpWidth_5 == null) {
                    statement.bindNull(113)
                } else {
                    statement.bindLong(113, _tmpWidth_5.toLong())
                }
                val _tmpHeight_5: Int? = _tmpThumbnail_2.height
                if (_tmpHeight_5 == null) {
                    statement.bindNull(114)
                } else {
                    statement.bindLong(114, _tmpHeight_5.toLong())
                }
                val _tmpBlurHash_3: String? = _tmpThumbnail_2.blurHash
                if (_tmpBlurHash_3 == null) {
                    statement.bindNull(115)
                } else {
                    statement.bindString(115, _tmpBlurHash_3)
                }
            } else {
                SqlBindings.bindNulls(statement, 110, 111, 112, 113)
                statement.bindNull(114)
                statement.bindNull(115)
            }
            val _tmpStaticLocation: StaticLocation? = _tmpLocation.staticLocation
            if (_tmpStaticLocation != null) {
                // latitude and longitude are non-null Doubles, so a present static location always
                // stores both. uncertainty, zoomLevel and description may be NULL.
                statement.bindDouble(116, _tmpStaticLocation.latitude)
                statement.bindDouble(117, _tmpStaticLocation.longitude)
                val _tmpUncertainty: Double? = _tmpStaticLocation.uncertainty
                if (_tmpUncertainty == null) {
                    statement.bindNull(118)
                } else {
                    statement.bindDouble(118, _tmpUncertainty)
                }
                val _tmpZoomLevel: Int? = _tmpStaticLocation.zoomLevel
                if (_tmpZoomLevel == null) {
                    statement.bindNull(119)
                } else {
                    statement.bindLong(119, _tmpZoomLevel.toLong())
                }
                val _tmpDescription_1: String? = _tmpStaticLocation.description
                if (_tmpDescription_1 == null) {
                    statement.bindNull(120)
                } else {
                    statement.bindString(120, _tmpDescription_1)
                }
            } else {
                // With a location but no static location, only 116 to 120 are cleared; body and
                // the thumbnail columns keep their bound values.
                SqlBindings.bindNulls(statement, 116, 117, 118, 119)
                statement.bindNull(120)
            }
        } else {
            // With no location, all twelve indices 109 to 120 are cleared in three groups of four.
            SqlBindings.bindNulls(statement, 109, 110, 111, 112)
            SqlBindings.bindNulls(statement, 113, 114, 115, 116)
            SqlBindings.bindNulls(statement, 117, 118, 119, 120)
        }
        // State content maps to the single column 121, and its content string is required whenever
        // state exists.
        val _tmpState: MessageContent.State? = entity.state
        if (_tmpState != null) {
            statement.bindString(121, _tmpState.content)
        } else {
            statement.bindNull(121)
        }
        val _tmpMembershipChange: MembershipChange? = entity.membershipChange
        if (_tmpMembershipChange != null) {
            // Only the type of the membership change is stored, as text from
            // MessageDao_Impl.membershipTypeToString. No other field of MembershipChange reaches a
            // column.
            statement.bindString(122, com.fenlavel.database.persistent.messages.MessageDao_Impl.membershipTypeToString(dao, _tmpMembershipChange.type))
        } else {
            statement.bindNull(122)
        }
        // mpmid owns 123 to 126. All four of its fields are nullable, so a present mpmid can still
        // store four NULLs.
        val _tmpMpmid: MPMID? = entity.mpmid
        if (_tmpMpmid != null) {
            val _tmpPartId: Int? = _tmpMpmid.partId
            if (_tmpPartId == null) {
                statement.bindNull(123)
            } else {
                statement.bindLong(123, _tmpPartId.toLong())
            }
            val _tmpStartIdx: Int? = _tmpMpmid.startIdx
            if (_tmpStartIdx == null) {
                statement.bindNull(124)
            } else {
                statement.bindLong(124, _tmpStartIdx.toLong())
            }
            val _tmpLength: Int? = _tmpMpmid.length
            if (_tmpLength == null) {
                statement.bindNull(125)
            } else {
                statement.bindLong(125, _tmpLength.toLong())
            }
            val _tmpUuid: String? = _tmpMpmid.uuid
            if (_tmpUuid == null) {
                statement.bindNull(126)
            } else {
                statement.bindString(126, _tmpUuid)
            }
        } else {
            SqlBindings.bindNulls(statement, 123, 124, 125, 126)
        }
        // A reaction stores description and targetEventId at 127 and 128, and both are required
        // whenever a reaction exists.
        val _tmpReaction: MessageReaction? = entity.reaction
        if (_tmpReaction != null) {
            statement.bindString(127, _tmpReaction.description)
            statement.bindString(128, _tmpReaction.targetEventId)
        } else {
            statement.bindNull(127)
            statement.bindNull(128)
        }
        // Placeholder 129 is the WHERE id. If no row has this id, the UPDATE changes nothing
        // rather than inserting one.
        statement.bindLong(129, entity.id.toLong())
    }
}
