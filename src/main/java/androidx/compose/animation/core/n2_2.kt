/*
 * Packs many small unrelated one-argument functions into one class, chosen by the integer c fixed
 * at construction. Each invoke call runs only the branch for that c, with no shared state between
 * calls. The branches include Compose drawing and semantics calls, a JSON builder setup, a
 * keyframe content transform, grid span and string helpers, and SQLite statements run on a given
 * connection. Every database branch closes its prepared statement in a finally block, so the
 * statement is released even when stepping throws.
 */
package androidx.compose.animation.core


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.sqlite.SQLiteConnection
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.core.changes.LabelChangeSource
import com.fenlavel.database.persistent.bridges.NetworkVisibilitySettings
import com.fenlavel.database.persistent.bridges.RoomWithRemoteStates
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.messages.describeRowCount
import com.google.android.gms.internal.mlkit_vision_label.db_2
import kotlinx.serialization.json.JsonBuilder
import androidx.compose.ui.input.pointer.PointerEvent

/**
 * Dispatches on c. Each case casts input to the type it expects and throws ClassCastException on
 * any other type; a c outside 0..28 falls to the else branch. Cases 0, 2, 8 and 9 are library
 * lambdas (n2_2Library.kt).
 */
class n2_2(@JvmField val c: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (c) {
            1 -> {
                (input as androidx.compose.ui.graphics.drawscope.ContentDrawScope).drawContent()
                return Unit
            }
            // Cases 3, 4, 15 and 28 only check the argument's type, failing with
            // ClassCastException on a mismatch. Apart from that check they have no effect on the
            // input, and each returns a fixed result.
            3 -> {
                input as androidx.compose.ui.layout.Placeable.PlacementScope
                return Unit
            }
            4 -> {
                input as androidx.compose.ui.layout.Placeable.PlacementScope
                return Unit
            }
            5 -> {
                androidx.compose.ui.semantics.z_2.n(input as androidx.compose.ui.semantics.c0_2, 0)
                return Unit
            }
            6 -> {
                androidx.compose.ui.semantics.z_2.e(input as androidx.compose.ui.semantics.c0_2)
                return Unit
            }
            7 -> {
                androidx.compose.ui.semantics.z_2.s(input as androidx.compose.ui.semantics.c0_2)
                return Unit
            }
            10, 11, 20 -> throw IllegalArgumentException("n2_2: cases 10, 11 and 20 are built by nothing (n2_2Unbuilt.kt)")
            12 -> {
                val messageEntity = input as MessageEntity
                return messageEntity.originalId
            }
            13 -> {
                val str = input as String
                return str
            }
            // Turns on pretty printing with a two-space indent for the kotlinx.serialization JSON
            // builder being configured.
            14 -> {
                val builder = input as JsonBuilder
                builder.prettyPrint = true
                builder.prettyPrintIndent = "  "
                return Unit
            }
            15 -> {
                input as NavigationRoute
                return Unit
            }
            16 -> {
                input as androidx.compose.animation.f_2<*>
                // Incoming content fades in over 150 ms; outgoing content stays until the last millisecond.
                val enterKeyframes = KeyframesSpec.KeyframesSpecConfig<Float>()
                enterKeyframes.durationMillis = 150
                val zero = 0.0f
                with(enterKeyframes) { zero at 0 }
                val one = 1.0f
                with(enterKeyframes) { one at 149 }
                with(enterKeyframes) { one at 150 }
                // The fade-in reaches full opacity at 149 ms and holds it through 150 ms, so both
                // transitions share the same 150 ms length.
                val enter = EnterExitTransitionKt.f(KeyframesSpec(enterKeyframes), 2)
                val exitKeyframes = KeyframesSpec.KeyframesSpecConfig<Float>()
                exitKeyframes.durationMillis = 150
                with(exitKeyframes) { one at 0 }
                with(exitKeyframes) { one at 149 }
                with(exitKeyframes) { zero at 150 }
                val exit = EnterExitTransitionKt.g(KeyframesSpec(exitKeyframes), 2)
                return androidx.compose.animation.ContentTransform(enter, exit)
            }
            // Integer division truncates toward zero, for example 10 gives 2 and -5 gives -1.
            17 -> return (input as Int) / 4
            18 -> {
                // Builds a text label from the room's id and relatedChatId; a null relatedChatId
                // appears as the text "null" through string concatenation.
                val roomWithRemoteStates = input as RoomWithRemoteStates
                val room: BeeperRoomEntity = roomWithRemoteStates.room
                return room.roomId + "(relatedChatId=" + room.relatedChatId + ")"
            }
            19 -> return (input as Pair<*, *>).first
            21 -> {
                // Returns a span equal to maxLineSpan, so the item fills an entire line of the
                // lazy grid.
                val scope = input as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
                val span = scope.maxLineSpan
                return androidx.compose.foundation.lazy.grid.GridItemSpan(span)
            }
            22 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM NetworkVisibilitySettings")
                try {
                    // Column indices are looked up by name once, before the row loop, and then
                    // reused for every row. An empty table yields an empty list.
                    val keyIndex = db_2.G(statement, "key")
                    val visibilityIndex = db_2.G(statement, "visibility")
                    val settings = ArrayList<NetworkVisibilitySettings>()
                    while (statement.step()) {
                        val key = statement.getText(keyIndex)
                        val visibility = statement.getText(visibilityIndex)
                        settings.add(NetworkVisibilitySettings(key, visibility))
                    }
                    return settings
                } finally {
                    statement.close()
                }
            }
            23 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("DELETE FROM MutedRoomsEntity")
                try {
                    // A single step executes the DELETE, which removes every row and returns no
                    // result rows.
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            24 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("DELETE FROM ImagePackGlobalSelection")
                try {
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            25 -> {
                val connection = input as SQLiteConnection
                // The bitwise OR sets the value-2 bit without clearing others, so running it again
                // changes nothing. Rows whose bridgeName is null, empty or the single excluded
                // name are left as they are.
                val statement = connection.prepare("\n        UPDATE Rooms\n        SET pendingRoomStateFixupMask = pendingRoomStateFixupMask | 2\n        WHERE bridgeName IS NOT NULL AND bridgeName != '' AND bridgeName != 'beeper'\n    ")
                try {
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            26 -> {
                val connection = input as SQLiteConnection
                // Groups messages by roomId and keeps the largest count. An empty messages table
                // produces no group, so step returns false and the result is null.
                val statement = connection.prepare("select count(*) cnt from messages group by roomId order by cnt desc limit 1")
                try {
                    return if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            // Upper-cases the first character of the matched text, so a match "abc" gives 'A'. An
            // empty match makes first() throw NoSuchElementException.
            27 -> return Character.toUpperCase((input as MatchResult).value.first())
            28 -> {
                // The Int cast only validates the argument, and the same constant item key is
                // returned for any index.
                input as Int
                return "merge_chats_suggestion_item"
            }
            else -> return describeRowCount(input as List<*>)
        }
    }
}
