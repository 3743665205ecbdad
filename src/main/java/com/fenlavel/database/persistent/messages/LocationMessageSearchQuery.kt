/*
 * Runs one prepared SQLite query over a connection and turns each result row into a
 * LocationMessageSearchResultTuple that holds a StaticLocationEntity plus sender, room and timing
 * fields. The class is a function value: the constructor captures the SQL text and every argument,
 * and invoke prepares the statement, binds the arguments to positional placeholders, steps through
 * all rows and closes the statement even when binding or reading throws. Placeholder positions are
 * computed from the three count fields. The SQL must therefore lay out its list placeholders in
 * the same order as the bind calls, and with as many as those counts say.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

/**
 * Each count field must equal the size of its list. Lists are bound by iterating over them, but
 * every later position is computed from the counts, so a mismatch shifts the placeholders after
 * that list or leaves some of them unbound.
 */
class LocationMessageSearchQuery(
    val sql: String,
    val chatIds: List<String>,
    val chatIdCount: Int,
    val originalIds: List<String>,
    val originalIdCount: Int,
    val senderId: String,
    val order: Int?,
    val includeEdited: Boolean,
    val responseIds: List<String>,
    val responseIdCount: Int,
    val isDeleted: Boolean,
    val echoId: String?,
    val isSentByMe: Boolean,
    val echoGroupId: String?,
    val echoErrorMessage: String?,
    val echoErrorCode: String?,
    val echoCanAutoRetry: Boolean,
    val echoIsRetryScheduled: Boolean,
    val mssDelivered: Boolean,
    val mssRead: Boolean,
    val mssSeen: Boolean,
    val mssArchived: Boolean,
    val mssPinned: Boolean,
    val echoRetryCount: Int
) : (SQLiteConnection) -> List<LocationMessageSearchResultTuple> {
    /**
     * Returns an empty list when no row matches. The statement belongs to this call alone.
     */
    override fun invoke(connection: SQLiteConnection): List<LocationMessageSearchResultTuple> {
        val statement = connection.prepare(sql)
        try {
            // SQLite has no boolean type, so each flag becomes 1 or 0 before binding.
            val edited = if (includeEdited) 1L else 0L
            val deleted = if (isDeleted) 1L else 0L
            val sentByMe = if (isSentByMe) 1L else 0L
            val autoRetry = if (echoCanAutoRetry) 1L else 0L
            val scheduledRetry = if (echoIsRetryScheduled) 1L else 0L
            val delivered = if (mssDelivered) 1L else 0L
            val read = if (mssRead) 1L else 0L
            val seen = if (mssSeen) 1L else 0L
            val archived = if (mssArchived) 1L else 0L
            val pinned = if (mssPinned) 1L else 0L
            // Bind positions are 1-based, and chat ids take positions 1 through chatIdCount.
            var index = 1
            chatIds.forEach { statement.bindText(index, it); index++ }
            // Original ids start right after the chat ids, and senderId sits right after them.
            // With chatIdCount 2 and originalIdCount 1, the chat ids go to 1 and 2, the original
            // id to 3 and senderId to 4.
            val originalIdsStart = chatIdCount + 1
            index = originalIdsStart
            originalIds.forEach { statement.bindText(index, it); index++ }
            statement.bindText(originalIdsStart + originalIdCount, senderId)
            // order fills two consecutive slots, 5 and 6 in the example, and each slot is NULL
            // when order is null.
            val orderIndex = chatIdCount + 2 + originalIdCount
            if (order == null) statement.bindNull(orderIndex) else statement.bindLong(orderIndex, order.toLong())
            val orderIndex2 = chatIdCount + 3 + originalIdCount
            if (order == null) statement.bindNull(orderIndex2) else statement.bindLong(orderIndex2, order.toLong())
            // includeEdited goes to the slot after both order slots, which is 7 in the example.
            statement.bindLong(chatIdCount + 4 + originalIdCount, edited)
            // Response ids start at the next slot. With responseIdCount 3 they take 8 to 10, and
            // isDeleted lands on 11.
            val responseIdsStart = chatIdCount + 5 + originalIdCount
            var responseIndex = responseIdsStart
            responseIds.forEach { statement.bindText(responseIndex, it); responseIndex++ }
            statement.bindLong(responseIdsStart + responseIdCount, deleted)
            // From here on, every position is chatIdCount + originalIdCount + responseIdCount plus
            // a fixed offset. The first echoId copy has offset 6, so it lands on 12 in the
            // example.
            val echoOneIndex = (chatIdCount + 6 + originalIdCount + responseIdCount)
            // Nullable echo values are bound more than once: echoId at offsets 6 and 8,
            // echoGroupId at 9 and 10, echoErrorMessage at 11 to 13, and echoErrorCode at 14 and
            // 15. Each copy is NULL when the value is null.
            if (echoId == null) statement.bindNull(echoOneIndex) else statement.bindText(echoOneIndex, echoId)
            statement.bindLong((chatIdCount + 7 + originalIdCount + responseIdCount), sentByMe)
            val echoTwoIndex = (chatIdCount + 8 + originalIdCount + responseIdCount)
            if (echoId == null) statement.bindNull(echoTwoIndex) else statement.bindText(echoTwoIndex, echoId)
            val echoGroupOneIndex = (chatIdCount + 9 + originalIdCount + responseIdCount)
            if (echoGroupId == null) statement.bindNull(echoGroupOneIndex) else statement.bindText(echoGroupOneIndex, echoGroupId)
            val echoGroupTwoIndex = (chatIdCount + 10 + originalIdCount + responseIdCount)
            if (echoGroupId == null) statement.bindNull(echoGroupTwoIndex) else statement.bindText(echoGroupTwoIndex, echoGroupId)
            val echoErrorMessageOneIndex = (chatIdCount + 11 + originalIdCount + responseIdCount)
            if (echoErrorMessage == null) statement.bindNull(echoErrorMessageOneIndex) else statement.bindText(echoErrorMessageOneIndex, echoErrorMessage)
            val echoErrorMessageTwoIndex = (chatIdCount + 12 + originalIdCount + responseIdCount)
            if (echoErrorMessage == null) statement.bindNull(echoErrorMessageTwoIndex) else statement.bindText(echoErrorMessageTwoIndex, echoErrorMessage)
            val echoErrorMessageThreeIndex = (chatIdCount + 13 + originalIdCount + responseIdCount)
            if (echoErrorMessage == null) statement.bindNull(echoErrorMessageThreeIndex) else statement.bindText(echoErrorMessageThreeIndex, echoErrorMessage)
            val echoErrorCodeOneIndex = (chatIdCount + 14 + originalIdCount + responseIdCount)
            if (echoErrorCode == null) statement.bindNull(echoErrorCodeOneIndex) else statement.bindText(echoErrorCodeOneIndex, echoErrorCode)
            val echoErrorCodeTwoIndex = (chatIdCount + 15 + originalIdCount + responseIdCount)
            if (echoErrorCode == null) statement.bindNull(echoErrorCodeTwoIndex) else statement.bindText(echoErrorCodeTwoIndex, echoErrorCode)
            // Offsets 16 to 22 take the auto-retry, scheduled-retry, delivered, read, seen,
            // archived and pinned flags, in that order.
            statement.bindLong((chatIdCount + 16 + originalIdCount + responseIdCount), autoRetry)
            statement.bindLong((chatIdCount + 17 + originalIdCount + responseIdCount), scheduledRetry)
            statement.bindLong((chatIdCount + 18 + originalIdCount + responseIdCount), delivered)
            statement.bindLong((chatIdCount + 19 + originalIdCount + responseIdCount), read)
            statement.bindLong((chatIdCount + 20 + originalIdCount + responseIdCount), seen)
            statement.bindLong((chatIdCount + 21 + originalIdCount + responseIdCount), archived)
            statement.bindLong((chatIdCount + 22 + originalIdCount + responseIdCount), pinned)
            // Offsets 23 and 25 to 30 are bound to 0 whatever the inputs, and offset 24 repeats
            // the includeEdited flag.
            statement.bindLong((chatIdCount + 23 + originalIdCount + responseIdCount), 0L)
            statement.bindLong((chatIdCount + 24 + originalIdCount + responseIdCount), edited)
            statement.bindLong((chatIdCount + 25 + originalIdCount + responseIdCount), 0L)
            statement.bindLong((chatIdCount + 26 + originalIdCount + responseIdCount), 0L)
            statement.bindLong((chatIdCount + 27 + originalIdCount + responseIdCount), 0L)
            statement.bindLong((chatIdCount + 28 + originalIdCount + responseIdCount), 0L)
            statement.bindLong((chatIdCount + 29 + originalIdCount + responseIdCount), 0L)
            statement.bindLong((chatIdCount + 30 + originalIdCount + responseIdCount), 0L)
            // echoRetryCount takes offset 31, the highest position bound, which is 37 in the
            // example.
            statement.bindLong((chatIdCount + 31 + originalIdCount + responseIdCount), echoRetryCount.toLong())
            // Rows are collected in the order the statement returns them.
            val destination = ArrayList<LocationMessageSearchResultTuple>()
            while (statement.step()) {
                // Columns 0 to 4 form the location (latitude, longitude, uncertainty, zoom level,
                // description); uncertainty and zoom level fill the entity's altitude and accuracy.
                val staticLocationEntity = StaticLocationEntity(
                    latitude = statement.getDouble(0),
                    longitude = statement.getDouble(1),
                    altitude = if (statement.isNull(2)) null else statement.getDouble(2),
                    accuracy = if (statement.isNull(3)) null else statement.getLong(3).toInt(),
                    description = if (statement.isNull(4)) null else statement.getText(4)
                )
                // Column 6 is the sender's contact id; column 7 (the sender row's id) is not read.
                // outgoing is true for any non-zero value.
                destination.add(
                    LocationMessageSearchResultTuple(
                        location = staticLocationEntity,
                        locationBody = if (statement.isNull(5)) null else statement.getText(5),
                        senderId = statement.getText(6),
                        senderName = statement.getText(8),
                        senderAvatar = if (statement.isNull(9)) null else statement.getText(9),
                        roomId = statement.getText(10),
                        originalId = statement.getText(11),
                        outgoing = statement.getLong(12).toInt() != 0,
                        roomName = statement.getText(13),
                        timestamp = statement.getLong(14),
                        protocol = if (statement.isNull(15)) null else statement.getText(15)
                    )
                )
            }
            return destination
        } finally {
            statement.close()
        }
    }
}
