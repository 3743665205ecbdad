package androidx.compose.animation.core

import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant

// Library branches of the R8-merged holder i1_2, kept out of the build (excluded.txt): cases
// 0, 1, 7, 20-28 and the last are copies of library lambdas (animation-core's AnimationState
// callback and Int vector converter, ui-text's font description, colorpicker-compose's slider,
// maps-compose, material-kolor's dynamic colours) that the served artifacts hold; i1_2.kt keeps
// the app's cases.
class i1_2Library(@JvmField val c: Int) : (Any?) -> Any? {
   /**
    * This constructor ignores source and always selects case 7.
    */
   constructor(source: z2.e_2) : this(7)

   override fun invoke(o: Any?): Any? {
      return when (c) {
         0 -> {
            o as g_2<*, *>
            Unit
         }
         1 -> k_2((o as Int).toFloat())
         7 -> {
            val font = o as androidx.compose.ui.text.font.q_2
            "'" + font.c() + "' " + font.b()
         }
         20 -> {
            val sliderState = o as com.github.skydoves.colorpicker.compose.k_2
            sliderState.h.value.toFloat()
         }
         21 -> {
            o as kh.n_2
            Unit
         }
         22 -> {
            val scheme = o as DynamicScheme
            if (scheme.variant != Variant.MONOCHROME) 80.0 else 30.0
         }
         23 -> (o as DynamicScheme).secondaryPalette
         24 -> (o as DynamicScheme).tertiaryPalette
         25 -> {
            val scheme = o as DynamicScheme
            if (!scheme.isDark) 90.0 else 30.0
         }
         26 -> (o as DynamicScheme).primaryPalette
         27 -> (o as DynamicScheme).neutralPalette
         28 -> {
            o as DynamicScheme
            com.materialkolor.dynamiccolor.ContrastCurve(3.0, 4.5, 7.0, 7.0)
         }
         else -> {
            val scheme = o as DynamicScheme
            if (scheme.variant == Variant.MONOCHROME) 80.0 else 90.0
         }
      }
   }
}
