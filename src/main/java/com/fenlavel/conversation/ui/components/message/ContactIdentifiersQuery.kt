/*
 * FixedOffset returns the same IntOffset for any density it receives. ContactIdentifiersQuery runs
 * one SQL query on the connection it is given and returns the identifier column of every matching
 * row in database order.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.sqlite.SQLiteConnection

internal class FixedOffset(
    private val offset: IntOffset,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = offset
}

internal class ContactIdentifiersQuery(
    private val lookupTimestamp: Long,
) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val statement = connection.prepare(
            "SELECT identifier FROM AddressBookContactIdentifier " +
                "WHERE lookupTs != ? AND (? IS NULL OR contactLookupKey = ?)",
        )
        val result = ArrayList<String>()
        try {
            // Only rows whose lookupTs differs from lookupTimestamp are returned, so rows stamped
            // with that exact value are left out.
            statement.bindLong(1, lookupTimestamp)
            // The lookup key is bound to null, so the key filter matches every row.
            statement.bindNull(2)
            statement.bindNull(3)
            while (statement.step()) {
                val value = statement.getText(0)
                result.add(value)
            }
        } finally {
            // The statement is closed in finally, so it is released even if a bind or step throws.
            statement.close()
        }
        return result
    }
}
