// Stand-ins: minified semantics names of the oldest lowered code (Composer `e_2`): t_2 =
// SemanticsPropertyReceiver (typealias: the library's receiver flows through), n_2.b(modifier,
// mergeDescendants, properties) = Modifier.semantics(mergeDescendants, properties).
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

typealias t_2 = SemanticsPropertyReceiver

@Suppress("UNCHECKED_CAST")
object n_2 {
    /** modifier.semantics(mergeDescendants, properties) */
    @JvmStatic
    fun b(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}
