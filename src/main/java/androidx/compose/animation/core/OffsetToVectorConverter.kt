/*
 * Packs several unrelated one-argument functions into q2_2 and picks the body by c: placement and
 * semantics callbacks, AnimatedContent transforms and SQLite queries. Each case casts its argument
 * to the type it needs, so a wrong argument type throws ClassCastException. Unlisted values of c
 * throw IllegalArgumentException.
 */
package androidx.compose.animation.core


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
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.core.changes.Change
import com.fenlavel.database.persistent.notification.DisabledNotificationsForAccount
import com.google.android.gms.internal.mlkit_vision_label.db_2
import math.MathUtils
import androidx.sqlite.SQLiteConnection
import androidx.compose.ui.unit.Density

// Several single-argument lambdas share this class; c selects which body runs.
class q2_2(@JvmField val c: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (c) {
            // Cases 1 and 24 only check the argument type and return Unit.
            1 -> {
                o as androidx.compose.ui.layout.Placeable.PlacementScope
                Unit
            }
            // Returns an empty list whatever the Int is.
            3 -> {
                o as Int
                emptyList<Any?>()
            }
            6 -> {
                androidx.compose.ui.semantics.z_2.s(o as androidx.compose.ui.semantics.c0_2)
                Unit
            }
            7 -> {
                val receiver = o as androidx.compose.ui.semantics.c0_2
                // Marks the receiving semantics node as a selectable group.
                receiver[SemanticsProperties.SelectableGroup] = Unit
                Unit
            }
            13, 14, 15, 18, 25 -> throw IllegalArgumentException("q2_2: cases 13, 14, 15, 18, 25 are built by nothing (OffsetToVectorConverterUnbuilt.kt)")
            // Integer division truncates toward zero: 10 gives 2 and -7 gives -1.
            16 -> (o as Int) / 4
            17 -> {
                val scope = o as androidx.compose.animation.f_2<*>
                // The slide and fade specs are built from the same 300 and 0 arguments, and enter
                // and exit share slideDirection(1).
                val slideSpec = i_2.d<androidx.compose.ui.unit.IntOffset>(300, 0, null, 6)
                val fadeSpec = i_2.d<Float>(300, 0, null, 6)
                val enter = scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(1), slideSpec)
                    .b(EnterExitTransitionKt.f(fadeSpec, 2))
                val exit = scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(1), slideSpec)
                    .b(EnterExitTransitionKt.g(fadeSpec, 2))
                androidx.compose.animation.ContentTransform(enter, exit)
            }
            19 -> {
                o as androidx.compose.animation.f_2<*>
                // Both sides pass null with 3, where cases 17 and 20 pass a spec with 2.
                val enter = EnterExitTransitionKt.f(null, 3)
                val exit = EnterExitTransitionKt.g(null, 3)
                androidx.compose.animation.ContentTransform(enter, exit)
            }
            20 -> {
                o as androidx.compose.animation.f_2<*>
                // Enter and exit get different spec arguments: 220 and 90 for enter, 90 and 0 for
                // exit.
                val enter = EnterExitTransitionKt.f(i_2.d<Float>(220, 90, null, 4), 2)
                val exit = EnterExitTransitionKt.g(i_2.d<Float>(90, 0, null, 6), 2)
                androidx.compose.animation.ContentTransform(enter, exit)
            }
            21 -> {
                val connection = o as SQLiteConnection
                // Counts senders that have a contact name or an avatar URL. No result row gives 0,
                // and toInt keeps only the low 32 bits of the count.
                val statement = connection.prepare("SELECT COUNT(*) FROM sender WHERE (contactDisplayName IS NOT NULL) OR (contactAvatarUrl IS NOT NULL)")
                try {
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            22 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM DisabledNotificationsForAccount")
                try {
                    // Column positions are looked up once by name, before the row loop.
                    val bridgeKeyIndex = db_2.G(statement, "bridgeKey")
                    val accountIdIndex = db_2.G(statement, "accountId")
                    val result = ArrayList<DisabledNotificationsForAccount>()
                    // Builds one DisabledNotificationsForAccount per row; an empty table yields an
                    // empty list.
                    while (statement.step()) {
                        val bridgeKey = statement.getText(bridgeKeyIndex)
                        val accountId = statement.getText(accountIdIndex)
                        result.add(DisabledNotificationsForAccount(bridgeKey, accountId))
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            23 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("SELECT COUNT(*) FROM Messages WHERE lastEditionId IS NOT NULL")
                try {
                    // Unlike case 21, the count stays a Long.
                    if (statement.step()) statement.getLong(0) else 0L
                } finally {
                    statement.close()
                }
            }
            24 -> {
                o as Int
                Unit
            }
            else -> throw IllegalArgumentException("q2_2: case $c is a library lambda (OffsetToVectorConverterLibrary.kt)")
        }
    }
}
