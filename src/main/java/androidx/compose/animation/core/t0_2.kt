/*
 * Converts a table of timed entries for one AnimationVector type. a walks every occupied slot of
 * the source table eight control bytes at a time and converts each stored value through
 * converter.a(). Each time is collected into a list, with 0 and source.a added when entities.a
 * reports no entry for them, and the list is then sorted. b_2.a adds entries by time with a fixed
 * mode and easing.
 */
package androidx.compose.animation.core

import com.google.android.gms.internal.mlkit_vision_label.db_2
import java.util.Arrays

class t0_2<T>(
    @JvmField val a: t0_2.b_2<T>
) : x_2<T> {
    class b_2<T> : u0_2<T, a_2<T>>() {
        /**
         * Builds an entry with mode 0 and easing c0_2.d, passes it with time to b.i, and returns
         * that same entry.
         */
        fun a(time: Int, value: Any?): a_2<T> =
            a_2<T>(value, 0, c0_2.d).apply { this@b_2.b.i(time, this) }
    }

    class a_2<T>(value: Any?, mode: Int, easing: Any?) : s0_2(value, mode, easing) {
        /**
         * Only b and c are compared, so two entries with different modes can be equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other is a_2<*>) {
                return other.b == b && other.c == c
            }
            return false
        }

        override fun hashCode(): Int {
            // The hash is built from b and c, the same fields equals compares, and a null b counts
            // as 0.
            val valueHash = androidx.camera.camera2.internal.b_2.b(0, (b?.hashCode() ?: 0) * 31, 31)
            return (c as y_2).hashCode() + valueHash
        }
    }

    override fun <V : AnimationVector> a(converter: e2_2<T, V>): e3_2<V> {
        val source = a
        val entities = source.b
        val alias = androidx.collection.z_2(entities.e + 2)
        val dst = androidx.collection.a0_2<d3_2<V>>(entities.e)
        val keys = entities.b
        val values = entities.c
        val groupArr = entities.a
        val lastGroup = groupArr.size - 2
        // high bit of every control byte in a group
        val highBits = -0x7f7f7f7f7f7f7f80L

        for (hashIndex in 0..lastGroup) {
            var bits = groupArr[hashIndex]
            // skip groups without any occupied slot
            if ((bits.inv() shl 7 and bits and highBits) != highBits) {
                // For every group before the last, hashIndex - lastGroup is negative, its inv is
                // non-negative and ushr 31 gives 0, so all 8 slots are read. For the last group
                // the difference is 0, inv gives -1 and ushr 31 gives 1, so 7 slots are read.
                val slotCount = 8 - (hashIndex - lastGroup).inv().ushr(31)
                for (i in 0 until slotCount) {
                    // a control byte below 0x80 marks an occupied slot
                    if ((bits and 0xffL) < 128L) {
                        val slot = (hashIndex shl 3) + i
                        val time = keys[slot]
                        val value = values[slot] as a_2<*>

                        // The time goes into alias, and dst gets the converted value paired with c
                        // at that same time.
                        alias.c(time)
                        dst.i(time, d3_2(converter.a().invoke(value.b as T), value.c as y_2))
                    }

                    // Shifting by 8 brings the next slot's control byte into the low bits.
                    bits = bits shr 8
                }
                // Only the last group reads fewer than 8 slots, so the scan stops after it.
                if (slotCount != 8) break
            }
        }

        // When entities.a(0) is false, 0 is written at content[0] and the count grows by one, so 0
        // is always among the times.
        if (!entities.a(0)) {
            // insert the zero timestamp at the front
            val size = alias.b
            if (size < 0) {
                com.google.mlkit.common.sdkinternal.b_2.w("Index must be between 0 and size")
                throw NullPointerException()
            }
            alias.d(size + 1)
            val content = alias.a
            if (alias.b != 0) {
                db_2.o(1, 0, alias.b, content, content)
            }
            content[0] = 0
            alias.b++
        }

        // The end time source.a is added the same way when the entries lack it, though at the
        // back.
        if (!entities.a(source.a)) {
            alias.c(source.a)
        }

        // Only the first b elements are sorted, and the call is skipped when the list is empty.
        if (alias.b != 0) {
            Arrays.sort(alias.a, 0, alias.b)
        }
        return e3_2(alias, dst, source.a, c0_2.d)
    }
}
