/*
 * Reads the "address" column of the cursor's current row as a nullable string, using
 * getStringOrNull.
 */
package com.fenlavel.chat.booper.contacts

import android.database.Cursor
import com.fenlavel.extensions.getStringOrNull

object AddressColumnReader : (Cursor) -> String? {
    override fun invoke(cursor: Cursor): String? {
        return cursor.getStringOrNull("address")
    }
}
