// Stand-in for material3's Shapes.kt facade under its minified name `df_2`: `a` is LocalShapes
// (the Shapes' minified fields are in lowered/ThemeFields.kt).
package androidx.compose.material3

import androidx.compose.runtime.ProvidableCompositionLocal

object df_2 {
    /** LocalShapes. */
    @JvmField
    val a: ProvidableCompositionLocal<Shapes> = androidx.compose.material3.lowered.MaterialLocals.shapes()
}
