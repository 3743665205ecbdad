/*
 * One function object whose constructor-chosen code c decides which of many unrelated one-argument
 * actions invoke runs. The argument is cast to the type each case expects, and the result is
 * returned as Any?. Cases 18 to 22 run SQL on a connection and close the statement in a finally
 * block, so it is closed even when stepping throws. Cases 10 and 13 build ContentTransform values
 * for animated content, and the other cases mainly check the argument's type and return Unit or a
 * fixed value.
 */
package androidx.compose.animation.core


import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.Z1
import androidx.sqlite.I
import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.animation.b
import androidx.compose.ui.layout.LayoutCoordinates
import com.fenlavel.avatars.AvatarType
import com.fenlavel.conversation.ui.components.lightbox.TransformState
import com.fenlavel.database.persistent.chat.FullyReadMarkerDaoImpl
import com.fenlavel.database.persistent.chat.FullyReadMarkerEntity
import com.fenlavel.database.persistent.chat.FullyReadMarkerLocalState
import com.fenlavel.database.persistent.chat.FullyReadMarkerSendState
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2

/**
 * Lambdas of several unrelated call sites sharing one class; [c] selects which one runs.
 */
class i2_2(@JvmField val c: Int) : (Any?) -> Any? {

    /**
     * The DAO argument is never stored. An instance built this way always runs case 19, the
     * pending FullyReadMarker query.
     */
    constructor(dao: FullyReadMarkerDaoImpl) : this(19)

