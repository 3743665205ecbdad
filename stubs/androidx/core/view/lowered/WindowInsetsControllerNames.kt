// Stand-ins for the minified members of WindowInsetsControllerCompat that the app's theme code
// calls: `a` (its implementation, read through `a()` light status bars, `b()` light navigation
// bars), `a(light)` sets light status bars, `b(light)` light navigation bars.
package androidx.core.view.lowered

import androidx.core.view.WindowInsetsControllerCompat

class InsetsControllerImpl(private val controller: WindowInsetsControllerCompat) {
    fun a(): Boolean = controller.isAppearanceLightStatusBars
    fun b(): Boolean = controller.isAppearanceLightNavigationBars
}

val WindowInsetsControllerCompat.a: InsetsControllerImpl
    get() = InsetsControllerImpl(this)

fun WindowInsetsControllerCompat.a(light: Boolean) {
    isAppearanceLightStatusBars = light
}

fun WindowInsetsControllerCompat.b(light: Boolean) {
    isAppearanceLightNavigationBars = light
}
