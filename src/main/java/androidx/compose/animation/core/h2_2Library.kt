package androidx.compose.animation.core

import androidx.compose.foundation.layout.x3
import androidx.compose.material.o4_2
import r2.a_2
import com.materialkolor.scheme.DynamicScheme

// Library branches of the R8-merged holder h2_2, kept out of the build (excluded.txt): cases
// 0, 2, 6, 7, 9 and the last are copies of library lambdas (animation-core's Dp vector converter,
// foundation's insets, ui-text's savers, kotlinx.serialization.json's JsonElement descriptor)
// that the served artifacts hold; h2_2.kt keeps the app's cases.
class h2_2Library(@JvmField val c: Int) : (Any?) -> Any? {
   override fun invoke(o: Any?): Any? {
      return when (c) {
         0 -> k_2((o as androidx.compose.ui.unit.Dp).c)
         2 -> (o as x3).c
         6 -> {
            // Restores the list element by element, keeping its order and size: two saved entries
            // give two restored entries.
            val list = o as List<*>
            val restored = ArrayList<a_2>(list.size)
            val size = list.size
            for (index in 0 until size) {
               val item = list[index]
               val saver = androidx.compose.ui.text.b0_2.B
               // false and null both stand for a missing entry
               val value: a_2? = if (item == false || item == null) {
                  null
               } else {
                  (saver.d as (Any?) -> Any?).invoke(item) as a_2?
               }
               // Every element must restore to a non-null value, so a false or null entry makes
               // this throw.
               restored.add(value!!)
            }
            r2.b_2(restored)
         }
         7 -> {
            // Expects at least two elements: a non-null Boolean first and the saved value second.
            // A shorter list throws IndexOutOfBoundsException.
            val list = o as List<*>
            val flag = list[0] as Boolean?
            val booleanValue = flag!!
            val second = list[1]
            val saver = androidx.compose.ui.text.d0_2.b
            var restored: androidx.compose.ui.text.h_2? = null
            // False or null in the second slot means nothing was saved.
            if (second != false && second != null) {
               restored = (saver.d as (Any?) -> Any?).invoke(second) as androidx.compose.ui.text.h_2?
            }
            androidx.compose.ui.text.v_2(restored!!.a, booleanValue)
         }
         9 -> {
            val builder = o as xp.a_2
            xp.a_2.b(builder, "JsonPrimitive", aq.l_2(androidx.activity.compose.t_2(7)), 12)
            xp.a_2.b(builder, "JsonNull", aq.l_2(androidx.compose.foundation.gestures.i0_2(5)), 12)
            xp.a_2.b(builder, "JsonLiteral", aq.l_2(androidx.compose.foundation.gestures.j0_2(2)), 12)
            xp.a_2.b(builder, "JsonObject", aq.l_2(o4_2(3)), 12)
            xp.a_2.b(builder, "JsonArray", aq.l_2(androidx.biometric.internal.ui.e_2(3)), 12)
            Unit
         }
         else -> {
            val scheme = o as DynamicScheme
            if (scheme.isDark) 30.0 else 90.0
         }
      }
   }
}
