// Stand-in for material3's Surface.kt facade (SurfaceKt), which Kotlin source can't name, with
// the member the app's lowered code calls: `a` Surface(modifier, shape, color, contentColor,
// tonalElevation, shadowElevation, border, content) with its default mask (the same call as
// `jh_2.a`).
package androidx.compose.material3.lowered

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.jh_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape

object SurfaceKt {
    @JvmStatic
    fun a(
        modifier: Any?, shape: Shape?, color: Any?, contentColor: Any?, tonalElevation: Any?,
        shadowElevation: Any?, border: BorderStroke?, content: (Composer, Int) -> Any?,
        composer: Composer, changed: Int, default: Int,
    ) = jh_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, default)
}
