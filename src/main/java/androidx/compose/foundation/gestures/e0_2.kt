/*
 * Bundles several one-argument functions in one class, and the constructor value c picks which
 * branch invoke runs. Each branch casts p1 to its expected type first, so an argument of the wrong
 * type throws ClassCastException before any work is done.
 */
package androidx.compose.foundation.gestures

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.PollResponseEntity

/**
 * Each value of c selects one branch of invoke. Any c outside 0..27 was ChatPreviewDao2's read of
 * the ChatPreview table (e0_2ChatPreviewDao2.kt).
 */
class e0_2(val c: Int) : Function1<Any?, Any?> {


    override fun invoke(p1: Any?): Any? {
        return when(c) {
            5 -> {
                val config = p1 as io.ktor.client.plugins.UserAgentConfig
                // The same fixed string is assigned on every call, overwriting any earlier value
                // of config.agent.
                config.agent = "WhatsApp/2"
                Unit
            }
            6 -> {
                // The cast only checks that p1 is an Int, and the same label is returned for every
                // value.
                p1 as Int
                "inbox_list_item"
            }
            7 -> {
                val entry = p1 as Map.Entry<*, *>
                entry.key
            }
            8 -> {
                val room = p1 as BeeperRoomEntity
                room.roomId
            }
            // Integer division truncates toward zero, so 7 gives 1 and -7 gives -1.
            9 -> (p1 as Int) / 4
            10 -> {
                p1 as String
                Unit
            }
            11 -> {
                val response = p1 as PollResponseEntity
                response.responseId
            }
            12 -> {
                val scope = p1 as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
                val span = scope.maxLineSpan
                androidx.compose.foundation.lazy.grid.GridItemSpan(span)
            }
            13 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // Returns table names in ascending order, leaving out SQLite's own tables, Room's
                // master table, android_metadata and any name with FTS after its first character,
                // because _ in LIKE matches any one character.
                val statement = connection.prepare("\n        SELECT name\n        FROM sqlite_master\n        WHERE type = 'table'\n          AND name NOT LIKE 'sqlite_%'\n          AND name NOT LIKE '%_FTS%'\n          AND name != 'room_master_table'\n          AND name != 'android_metadata'\n        ORDER BY name\n        ")
                try {
                    val names = ArrayList<String>()
                    while (statement.step()) {
                        names.add(statement.getText(0))
                    }
                    names
                } finally {
                    statement.close()
                }
            }
            27 -> {
                // ':' is the character right after '9', so this is true only for the ASCII digits
                // 0 through 9.
                val charValue = p1 as Char
                '0' <= charValue && charValue < ':'
            }
            0, 1, 2, 3, 4, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26 -> throw IllegalArgumentException("e0_2: case $c is a library lambda (e0_2Library.kt)")
            else -> throw IllegalArgumentException("e0_2: case $c is ChatPreviewDao2's (e0_2ChatPreviewDao2.kt)")
        }
    }

}
