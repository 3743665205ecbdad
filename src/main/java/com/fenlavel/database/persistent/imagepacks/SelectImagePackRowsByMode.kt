/*
 * Executes a caller-supplied query whose row shape is picked by mode, binding every argument as
 * text from position 1 in list order. The first two modes step through all rows and collect each
 * one into a typed list. Any other mode reads at most one row and builds a single object from it.
 * The value of the chosen when branch is returned untyped, so callers have to cast it to match the
 * mode they passed.
 */
package com.fenlavel.database.persistent.imagepacks

import androidx.sqlite.SQLiteConnection
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevel
import com.fenlavel.database.persistent.messages.LatestMergedRoomActivity
import com.google.android.gms.internal.mlkit_vision_label.db_2

// mode 0 reads pack images, mode 1 power levels, any other mode a single activity row
internal class SelectImagePackRowsByMode(
    private val mode: Int,
    private val sql: String,
    private val args: List<String>,
) : (SQLiteConnection) -> Any? {
    /**
     * The return type is Any?. Mode 0 gives an ArrayList<ImagePackImageEntity> and mode 1 gives an
     * ArrayList<RoomPowerLevel>. Any other mode gives a LatestMergedRoomActivity or null.
     */
    override fun invoke(_connection: SQLiteConnection): Any? = when (mode) {
        0 -> {
            _connection.prepare(sql).use { statement ->
        var _argIndex = 1
        // With an empty args list nothing is bound, which suits a query that has no placeholders.
        for (_item in args) {
            statement.bindText(_argIndex, _item)
            _argIndex++
        }
        val _columnIndexOfPackId = db_2.G(statement, "packId")
        val _columnIndexOfShortcode = db_2.G(statement, "shortcode")
        val _columnIndexOfMxcUrl = db_2.G(statement, "mxcUrl")
        val _columnIndexOfBody = db_2.G(statement, "body")
        val _columnIndexOfMimeType = db_2.G(statement, "mimeType")
        val _columnIndexOfSize = db_2.G(statement, "size")
        val _columnIndexOfWidth = db_2.G(statement, "width")
        val _columnIndexOfHeight = db_2.G(statement, "height")
        val _columnIndexOfRawInfoJson = db_2.G(statement, "rawInfoJson")
        val _columnIndexOfShortcodeValid = db_2.G(statement, "shortcodeValid")
        // The list built here is the value of use and therefore of this branch. It is empty when
        // the query yields no rows.
        ArrayList<ImagePackImageEntity>().apply {
            while (statement.step()) {
                // Only body, mimeType, size, width, height and rawInfoJson are null-checked. size
                // stays a Long, while width and height are narrowed to Int, and shortcodeValid is
                // true for any nonzero value.
                add(ImagePackImageEntity(
                    packId = statement.getText(_columnIndexOfPackId),
                    shortcode = statement.getText(_columnIndexOfShortcode),
                    mxcUrl = statement.getText(_columnIndexOfMxcUrl),
                    body = if (statement.isNull(_columnIndexOfBody)) null else statement.getText(_columnIndexOfBody),
                    mimeType = if (statement.isNull(_columnIndexOfMimeType)) null else statement.getText(_columnIndexOfMimeType),
                    size = if (statement.isNull(_columnIndexOfSize)) null else statement.getLong(_columnIndexOfSize),
                    width = if (statement.isNull(_columnIndexOfWidth)) null else statement.getLong(_columnIndexOfWidth).toInt(),
                    height = if (statement.isNull(_columnIndexOfHeight)) null else statement.getLong(_columnIndexOfHeight).toInt(),
                    rawInfoJson = if (statement.isNull(_columnIndexOfRawInfoJson)) null else statement.getText(_columnIndexOfRawInfoJson),
                    shortcodeValid = statement.getLong(_columnIndexOfShortcodeValid).toInt() != 0
                ))
            }
        }
            }
        }
        1 -> {
            _connection.prepare(sql).use { statement ->
        var _argIndex = 1
        for (_item in args) {
            statement.bindText(_argIndex, _item)
            _argIndex++
        }
        val _columnIndexOfRoomId = db_2.G(statement, "roomId")
        val _columnIndexOfPermission = db_2.G(statement, "permission")
        val _columnIndexOfPermissionCategory = db_2.G(statement, "permissionCategory")
        val _columnIndexOfPowerLevel = db_2.G(statement, "powerLevel")
        val _columnIndexOfOrder = db_2.G(statement, "order")
        ArrayList<RoomPowerLevel>().apply {
            while (statement.step()) {
                // powerLevel and order are read as Longs, while roomId, permission and
                // permissionCategory are read as text, all with no NULL check.
                add(RoomPowerLevel(
                    powerLevel = statement.getLong(_columnIndexOfPowerLevel),
                    order = statement.getLong(_columnIndexOfOrder),
                    roomId = statement.getText(_columnIndexOfRoomId),
                    permission = statement.getText(_columnIndexOfPermission),
                    permissionCategory = statement.getText(_columnIndexOfPermissionCategory)
                ))
            }
        }
            }
        }
        else -> {
            _connection.prepare(sql).use { statement ->
        var _argIndex = 1
        for (_item in args) {
            statement.bindText(_argIndex, _item)
            _argIndex++
        }
        // Only the first row is read, and any further rows are ignored. An empty result gives
        // null.
        if (statement.step()) {
            // Columns are read by position, so the query has to select the room id first and the
            // timestamp second.
            LatestMergedRoomActivity(
                roomId = statement.getText(0),
                timestamp = statement.getLong(1)
            )
        } else {
            null
        }
            }
        }
    }
}
