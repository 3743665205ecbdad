/*
 * Holds the shared paging configuration and the one-line description helpers used in logs. It also
 * applies offset overrides to a paging starting point. Query timing goes through
 * traceMergedChatMessageDataAccess, which only measures and logs queries that span more than one
 * room. Its two WithDefaults forms, one for paging loaders and one for thread loaders, only rename
 * parameters and forward to it.
 */
package com.fenlavel.messages

import android.os.SystemClock
import androidx.paging.PagingConfig
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageIndexInTimeline
import logging.Log

/**
 * With placeholders on, unloaded positions appear as nulls. Paging's default initialLoadSize is
 * three times pageSize, which makes it 150 here.
 */
internal val pagingConfig =
    PagingConfig(
        pageSize = 50,
        enablePlaceholders = true,
        prefetchDistance = 50,
    )

internal fun describeMessage(message: MessageEntity?): String =
    message
        ?.let { "message=${it.originalId}@${it.roomId},timeline=${it.timelineId}" }
        ?: "not_found"

internal fun describeItem(item: MessageIndexInTimeline?): String =
    item
        ?.let { "index=${it.messageIndex},timeline=${it.timelineId}" }
        ?: "not_found"

internal fun describeRowCount(rows: Collection<*>): String = "rows=${rows.size}"

/**
 * Yields the matcher's value only for an OriginalId matcher. Any other matcher, or null, gives
 * null.
 */
internal fun extractBodyText(matcher: MessageMatcher?): String? =
    (matcher as? MessageMatcher.OriginalId)?.value

internal fun hasMultipleItems(rooms: List<String>): Boolean = rooms.size > 1

/**
 * An explicit offset takes precedence, and then the starting point's key is kept. Without one, a
 * BOTTOM_PROBE starting point loses its initial message key, and any other starting point is
 * returned unchanged.
 */
internal fun applyOffsetOverride(
    startingPoint: MessageRepository.PagingMessagesStartingPoint,
    initialMessageOffset: Int?,
): MessageRepository.PagingMessagesStartingPoint =
    when {
        initialMessageOffset != null ->
            startingPoint.copy(
                initialMessageOffset = initialMessageOffset,
            )
        startingPoint.offsetSource == PagingMessagesOffsetSource.BOTTOM_PROBE ->
            startingPoint.copy(initialMessageKey = null)
        else -> startingPoint
    }

internal suspend inline fun <T> traceMergedChatMessageDataAccess(
    rooms: List<String>,
    operation: String,
    target: String? = null,
    timelineId: String? = null,
    hideDeleted: Boolean? = null,
    limit: Int? = null,
    offset: Int? = null,
    describe: (T) -> String,
    query: suspend () -> T,
): T {
    // A query on one room or none runs with no timing and no log.
    if (!hasMultipleItems(rooms)) {
        return query()
    }

    val start = SystemClock.elapsedRealtime()
    var result: T? = null
    var error: Throwable? = null
    // The failure is stored, not thrown, so the timing line is still logged. In that case the
    // status reads "failed".
    val status =
        try {
            result = query()
            describe(result)
        } catch (throwable: Throwable) {
            error = throwable
            "failed"
        }
    val elapsedMs = SystemClock.elapsedRealtime() - start
    val message =
        buildString {
            append("operation=").append(operation)
            append(" elapsedMs=").append(elapsedMs)
            append(" roomCount=").append(rooms.size)
            append(" roomSetHash=").append(rooms.hashCode())
            if (target != null) {
                append(" target=").append(target)
            }
            if (timelineId != null) {
                append(" timelineId=").append(timelineId)
            }
            if (hideDeleted != null) {
                append(" hideDeleted=").append(hideDeleted)
            }
            if (limit != null) {
                append(" limit=").append(limit)
            }
            if (offset != null) {
                append(" offset=").append(offset)
            }
            append(" result=").append(status)
        }
    // Queries that take 100 ms or more are logged as warnings, and faster ones at debug level.
    if (elapsedMs >= 100L) {
        Log.tag("MergedChatMsgTiming")
        Log.warn("Slow merged chat message query: $message")
    } else {
        Log.tag("MergedChatMsgTiming")
        Log.debug("Merged chat message query: $message")
    }

    // The stored failure is thrown again only after logging. The unchecked cast is needed because
    // T may itself be nullable, so a null result cannot be told apart from an unset one.
    error?.let { throw it }
    @Suppress("UNCHECKED_CAST")
    return result as T
}

/** The probe string of the starting point's message (its event or echo id, "" for none). */
internal fun getStartingPointKey(startingPoint: MessageRepository.PagingMessagesStartingPoint): String =
    with(MessageRepository) { startingPoint.getInitialMessageEntityProbe() }

/**
 * The JVM name keeps this extension apart from the top-level function above, which takes the same
 * parameter type.
 */
@JvmName("startingPointKeyOf")
internal fun MessageRepository.PagingMessagesStartingPoint.getStartingPointKey(): String = getStartingPointKey(this)

/** The paging loaders' form of traceMergedChatMessageDataAccess, over the receiver's rooms. */
internal suspend fun <T> List<String>.traceMergedChatMessageDataAccessWithDefaults(
    traceOperation: String,
    initialMessageKey: String? = null,
    hideDeletedMessages: Boolean? = null,
    limit: Int? = null,
    offset: Int? = null,
    mapper: (T) -> Any?,
    dataAccess: suspend () -> T,
): T =
    traceMergedChatMessageDataAccess(
        this,
        traceOperation,
        target = initialMessageKey,
        hideDeleted = hideDeletedMessages,
        limit = limit,
        offset = offset,
        describe = { mapper(it).toString() },
        query = dataAccess,
    )

/** The thread loaders' form of traceMergedChatMessageDataAccess. */
internal suspend fun <T> traceMergedChatMessageDataAccessWithDefaults(
    operation: String,
    key: String? = null,
    roomIds: List<String>,
    hideDeletedMessages: Boolean? = null,
    limit: Int? = null,
    offset: Int? = null,
    describeResult: (T) -> String,
    dataAccess: suspend () -> T,
): T =
    traceMergedChatMessageDataAccess(
        roomIds,
        operation,
        target = key,
        hideDeleted = hideDeletedMessages,
        limit = limit,
        offset = offset,
        describe = describeResult,
        query = dataAccess,
    )
