// Stand-in for the runtime's CompositionLocalKt facade (Kotlin callers change the import):
// CompositionLocalProvider(value, content, composer, changed), lowered, as the stand-in z_2.a runs it.
package androidx.compose.runtime.lowered

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.z_2

object CompositionLocalKt {
    @JvmStatic
    fun CompositionLocalProvider(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        z_2.a(value, content, composer, changed)
}
