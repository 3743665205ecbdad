// Stand-in for R8's outlined "provide a colour" step of the app's lowered Compose code (Compose
// runtime and ui-graphics are served): f(colour, local) = local provides Color(colour), the packed
// colour as the lowered code passes it on. Java callers (the lowered holders) reach it as ak.n_2.f.
package ak

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.Color

object n_2 {
    @JvmStatic
    fun f(color: Long, local: ProvidableCompositionLocal<Color>): ProvidedValue<Color> = local provides Color(color.toULong())
}
