/*
 * Both classes are function objects. NestedPlaceable passes placeable1, and placeable2 when
 * present, to t on the scope it gets. MessageFunction prepares sql, binds the placeholder ids
 * twice and turns each row from the D2 loop into an AttachmentEntity. The statement is closed in
 * finally, even when binding or reading throws.
 */
package com.fenlavel.android.messageformat


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.ui.layout.n1_2
import com.fenlavel.database.persistent.messages.AttachmentEntity
import converters.deserializeList

class NestedPlaceable(
    val placeable1: n1_2,
    val placeable2 : n1_2?,
    val finalWidth: Int,
) : (n1_2.a_2) -> Unit {

    override fun invoke(placableScope: n1_2.a_2) {
        placableScope.t(placeable1, 0,0,0f)
        if(placeable2!=null) {
            // placeable2 goes at x = finalWidth minus its c and y = placeable1.d minus its d, so
            // finalWidth 100, c 30 and d values 50 and 20 give (70, 30).
            placableScope.t(
                placeable2,
                finalWidth - placeable2.c,
                placeable1.d - placeable2.d,
                0f
            )
        }
    }
}


class MessageFunction(
    val sql: String,
    val placeholders: ArrayList<String>,
    val placeholdersSize: Int
) : (androidx.sqlite.SQLiteConnection) -> List<AttachmentEntity> {

    override operator fun invoke(sqLiteConnection: androidx.sqlite.SQLiteConnection): List<AttachmentEntity> {
        val connection = sqLiteConnection
        val stmt = connection.G2(sql)
        try {
            var index = 1
            placeholders.forEach { id ->
                stmt.e0(index, id)
                index++
            }
            // The same values are bound again after the first set of placeholders.
            var start = placeholdersSize+1
            (placeholders).forEach {
                // This run starts at placeholdersSize + 1, not after the list's own size, so
                // ["a","b"] with placeholdersSize 2 binds indexes 1, 2, 3 and 4.
                stmt.e0(start, it)
                start++
            }
            val attachments = mutableListOf<AttachmentEntity>()
            while (stmt.D2()) {
                // Columns 1, 3, 4 and 5 become null when isNull holds, while columns 0 and 2 are
                // read without that check.
                attachments += AttachmentEntity(
                    id = stmt.Z1(0),
                    sourceUrl = stmt.takeIf { !it.isNull(1) }?.Z1(1),
                    previewUrl = stmt.Z1(2),
                    srcURL = stmt.takeIf { !it.isNull(3) }?.Z1(3),
                    size = stmt.takeIf { !it.isNull(4) }?.getLong(4),
                    imgSize = deserializeList(stmt.takeIf { !it.isNull(5) }?.Z1(5))
                )
            }
            return attachments
        } finally {
            stmt.close()
        }
    }

}
