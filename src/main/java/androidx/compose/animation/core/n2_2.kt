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
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerEditText
import com.fenlavel.core.changes.LabelChangeSource
import com.fenlavel.core.changes.LocalLabelingChange
import com.fenlavel.database.persistent.bridges.NetworkVisibilitySettings
import com.fenlavel.database.persistent.bridges.RoomWithRemoteStates
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.messages.describeRowCount
import com.google.android.gms.internal.mlkit_vision_label.db_2
import kotlinx.serialization.json.JsonBuilder
import pointer.PointerEvent
import shapes.BubbleShape
import style.IntStyle
import style.TextMode

/**
 * Dispatches on c. Each case casts input to the type it expects and throws ClassCastException on
 * any other type; a c outside 0..28 falls to the else branch.
 */
class n2_2(@JvmField val c: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (c) {
            0 -> {
                // Two floats packed into the high and low 32 bits.
                val packedValue = (input as PointerEvent).packedValue
                // The mask 4294967295L keeps the low 32 bits. Example: 0x3F800000_40000000 gives
                // (1.0, 2.0).
                return l_2(Float.fromBits((packedValue shr 32).toInt()), Float.fromBits((packedValue and 4294967295L).toInt()))
            }
            1 -> {
                (input as androidx.compose.ui.graphics.drawscope.b_2).L1()
                return Unit
            }
            2 -> return androidx.compose.foundation.c2_2(input as Int)
            3 -> {
                // The cast only checks the type; the value itself is unused.
                input as androidx.compose.ui.layout.n1_2.a_2
                return Unit
            }
            4 -> {
                input as androidx.compose.ui.layout.n1_2.a_2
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
            8 -> return IntStyle(input as Int)
            9 -> {
                val list = input as List<Any>
                val first: Any? = list[0]
                val saver = androidx.compose.ui.text.d0_2.e
                // A false or null first element yields a null kind, so the `!!` below then throws;
                // the flag must also be non-null.
                val kind: TextMode.Kind? = if (first == false || first == null) {
                    null
                } else {
                    (saver.d as (Any) -> Any?).invoke(first) as TextMode.Kind?
                }
                val kindValue = kind!!.value
                val flag = list[1] as Boolean?
                return TextMode(kindValue, flag!!)
            }
            10 -> return AvatarShape.fromBubbleShape(input as BubbleShape)
            11 -> {
                val incoming = input as Set<LabelChangeSource>
                // An empty set gives false.
                return incoming.any { it is LocalLabelingChange }
            }
            12 -> {
                val messageEntity = input as MessageEntity
                return messageEntity.originalId
            }
            13 -> {
                val str = input as String
                return str
            }
            14 -> {
                val builder = input as JsonBuilder
                builder.prettyPrint = true
                // Indents nested JSON with two spaces per level.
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
                val enterKeyframes = t0_2.b_2<Float>()
                enterKeyframes.a = 150
                val zero = 0.0f
                enterKeyframes.a(0, zero)
                val one = 1.0f
                // Keyframes at 149 and 150 both hold 1, so the enter curve is flat for its last
                // millisecond.
                enterKeyframes.a(149, one)
                enterKeyframes.a(150, one)
                val enter = EnterExitTransitionKt.f(t0_2(enterKeyframes), 2)
                val exitKeyframes = t0_2.b_2<Float>()
                exitKeyframes.a = 150
                exitKeyframes.a(0, one)
                exitKeyframes.a(149, one)
                exitKeyframes.a(150, zero)
                val exit = EnterExitTransitionKt.g(t0_2(exitKeyframes), 2)
                return androidx.compose.animation.p_2(enter, exit)
            }
            // Integer division truncates toward zero: 10 gives 2 and -5 gives -1.
            17 -> return (input as Int) / 4
            18 -> {
                val roomWithRemoteStates = input as RoomWithRemoteStates
                val room: BeeperRoomEntity = roomWithRemoteStates.room
                // Example: roomId "r1" with relatedChatId "r2" gives "r1(relatedChatId=r2)".
                return room.roomId + "(relatedChatId=" + room.relatedChatId + ")"
            }
            19 -> return (input as Pair<*, *>).first
            20 -> {
                val messageComposerEditText = input as MessageComposerEditText
                // Removing both listeners drops the references this view held to them.
                messageComposerEditText.setOnClickListener(null)
                messageComposerEditText.setOnEditorActionListener(null)
                return Unit
            }
            21 -> {
                val scope = input as androidx.compose.foundation.lazy.grid.w_2
                val span = io.sentry.config.b_2.g(scope.a())
                return androidx.compose.foundation.lazy.grid.c_2(span)
            }
            22 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM NetworkVisibilitySettings")
                try {
                    // Column indices are looked up by name once, before stepping through rows.
                    val keyIndex = db_2.G(statement, "key")
                    val visibilityIndex = db_2.G(statement, "visibility")
                    val settings = ArrayList<NetworkVisibilitySettings>()
                    // Each step returning true is one row; an empty table yields an empty list.
                    while (statement.step()) {
                        val key = statement.getText(keyIndex)
                        val visibility = statement.getText(visibilityIndex)
                        settings.add(NetworkVisibilitySettings(key, visibility))
                    }
                    return settings
                } finally {
                    // The statement is closed even when step or a read throws.
                    statement.close()
                }
            }
            23 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("DELETE FROM MutedRoomsEntity")
                try {
                    // A single step executes the DELETE; it returns Unit whether or not any rows
                    // were removed.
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
                // The OR sets bit 2 and keeps other bits, so a mask of 1 becomes 3. Rows whose
                // bridgeName is null, empty or 'beeper' are left unchanged.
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
                // Yields the largest message count of any one room; with no messages there is no
                // row, so the result is null.
                val statement = connection.prepare("select count(*) cnt from messages group by roomId order by cnt desc limit 1")
                try {
                    return if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            27 -> return Character.toUpperCase(kotlin.text.t_2.d1((input as kotlin.text.j).value))
            28 -> {
                input as Int
                // The Int is only type-checked; every value maps to the same key.
                return "merge_chats_suggestion_item"
            }
            else -> return describeRowCount(input as List<*>)
        }
    }
}
