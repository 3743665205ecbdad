package util

import android.database.Cursor
import com.fenlavel.extensions.columnIndexOf
import com.fenlavel.extensions.getStringOrNull

/**
 * Column reads by name for the contact fetchers (a missing column is logged by columnIndexOf).
 */
object CursorHelper {
    fun getLong(cursor: Cursor, columnName: String): Long = cursor.getLong(cursor.columnIndexOf(columnName))

    fun getString(cursor: Cursor, columnName: String): String? = cursor.getStringOrNull(columnName)
}
