package androidx.compose.animation.core

import style.IntStyle
import style.TextMode
import androidx.compose.ui.geometry.Offset

// Library branches of the R8-merged holder n2_2, kept out of the build (excluded.txt): cases
// 0, 2, 8 and 9 are copies of library lambdas (animation-core's Offset vector converter,
// foundation's ScrollState saver, ui-text's savers) that the served artifacts hold; n2_2.kt keeps
// the app's cases.
class n2_2Library(@JvmField val c: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (c) {
            0 -> {
                // Two floats packed into the high and low 32 bits.
                val packedValue = (input as Offset).packedValue
                // The mask 4294967295L keeps the low 32 bits. Example: 0x3F800000_40000000 gives
                // (1.0, 2.0).
                return l_2(Float.fromBits((packedValue shr 32).toInt()), Float.fromBits((packedValue and 4294967295L).toInt()))
            }
            2 -> return androidx.compose.foundation.ScrollState(input as Int)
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
        }
        return null
    }
}
