/*
 * Runs one of three unrelated actions through a single Function1; kind decides which one invoke
 * calls and how payload, operand and the invoke argument are cast. The two database actions each
 * prepare one statement, bind parameters from 1 and close it in finally.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Shared callback: [kind] 0 clears fixup bits of a room, 1 looks up the latest message id
 * at or before an order, anything else fills the draw area with a color.
 */
class RoomQueryAction(
    private val payload: Any,
    private val kind: Int,
    private val operand: Long,
) : Function1<Any?, Any?> {
    /**
     * This constructor always sets kind 1; clearing bits and drawing need the primary constructor.
     */
    constructor(roomId: String, order: Long) : this(
            roomId,
            1,
            order
        )

    /**
     * A payload or argument of the wrong type for the kind fails at its cast with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: Any?): Any? = when (kind) {
        0 -> handleClearFixupMask(roomId = payload as String, fixupMask = operand, connection = connection as SQLiteConnection)
        1 -> handleGetLatestMessageIdAtOrder(roomId = payload as String, order = operand, connection = connection as SQLiteConnection)
        else -> handleDrawRect(alphaState = payload as State<Float>, scope = connection as DrawScope, color = operand)
    }

    private fun handleGetLatestMessageIdAtOrder(roomId: String, order: Long, connection: SQLiteConnection): String? {
        // Ties on order go to the later timestamp, then the greater originalId. For example, with
        // rows at order 5, 7 and 9 and order 8, a row at order 7 wins.
        val _stmt: SQLiteStatement = connection.prepare(sql = "\n        SELECT originalId\n        FROM Messages\n        WHERE roomId = ?\n        AND `order` <= ?\n        ORDER BY `order` DESC, timestamp DESC, originalId DESC\n        LIMIT 1\n    ")
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, roomId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, order)
            val _result: String?
            if (_stmt.step()) {
                val _tmp: String?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(0)
                }
                _result = _tmp
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun handleClearFixupMask(roomId: String, fixupMask: Long, connection: SQLiteConnection) {
        // & ~mask clears only the mask's bits: stored 0b1011 with mask 0b0011 leaves 0b1000, and
        // no row with this roomId means no change.
        val _stmt: SQLiteStatement = connection.prepare(sql = "UPDATE Rooms SET pendingRoomStateFixupMask = pendingRoomStateFixupMask & ~? WHERE roomId = ?")
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, fixupMask)
            _argIndex = 2
            _stmt.bindText(_argIndex, roomId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    private fun handleDrawRect(alphaState: State<Float>, scope: DrawScope, color: Long) {
        // Alpha is clamped, so 1.4 draws as 1.0 and -0.2 draws as 0.0.
        val alpha = alphaState.value.coerceIn(0.0f, 1.0f)
        // The operand's 64 bits are taken unchanged as the packed Color value.
        scope.drawRect(color = Color(color.toULong()), alpha = alpha)
    }
}
