// Stand-in: Room's file facade androidx.room.util.CursorUtil (Room 2.8, served), which Kotlin
// callers can't name; the generated DAOs call it by that name. Each member hands on to the served
// top-level function of androidx.room.util, for a SQLiteStatement or a Cursor.
package androidx.room.util.lowered

import android.database.Cursor
import androidx.sqlite.SQLiteStatement

object CursorUtil {
    @JvmStatic fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)

    @JvmStatic fun getColumnIndex(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndex(statement, name)

    @JvmStatic fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(cursor, name)

    @JvmStatic fun getColumnIndex(cursor: Cursor, name: String): Int =
        androidx.room.util.getColumnIndex(cursor, name)
}
