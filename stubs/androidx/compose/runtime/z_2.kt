// Stand-in: `androidx.compose.runtime.z_2` is the minified CompositionLocalKt of the lowered code of
// Compose 1.7+: a(value, content, composer, changed) and b(values, content, composer, changed) are
// CompositionLocalProvider(value(s), content) on the passed Composer; the composable a(value) { }
// is the same for Kotlin callers that call it as a composable.
package androidx.compose.runtime

import androidx.compose.foundation.lowered.invokeLowered

@Suppress("UNCHECKED_CAST")
object z_2 {
    /** CompositionLocalProvider(value, content) */
    @JvmStatic
    fun a(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        invokeLowered(composer) {
            CompositionLocalProvider(value) { (content as (Composer, Int) -> Any?)(currentComposer, 0) }
        }

    /** CompositionLocalProvider(*values, content) */
    @JvmStatic
    fun b(values: Array<out ProvidedValue<*>>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        invokeLowered(composer) {
            CompositionLocalProvider(*values) { (content as (Composer, Int) -> Any?)(currentComposer, 0) }
        }

    /** CompositionLocalProvider(value, content) called as a composable */
    @Composable
    @JvmName("provide")
    fun a(value: ProvidedValue<*>, content: @Composable () -> Unit) = CompositionLocalProvider(value, content)
}
