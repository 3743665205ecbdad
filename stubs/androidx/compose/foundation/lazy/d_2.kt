// Stand-in for foundation's LazyDsl.kt facade under its minified name `d_2`, as the app's lowered
// code calls it: `a` LazyColumn(modifier, state, contentPadding, reverseLayout,
// verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, overscrollEffect,
// content), `b` LazyRow with the same parameters but reverseLayout, which its shipped copy left
// out (mask bits keep the library's places: reverseLayout 3, content 9). Arguments left out take
// the library's defaults; the content is the lowered LazyListScope lambda.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

object d_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        modifier: Any?, state: LazyListState?, contentPadding: Any?, reverseLayout: Boolean,
        verticalArrangement: Any?, horizontalAlignment: Any?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, overscrollEffect: OverscrollEffect?, content: Function1<*, *>,
        composer: Composer, changed: Int, default: Int,
    ) = invokeLowered(composer) {
        val reverse = if (isDefault(default, 3)) false else reverseLayout
        LazyColumn(
            modifier = modifierOf(modifier),
            state = if (isDefault(default, 1) || state == null) rememberLazyListState() else state,
            contentPadding = if (isDefault(default, 2)) PaddingValues(0.dp) else contentPadding as? PaddingValues ?: PaddingValues(0.dp),
            reverseLayout = reverse,
            verticalArrangement = (if (isDefault(default, 4)) null else verticalArrangement as? Arrangement.Vertical)
                ?: if (!reverse) Arrangement.Top else Arrangement.Bottom,
            horizontalAlignment = (if (isDefault(default, 5)) null else horizontalAlignment as? Alignment.Horizontal) ?: Alignment.Start,
            flingBehavior = if (isDefault(default, 6) || flingBehavior == null) ScrollableDefaults.flingBehavior() else flingBehavior,
            userScrollEnabled = if (isDefault(default, 7)) true else userScrollEnabled,
            overscrollEffect = if (isDefault(default, 8)) rememberOverscrollEffect() else overscrollEffect,
            content = content as LazyListScope.() -> Unit,
        )
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        modifier: Any?, state: LazyListState?, contentPadding: Any?, horizontalArrangement: Any?,
        verticalAlignment: Any?, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean,
        overscrollEffect: OverscrollEffect?, content: Function1<*, *>,
        composer: Composer, changed: Int, default: Int,
    ) = invokeLowered(composer) {
        LazyRow(
            modifier = modifierOf(modifier),
            state = if (isDefault(default, 1) || state == null) rememberLazyListState() else state,
            contentPadding = if (isDefault(default, 2)) PaddingValues(0.dp) else contentPadding as? PaddingValues ?: PaddingValues(0.dp),
            horizontalArrangement = (if (isDefault(default, 4)) null else horizontalArrangement as? Arrangement.Horizontal) ?: Arrangement.Start,
            verticalAlignment = (if (isDefault(default, 5)) null else verticalAlignment as? Alignment.Vertical) ?: Alignment.Top,
            flingBehavior = if (isDefault(default, 6) || flingBehavior == null) ScrollableDefaults.flingBehavior() else flingBehavior,
            userScrollEnabled = if (isDefault(default, 7)) true else userScrollEnabled,
            overscrollEffect = if (isDefault(default, 8)) rememberOverscrollEffect() else overscrollEffect,
            content = content as LazyListScope.() -> Unit,
        )
    }
}
