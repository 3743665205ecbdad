// Stand-ins: minified ui-layout names of the lowered code. Older build (Composer `f_2`): B_2 =
// MeasurePolicy and l_2 = LayoutCoordinates (typealiases), M_2.a(modifier, onPositioned) =
// onGloballyPositioned. Compose 1.7+: z0_2.a(modifier, onPositioned) = onGloballyPositioned.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

typealias B_2 = MeasurePolicy
typealias l_2 = LayoutCoordinates

@Suppress("UNCHECKED_CAST")
object M_2 {
    /** modifier.onGloballyPositioned(onPositioned) */
    @JvmStatic
    fun a(modifier: Modifier, onPositioned: Function1<*, *>): Modifier =
        modifier.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
}

@Suppress("UNCHECKED_CAST")
object z0_2 {
    /** modifier.onGloballyPositioned(onPositioned) */
    @JvmStatic
    fun a(modifier: Modifier, onPositioned: Function1<*, *>): Modifier =
        modifier.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
}
