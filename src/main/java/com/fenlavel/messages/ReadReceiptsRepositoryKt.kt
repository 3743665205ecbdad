/*
 * Wraps a suspending read receipt block and writes one log line about it once the block finishes
 * or throws, provided more than one room is involved. The finally block builds that line from the
 * operation name, elapsed time, room count and room-set hash, optional boundary and flag fields,
 * and the result text, then logs at warn or debug depending on elapsed time.
 */
package com.fenlavel.messages

import android.os.SystemClock
import com.fenlavel.database.persistent.messages.MessageEntity
import qs.Logger

// Logs how long a read receipt operation over several rooms took; single-room calls run untimed.
suspend fun <T> traceReadReceiptTiming(
    operation: String,
    rooms: List<String>,
    boundary: MessageEntity? = null,
    marksAsUnread: Boolean? = null,
    allowBackward: Boolean? = null,
    describeResult: (T) -> String,
    block: suspend () -> T,
): T {
    // An empty room list also takes this path, returning the block's result without timing.
    if (rooms.size <= 1) return block()
    val startedAt = SystemClock.elapsedRealtime()
    // Stays "failed" if the block or describeResult throws, so the log still records the outcome
    // before the exception propagates.
    var resultText = "failed"
    return try {
        block().also { resultText = describeResult(it) }
    } finally {
        // elapsedRealtime is monotonic, so wall-clock changes do not distort the measured time.
        val elapsedMs = SystemClock.elapsedRealtime() - startedAt
        val message =
            StringBuilder()
                .append("operation=").append(operation)
                .append(" elapsedMs=").append(elapsedMs)
                .append(" roomCount=").append(rooms.size)
                .append(" roomSetHash=").append(rooms.hashCode())
                .apply {
                    // Rooms appear in the line only as hash codes of their ids, while boundary
                    // order and timestamp are printed as is.
                    if (boundary != null) {
                        append(" boundaryRoomHash=").append(boundary.roomId.hashCode())
                        append(" boundaryOrder=").append(boundary.order)
                        append(" boundaryTimestamp=").append(boundary.timestamp)
                    }
                    if (marksAsUnread != null) append(" marksAsUnread=").append(marksAsUnread)
                    if (allowBackward != null) append(" allowBackward=").append(allowBackward)
                }
                .append(" result=").append(resultText)
                .toString()
        // For example, 100 ms or more logs a warning, while 99 ms logs at debug.
        if (elapsedMs >= 100L) {
            Logger.tag("ReadReceiptTiming").warn("Slow read receipt operation: $message")
        } else {
            Logger.tag("ReadReceiptTiming").debug("Read receipt operation: $message")
        }
    }
}
