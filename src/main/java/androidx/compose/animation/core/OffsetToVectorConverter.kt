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
import collections.CollectionUtils
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.core.changes.Change
import com.fenlavel.database.persistent.notification.DisabledNotificationsForAccount
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.xg_2
import com.materialkolor.scheme.DynamicScheme
import json.JsonValue
import math.MathUtils
import results.ResultEvent
import search.SearchResult
import signals.Signal
import sqlite.SQLiteConnection
import unit.Density
import unit.IntOffset
import v2.SavedValue

// Several single-argument lambdas share this class; c selects which body runs.
class q2_2(@JvmField val c: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (c) {
            0 -> {
                val vector = o as l_2
                // Rounded x in the high 32 bits, rounded y in the low 32 bits.
                val packed = (Math.round(vector.a).toLong() shl 32) or (Math.round(vector.b).toLong() and 0xffffffffL)
                // For example, x 1.6 and y -2.4 round to 2 and -2. The mask stops -2's sign bits
                // from covering x, which gives 0x00000002_FFFFFFFE.
                IntOffset(packed)
            }
            1 -> {
                o as androidx.compose.ui.layout.n1_2.a_2
                Unit
            }
            2 -> {
                val vector = o as n_2
                val first = vector.a
                val second = vector.b
                val third = vector.c
                val high = second.toRawBits().toLong()
                // The bits of second fill the high half and the bits of third fill the low half.
                // The mask keeps a negative third, whose Int bits sign-extend, from overwriting
                // second.
                val packed = (third.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
                val fourth = vector.d
                androidx.compose.foundation.gestures.o_2(first, fourth, packed)
            }
            3 -> {
                o as Int
                emptyList<Any?>()
            }
            4 -> {
                val selectionState: androidx.compose.foundation.text.selection.k_2 =
                    o as androidx.compose.foundation.text.selection.x1_2
                val text = selectionState.g.d
                val selection = selectionState.f
                var command: androidx.compose.ui.text.input.h_2? = null
                // The low 32 bits of f are used as an index into the text. A result of -1 means no
                // break was found, and null is returned.
                val breakIndex = xg_2.f((selection and 0xffffffffL).toInt(), text)
                if (breakIndex != -1) {
                    // The length is measured from the selection index to the break. For example,
                    // index 3 and break 8 give h_2(0, 5).
                    val length = breakIndex - (selectionState.f and 0xffffffffL).toInt()
                    command = androidx.compose.ui.text.input.h_2(0, length)
                }
                command
            }
            5 -> {
                val range = o as androidx.compose.ui.text.b_2.c_2<*>
                val item = range.a
                if (item is androidx.compose.ui.text.i_2) {
                    val styles = item.b()
                    // A second range carrying a style is added only when at least one of a to d is
                    // set. Otherwise the range is returned alone.
                    if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
                        val linkStyles = (range.a as androidx.compose.ui.text.i_2).b()
                        // When only b, c or d is set, the second range falls back to a default
                        // e0_2.
                        val style = linkStyles?.a
                            ?: androidx.compose.ui.text.e0_2(0L, 0L, null, null, null, null, null, 0L,
                                null, null, null, 0L, null, null, 65535)
                        val start = range.b
                        val end = range.c
                        val ranges = arrayOf<androidx.compose.ui.text.b_2.c_2<*>>(
                            range,
                            androidx.compose.ui.text.b_2.c_2(start, end, style)
                        )
                        return CollectionUtils.listOf(ranges)
                    }
                }
                CollectionUtils.listOf(arrayOf<androidx.compose.ui.text.b_2.c_2<*>>(range))
            }
            6 -> {
                androidx.compose.ui.semantics.z_2.s(o as androidx.compose.ui.semantics.c0_2)
                Unit
            }
            7 -> {
                val receiver = o as androidx.compose.ui.semantics.c0_2
                receiver.a(SemanticsProperties.e, Unit)
                Unit
            }
            8 -> {
                // Every observer runs while the lock on m_2.c is held, in list order.
                synchronized(androidx.compose.runtime.snapshots.m_2.c) {
                    val observers = androidx.compose.runtime.snapshots.m_2.i
                    val size = (observers as Collection<*>).size
                    for (index in 0 until size) {
                        ((observers as List<*>)[index] as (Any?) -> Any?).invoke(o)
                    }
                }
                Unit
            }
            9 -> {
                val list = o as List<Any?>
                val result = ArrayList<Any?>(list.size)
                val size = (list as Collection<*>).size
                for (index in 0 until size) {
                    val item = list[index]
                    val saver: androidx.compose.runtime.r1_2 = androidx.compose.ui.text.b0_2.c
                    // A false or null item maps to null, and the !! below then throws. A null from
                    // the saver throws too, so every entry must restore to a range.
                    val range = if (item == false || item == null) {
                        null
                    } else {
                        (saver.d as (Any?) -> Any?).invoke(item) as androidx.compose.ui.text.b_2.c_2<*>?
                    }
                    result.add(range!!)
                }
                result
            }
            10 -> SavedValue.IntValue(o as Int)
            11 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)")
                // The statement runs once, and g0_2.y follows it. The finally block closes the
                // statement even when step or that call throws.
                try {
                    statement.step()
                    kotlinx.coroutines.g0_2.y(connection)
                } finally {
                    statement.close()
                }
            }
            12 -> {
                val entry = o as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonValue
                val builder = StringBuilder()
                // The key is written by i0_2.a and the value by its toString, joined by a colon.
                kotlinx.serialization.json.internal.i0_2.a(builder, key)
                builder.append(':').append(value).toString()
            }
            13 -> AvatarShape.create(o as Density)
            14 -> {
                val incoming = o as Set<*>
                var matches = false
                // This stops at the first chat that was added, updated or removed. An empty set
                // gives false. Any element that is not a Change fails the cast.
                for (change in incoming as Iterable<*>) {
                    if (change is Change.Entity.Chat.Updated
                        || change is Change.Entity.Chat.Removed
                        || change is Change.Entity.Chat.Added
                    ) {
                        matches = true
                        break
                    }
                }
                matches
            }
            15 -> {
                val searchResult = o as SearchResult
                unnamed.Strings.concat("message_search_", searchResult.id)
            }
            // Integer division truncates toward zero, so 7 gives 1 and -7 gives -1.
            16 -> (o as Int) / 4
            17 -> {
                val scope = o as androidx.compose.animation.f_2<*>
                // The slide and the fade use the same duration argument, so both parts start and
                // end together.
                val slideSpec = i_2.d<androidx.compose.ui.unit.IntOffset>(300, 0, null, 6)
                val fadeSpec = i_2.d<Float>(300, 0, null, 6)
                val enter = scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(1), slideSpec)
                    .b(EnterExitTransitionKt.f(fadeSpec, 2))
                val exit = scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(1), slideSpec)
                    .b(EnterExitTransitionKt.g(fadeSpec, 2))
                androidx.compose.animation.p_2(enter, exit)
            }
            18 -> {
                o as ResultEvent
                Unit
            }
            19 -> {
                o as androidx.compose.animation.f_2<*>
                val enter = EnterExitTransitionKt.f(null, 3)
                val exit = EnterExitTransitionKt.g(null, 3)
                androidx.compose.animation.p_2(enter, exit)
            }
            20 -> {
                o as androidx.compose.animation.f_2<*>
                val enter = EnterExitTransitionKt.f(i_2.d<Float>(220, 90, null, 4), 2)
                val exit = EnterExitTransitionKt.g(i_2.d<Float>(90, 0, null, 6), 2)
                androidx.compose.animation.p_2(enter, exit)
            }
            21 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("SELECT COUNT(*) FROM sender WHERE (contactDisplayName IS NOT NULL) OR (contactAvatarUrl IS NOT NULL)")
                try {
                    // With no row the result is 0. The count is narrowed to Int here, while case
                    // 23 keeps it as a Long.
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            22 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM DisabledNotificationsForAccount")
                try {
                    // The column indexes are looked up once before the loop. Rows keep query
                    // order, and an empty table gives an empty list.
                    val bridgeKeyIndex = db_2.G(statement, "bridgeKey")
                    val accountIdIndex = db_2.G(statement, "accountId")
                    val result = ArrayList<DisabledNotificationsForAccount>()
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
                    if (statement.step()) statement.getLong(0) else 0L
                } finally {
                    statement.close()
                }
            }
            24 -> {
                o as Int
                Unit
            }
            25 -> {
                o as Signal
                Unit
            }
            26 -> {
                o as DynamicScheme
                com.materialkolor.dynamiccolor.ContrastCurve(3.0, 4.5, 7.0, 11.0)
            }
            27 -> {
                val scheme = o as DynamicScheme
                scheme.neutralPalette
            }
            28 -> {
                val scheme = o as DynamicScheme
                scheme.neutralPalette
            }
            else -> {
                val scheme = o as DynamicScheme
                scheme.primaryPalette.keyColor.tone
            }
        }
    }
}
