package com.fenlavel.chat.booper.contacts

import android.database.Cursor
import dbutil.getString

object RecipientIdsReader : (Cursor) -> List<String>? {
    override fun invoke(cursor: Cursor): List<String>? {
        // Splits on single spaces, so "1 2" gives ["1","2"] and a double space yields an empty
        // entry.
        return cursor.getString("recipient_ids")?.split(" ")
    }
}
