/*
 * Runs one of several unrelated single-argument functions, chosen by the constructor index c.
 * These include semantics setters on a c0_2 receiver, animated-content transforms, string
 * formatters, and SQL helpers that run a statement on a passed connection. Each connection branch
 * closes the statement returned by G2 in a finally block, so it is released even when stepping or
 * reading throws. Case 8 and unlisted indexes throw IllegalArgumentException; only c is stored, so
 * one instance always runs the same branch.
 */
package androidx.compose.animation.core


import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideDirection
import androidx.compose.animation.b
import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.ui.semantics.SemanticsProperties

import com.fenlavel.database.persistent.messages.LatestMergedRoomActivity
import com.fenlavel.chat.booper.inbox.viewmodel.InboxEntry

import androidx.sqlite.SQLiteConnection

// Several small functions behind one class; [c] selects which one runs.
class i1_2(@JvmField val c: Int) : (Any?) -> Any? {

   override fun invoke(o: Any?): Any? {
      return when (c) {
         // The Int is only cast; the result is always null.
         2 -> {
            o as Int
            null
         }
         3 -> {
            val receiver = o as androidx.compose.ui.semantics.c0_2
            // Marks the receiver as a selectable group by setting the SelectableGroup property to
            // Unit.
            receiver[SemanticsProperties.SelectableGroup] = Unit
            Unit
         }
         4 -> {
            androidx.compose.ui.semantics.z_2.e(o as androidx.compose.ui.semantics.c0_2)
            Unit
         }
         5 -> {
            o as androidx.compose.ui.semantics.c0_2
            Unit
         }
         6 -> {
            androidx.compose.ui.semantics.z_2.s(o as androidx.compose.ui.semantics.c0_2)
            Unit
         }
         8 -> throw IllegalArgumentException("i1_2: case 8 is built by nothing (i1_2Unbuilt.kt)")
         9 -> {
            // Cases 9 and 17 build the same transform from fixed arguments and never read the
            // scope.
            o as androidx.compose.animation.f_2<*>
            androidx.compose.animation.ContentTransform(EnterExitTransitionKt.f(null, 3), EnterExitTransitionKt.g(null, 3))
         }
         // Elements are joined through their string forms with single spaces. An empty list gives
         // "", and ["a", 1] gives "a 1".
         10 -> (o as List<*>).joinToString(" ")
         11 -> {
            val scope = o as androidx.compose.animation.f_2<*>
            // Direction 0 is chosen only when the target state exceeds the initial state, after
            // both are truncated by toInt. For example, 1 to 3 picks 0, while 2.2 to 2.7 compares
            // 2 with 2 and keeps 1. Enter and exit use the same direction.
            var direction = 1
            if ((scope.targetState as Number).toInt() > (scope.initialState as Number).toInt()) {
               direction = 0
            }
            val spec = i_2.d<androidx.compose.ui.unit.IntOffset>(300, 0, null, 6)
            val plusSpec = i_2.d<Float>(300, 0, null, 6)
            val enter = scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(direction), spec)
               .b(EnterExitTransitionKt.f(plusSpec, 2))
            val exit = scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(direction), spec)
               .b(EnterExitTransitionKt.g(plusSpec, 2))
            androidx.compose.animation.ContentTransform(enter, exit)
         }
         12 -> {
            // Any string is accepted and the result is always true.
            o as String
            true
         }
         13 -> {
            val connection = o as SQLiteConnection
            // Resets userDismissed to 0 on every row; no parameters are bound.
            val statement = connection.G2("UPDATE BridgeAccountState SET userDismissed = 0")
            try {
               statement.D2()
            } finally {
               statement.close()
            }
            Unit
         }
         14 -> {
            val connection = o as SQLiteConnection
            val statement = connection.G2("SELECT EXISTS(SELECT 1 FROM RoomLabels LIMIT 1)")
            val exists = try {
               if (statement.D2()) {
                  // EXISTS yields one row holding 0 or 1, which is normalized here. The result is
                  // true only when RoomLabels has at least one row, and a missing row also counts
                  // as false.
                  if (statement.getLong(0).toInt() == 0) 0 else 1
               } else {
                  0
               }
            } finally {
               statement.close()
            }
            exists != 0
         }
         15 -> {
            val connection = o as SQLiteConnection
            val statement = connection.G2("SELECT COUNT(*) FROM Messages")
            try {
               // COUNT(*) returns a single row, so the 0 fallback applies only if no row is read.
               if (statement.D2()) statement.getLong(0).toInt() else 0
            } finally {
               statement.close()
            }
         }
         16 -> {
            // Every entry maps to the empty string.
            o as InboxEntry
            ""
         }
         17 -> {
            o as androidx.compose.animation.f_2<*>
            androidx.compose.animation.ContentTransform(EnterExitTransitionKt.f(null, 3), EnterExitTransitionKt.g(null, 3))
         }
         18 -> {
            // A null activity falls through to "not_found". Otherwise the early return leaves
            // invoke with "room=" plus the roomId, so roomId "abc" gives "room=abc".
            val activity = o as LatestMergedRoomActivity?
            if (activity != null) {
               val text = "room=" + activity.roomId
               if (text != null) {
                  return text
               }
            }
            "not_found"
         }
         // A null Int concatenates as "targets=null", and 4 gives "targets=4".
         19 -> "targets=" + (o as Int?)
         else -> throw IllegalArgumentException("i1_2: case $c is a library lambda (i1_2Library.kt)")
      }
   }
}
