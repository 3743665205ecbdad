package androidx.compose.animation.core

import collections.CollectionUtils
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.xg_2
import com.materialkolor.scheme.DynamicScheme
import json.JsonValue
import androidx.compose.ui.unit.IntOffset
import v2.SavedValue

// Library branches of the R8-merged holder q2_2 (OffsetToVectorConverter.kt), kept out of the
// build (excluded.txt): cases 0, 2, 4, 5, 8-12, 26-28 and the last are copies of library lambdas
// (animation-core's IntOffset vector converter, foundation's gestures and selection, ui-text's
// link styles and savers, the Compose runtime's snapshot observers, WorkManager's WorkSpec reset,
// kotlinx.serialization.json's JsonObject.toString, material-kolor's dynamic colours) that the
// served artifacts hold; OffsetToVectorConverter.kt keeps the app's cases.
class q2_2Library(@JvmField val c: Int) : (Any?) -> Any? {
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
