// Stand-in for material3's ColorScheme.kt facade (ColorSchemeKt), which Kotlin source can't name:
// `a` and `LocalColorScheme` are the LocalColorScheme that the app's lowered code reads.
package androidx.compose.material3.lowered

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal

object ColorSchemeKt {
    @JvmField
    val a: ProvidableCompositionLocal<ColorScheme> = MaterialLocals.colorScheme()

    @JvmField
    val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> = a
}
