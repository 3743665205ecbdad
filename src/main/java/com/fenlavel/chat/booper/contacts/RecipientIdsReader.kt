/*
 * Reads "recipient_ids" and splits it on single spaces, so "3 7" gives ["3", "7"]. A null column
 * gives null.
 */
package com.fenlavel.chat.booper.contacts

import android.database.Cursor
import com.fenlavel.extensions.getStringOrNull

object RecipientIdsReader : (Cursor) -> List<String>? {
    override fun invoke(cursor: Cursor): List<String>? {
        return cursor.getStringOrNull("recipient_ids")?.split(" ")
    }
}
