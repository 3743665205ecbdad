/*
 * Packs three unrelated callbacks into one class chosen by kind, and first, second, third and
 * count mean different things for each kind. Kind 0, made by the four-argument constructor, turns
 * a long press at a grid index into a call to onLongPress with the item's recorded coordinates and
 * a column-based alignment. Kind 1 runs a query and maps every result row to an ImagePackEntity;
 * other kinds read one row into a MessageIndexInTimeline or return null. Query kinds take their
 * connection as the invoke argument, and the statement is closed whether reading succeeds or
 * throws.
 */
package com.fenlavel.compose.pinneditems

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.sqlite.SQLiteConnection
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.messages.MessageIndexInTimeline
import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.inbox.InboxPreview
import logging.Logger2

/**
 * Kind 0 handles a long press on a pinned item; any other kind runs a query on the
 * connection it is invoked with, binding the ids twice around an extra text argument.
 */
class PinnedItemDbQuery private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val count: Int,
) : (Any?) -> Any? {

    /**
     * Creates kind 0; columns lands in count and serves as the column count when choosing the
     * alignment.
     */
    constructor(
        items: MutableState<List<InboxPreview>>,
        positions: SnapshotStateMap<Int, LayoutCoordinates>,
        onLongPress: (LayoutCoordinates, Alignment.Horizontal, InboxPreview) -> Unit,
        columns: Int,
    ) : this(0, items, positions, onLongPress, columns)

    /**
     * Stores size in count, which the query branches use as the number of ids, so size must equal
     * ids.size for the second id block and later parameters to land at the intended indexes.
     */
    constructor(sql: String, ids: List<String>, size: Int, extra: String, kind: Int) :
        this(kind, sql, ids, extra, size)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val items = first as MutableState<List<InboxPreview>>
                val positions = second as SnapshotStateMap<Int, LayoutCoordinates>
                val onLongPress = third as (LayoutCoordinates, Alignment.Horizontal, InboxPreview) -> Unit
                val index = arg as Int
                // An index past the end of the current list gives null, so the press is logged and
                // ignored.
                val item = items.value.getOrNull(index)
                if (item == null) {
                    Logger2.instance.log("Ignore longpress on null inbox item $index")
                    return Unit
                }
                val coordinates = positions[index]
                // When no coordinates have been recorded for this index yet, the press is dropped
                // without logging.
                if (coordinates != null) {
                    // With count 3, index 3 is column 0 (Start), index 4 is centered and index 5
                    // is column 2 (End); a count of zero would throw on %.
                    val column = index % count
                    onLongPress(
                        coordinates,
                        if (column == 0) Alignment.Start
                        else if (column == count - 1) Alignment.End else Alignment.CenterHorizontally,
                        item,
                    )
                }
                return Unit
            }
            1 -> {
                val sql = first as String
                // This branch needs ids to be an ArrayList, or the cast throws ClassCastException;
                // the other query branch accepts any List.
                val ids = second as ArrayList<String>
                val extra = third as String
                val connection = arg as SQLiteConnection
                val statement = connection.prepare(sql)
                try {
                    // Parameters are 1-based: the ids fill 1..count, extra goes at count + 1, and
                    // the ids repeat from count + 2; with three ids that is 1–3, then 4, then 5–7.
                    var argIndex = 1
                    for (id in ids) {
                        statement.bindText(argIndex, id)
                        argIndex++
                    }
                    statement.bindText(count + 1, extra)
                    argIndex = count + 2
                    for (id in ids) {
                        statement.bindText(argIndex, id)
                        argIndex++
                    }
                    val packIdIndex = db_2.G(statement, "packId")
                    val roomIdIndex = db_2.G(statement, "roomId")
                    val stateKeyIndex = db_2.G(statement, "stateKey")
                    val eventTypeIndex = db_2.G(statement, "eventType")
                    val eventIdIndex = db_2.G(statement, "eventId")
                    val senderIdIndex = db_2.G(statement, "senderId")
                    val originServerTsIndex = db_2.G(statement, "originServerTs")
                    val displayNameIndex = db_2.G(statement, "displayName")
                    val avatarUrlIndex = db_2.G(statement, "avatarUrl")
                    val attributionIndex = db_2.G(statement, "attribution")
                    val bridgedPackNetworkIndex = db_2.G(statement, "bridgedPackNetwork")
                    val bridgedPackUrlIndex = db_2.G(statement, "bridgedPackUrl")
                    val combinedPackKeyIndex = db_2.G(statement, "combinedPackKey")
                    val combinedPackIndexIndex = db_2.G(statement, "combinedPackIndex")
                    val combinedPackCountIndex = db_2.G(statement, "combinedPackCount")
                    val rawUsageJsonIndex = db_2.G(statement, "rawUsageJson")
                    val supportsEmoticonIndex = db_2.G(statement, "supportsEmoticon")
                    val supportsStickerIndex = db_2.G(statement, "supportsSticker")
                    val isDeletedIndex = db_2.G(statement, "isDeleted")
                    val result = ArrayList<ImagePackEntity>()
                    // Each step yields one row. Nullable columns are checked with isNull before
                    // reading, and the three flag columns are read as integers where any nonzero
                    // value means true.
                    while (statement.step()) {
                        result.add(
                            ImagePackEntity(
                                statement.getText(packIdIndex),
                                statement.getText(roomIdIndex),
                                statement.getText(stateKeyIndex),
                                statement.getText(eventTypeIndex),
                                if (statement.isNull(eventIdIndex)) null else statement.getText(eventIdIndex),
                                if (statement.isNull(senderIdIndex)) null else statement.getText(senderIdIndex),
                                if (statement.isNull(originServerTsIndex)) null else statement.getLong(originServerTsIndex),
                                if (statement.isNull(displayNameIndex)) null else statement.getText(displayNameIndex),
                                if (statement.isNull(avatarUrlIndex)) null else statement.getText(avatarUrlIndex),
                                if (statement.isNull(attributionIndex)) null else statement.getText(attributionIndex),
                                if (statement.isNull(bridgedPackNetworkIndex)) null else statement.getText(bridgedPackNetworkIndex),
                                if (statement.isNull(bridgedPackUrlIndex)) null else statement.getText(bridgedPackUrlIndex),
                                if (statement.isNull(combinedPackKeyIndex)) null else statement.getText(combinedPackKeyIndex),
                                if (statement.isNull(combinedPackIndexIndex)) null else statement.getLong(combinedPackIndexIndex).toInt(),
                                if (statement.isNull(combinedPackCountIndex)) null else statement.getLong(combinedPackCountIndex).toInt(),
                                if (statement.isNull(rawUsageJsonIndex)) null else statement.getText(rawUsageJsonIndex),
                                statement.getLong(supportsEmoticonIndex).toInt() != 0,
                                statement.getLong(supportsStickerIndex).toInt() != 0,
                                statement.getLong(isDeletedIndex).toInt() != 0,
                            )
                        )
                    }
                    // A query with no rows gives an empty list, not null.
                    return result
                } finally {
                    // Closing in finally releases the statement both on return and on any
                    // exception from binding or reading.
                    statement.close()
                }
            }
            else -> {
                val sql = first as String
                val ids = second as List<String>
                val extra = third as String
                val connection = arg as SQLiteConnection
                val statement = connection.prepare(sql)
                try {
                    var argIndex = 1
                    for (id in ids) {
                        statement.bindText(argIndex, id)
                        argIndex++
                    }
                    statement.bindText(count + 1, extra)
                    val secondStart = count + 2
                    argIndex = secondStart
                    for (id in ids) {
                        statement.bindText(argIndex, id)
                        argIndex++
                    }
                    val longArg = 1000L
                    // Both integer parameters follow the second id block: with count 3 they sit at
                    // 8 (secondStart + count) and 9 (2 × count + 3), so the query expects 2 ×
                    // count + 3 parameters.
                    statement.bindLong(secondStart + count, longArg)
                    statement.bindLong(count + 3 + count, longArg)
                    // Only the first row is read; an empty result returns null.
                    if (!statement.step()) {
                        return null
                    }
                    // Column 0 gives the position and column 1 the optional text, read by position
                    // rather than by name.
                    val position = statement.getLong(0).toInt()
                    val text = if (statement.isNull(1)) null else statement.getText(1)
                    return MessageIndexInTimeline(position, text)
                } finally {
                    statement.close()
                }
            }
        }
    }
}