    /**
     * Each case casts o1 to the type its caller passes, so a wrong type throws ClassCastException.
     * Cases 0, 2, 3, 6, 7 and 24 up are library lambdas (i2_2Library.kt).
     */
    override fun invoke(o1: Any?): Any? {
        // Codes with no branch fall to the else arm and throw IllegalArgumentException instead of
        // returning a value.
        return when (c) {
            1 -> {
                // The cast is the only effect. It throws for a non-Offset argument, and otherwise
                // the result is Unit.
                o1 as androidx.compose.ui.geometry.Offset
                Unit
            }
            4 -> {
                androidx.compose.ui.semantics.z_2.n(o1 as androidx.compose.ui.semantics.c0_2, 0)
                Unit
            }
            5 -> {
                o1 as androidx.compose.ui.semantics.c0_2
                Unit
            }
            // Steps through every row and keeps column 0 narrowed to Int. The set drops
            // duplicates, so rows 3, 3, 5 give {3, 5}, and no rows give an empty set.
            8 -> {
                val statement = o1 as androidx.sqlite.SQLiteStatement
                buildSet {
                    while (statement.D2()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            // Yields only the method name of the given stack frame and drops its class, file and
            // line.
            9 -> (o1 as StackTraceElement).methodName
            10 -> {
                o1 as androidx.compose.animation.f_2<*>
                // With flag bit 4, i_2.d keeps 220 and 90 and only fills in FastOutSlowInEasing.
                // So the enter specs run 220 ms after a 90 ms delay.
                val enter = EnterExitTransitionKt.f(i_2.d<Float>(220, 90, null, 4), 2)
                    .b(EnterExitTransitionKt.h(i_2.d<Float>(220, 90, null, 4), 0.22f, 0L, 4))
                // Flag 6 sets bits 2 and 4, so the exit spec is 90 ms with delay 0 and
                // FastOutSlowInEasing. The exit ends at 90 ms, exactly when the delayed enter
                // starts, and the enter ends at 310 ms.
                val exit = EnterExitTransitionKt.g(i_2.d<Float>(90, 0, null, 6), 2)
                androidx.compose.animation.ContentTransform(enter, exit)
            }
            11, 23 -> throw IllegalArgumentException("i2_2: cases 11 and 23 are built by nothing (i2_2Unbuilt.kt)")
            12 -> {
                (o1 as androidx.compose.ui.graphics.GraphicsLayerScope).compositingStrategy = androidx.compose.ui.graphics.CompositingStrategy.Offscreen
                Unit
            }
            13 -> {
                val scope = o1 as androidx.compose.animation.f_2<*>
                // A transform is built only when d() and g() are both URLAvatar and their
                // avatarUrl values differ. Any other pair, including two null URLs, gets None for
                // enter and exit.
                if (scope.d() is AvatarType.URLAvatar && scope.g() is AvatarType.URLAvatar) {
                    val initialUrl = (scope.d() as? AvatarType.URLAvatar)?.avatarUrl
                    val targetUrl = (scope.g() as? AvatarType.URLAvatar)?.avatarUrl
                    if (initialUrl != targetUrl) {
                        return androidx.compose.animation.ContentTransform(
                            EnterExitTransitionKt.f(null, 3),
                            EnterExitTransitionKt.g(null, 3)
                        )
                    }
                }
                androidx.compose.animation.ContentTransform(androidx.compose.animation.EnterTransition.None, androidx.compose.animation.ExitTransition.None)
            }
            14 -> {
                val state = o1 as TransformState
                val offset = state.offset
                val x = offset.x
                val y = offset.y
                // The component order is x, y, scale, toggledPercent. Any code that turns this
                // vector back into a TransformState must read the components in that same order.
                AnimationVector4D(x, y, state.scale, state.toggledPercent)
            }
            15 -> {
                o1 as LayoutCoordinates
                Unit
            }
            16 -> {
                o1 as MessageEntity
                Unit
            }
            17 -> {
                o1 as Set<*>
                // Returns true for every Set, empty or not. Only a non-Set argument fails, at the
                // cast.
                true
            }
            18 -> {
                val connection = o1 as androidx.sqlite.SQLiteConnection
                // Removes every row of LocalBridgeState, since there is no WHERE clause.
                val statement = connection.G2("DELETE FROM LocalBridgeState")
                try {
                    statement.D2()
                } finally {
                    statement.close()
                }
                Unit
            }
            19 -> {
                val connection = o1 as androidx.sqlite.SQLiteConnection
                val statement = connection.G2("SELECT * FROM FullyReadMarker WHERE local_state = 'PENDING'")
                try {
                    val roomIdIndex = db_2.G(statement, "roomId")
                    val eventIdIndex = db_2.G(statement, "eventId")
                    val orderIndex = db_2.G(statement, "order")
                    val timestampIndex = db_2.G(statement, "timestamp")
                    val updatedAtIndex = db_2.G(statement, "updatedAt")
                    val echoSetExplicitlyIndex = db_2.G(statement, "echoSetExplicitly")
                    val localStateIndex = db_2.G(statement, "local_state")
                    val localMarksAsUnreadIndex = db_2.G(statement, "local_marksAsUnread")
                    val result = ArrayList<FullyReadMarkerEntity>()
                    while (statement.D2()) {
                        val roomId = statement.Z1(roomIdIndex)
                        val eventId = statement.Z1(eventIdIndex)
                        // order and timestamp are nullable and are read as null when the column is
                        // NULL. updatedAt is always read as a Long.
                        val order = if (statement.isNull(orderIndex)) null else statement.getLong(orderIndex)
                        val timestamp = if (statement.isNull(timestampIndex)) null else statement.getLong(timestampIndex)
                        val updatedAt = statement.getLong(updatedAtIndex)
                        // The flag is stored as an integer, and any nonzero value means true, so 2
                        // reads as true and 0 as false.
                        val echoSetExplicitly = statement.getLong(echoSetExplicitlyIndex).toInt() != 0
                        // The embedded local state is absent only when all of its columns are null
                        val localState = if (statement.isNull(localStateIndex) && statement.isNull(localMarksAsUnreadIndex)) {
                            null
                        } else {
                            val sendState: FullyReadMarkerSendState =
                                FullyReadMarkerSendState.valueOf(statement.Z1(localStateIndex))
                            val marksAsUnread = statement.getLong(localMarksAsUnreadIndex).toInt() != 0
                            FullyReadMarkerLocalState(sendState, marksAsUnread)
                        }
                        result.add(
                            FullyReadMarkerEntity(roomId, eventId, order, timestamp, updatedAt, echoSetExplicitly, localState)
                        )
                    }
                    // An empty match gives an empty list, not null.
                    result
                } finally {
                    statement.close()
                }
            }
            20 -> {
                val connection = o1 as androidx.sqlite.SQLiteConnection
                // Rows arrive sorted by title. The constructor takes the columns in their order.
                val statement = connection.G2("SELECT * FROM RoomLabels ORDER BY title")
                try {
                    val labelIdIndex = db_2.G(statement, "labelId")
                    val titleIndex = db_2.G(statement, "title")
                    val createdAtIndex = db_2.G(statement, "createdAt")
                    val showInInboxIndex = db_2.G(statement, "showInInbox")
                    val result = ArrayList<RoomLabelEntity>()
                    while (statement.D2()) {
                        val labelId = statement.Z1(labelIdIndex)
                        val title = statement.Z1(titleIndex)
                        val createdAt = statement.getLong(createdAtIndex)
                        // Stored as an integer, where any nonzero value means true.
                        val showInInbox = statement.getLong(showInInboxIndex).toInt() != 0
                        result.add(RoomLabelEntity(labelId, title, createdAt, showInInbox))
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val connection = o1 as androidx.sqlite.SQLiteConnection
                val statement = connection.G2("SELECT EXISTS(SELECT 1 FROM Rooms WHERE (pendingRoomStateFixupMask & ?) != 0)")
                try {
                    // The single placeholder gets 8, so a room matches when its mask has that bit
                    // set. Mask 12 gives 12 & 8 = 8, which matches, while mask 4 gives 0, which
                    // does not.
                    statement.I(1, 8L)
                    // EXISTS yields one row holding 0 or 1. The false branch covers the case where
                    // stepping returns no row at all.
                    if (statement.D2()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }
            22 -> {
                val connection = o1 as androidx.sqlite.SQLiteConnection
                val statement = connection.G2("DELETE FROM Messages WHERE timelineId != \"\"")
                try {
                    statement.D2()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> throw IllegalArgumentException("i2_2: case $c is a library lambda (i2_2Library.kt)")
        }
    }
}
