// Stand-in for compose material's Swipeable.kt facade under its minified name `y3`, as the app's
// lowered code calls it: `d(modifier, state, anchors, orientation, thresholds, default)` is
// Modifier.swipeable(state, anchors, orientation, enabled, reverseDirection, interactionSource,
// thresholds, resistance, velocityThreshold) with the other arguments left out (mask bits 3-5, 7
// and 8), which take the library's defaults; `c()` is rememberSwipeableState(0), the reply swipe's
// state (its shipped copy keeps the initial value 0 inside).
@file:Suppress("DEPRECATION")

package androidx.compose.material

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterialApi::class)
object y3 {
    @Composable
    fun c(): SwipeableState<Int> = rememberSwipeableState(0)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> d(
        modifier: Modifier, state: SwipeableState<T>, anchors: Map<Float, T>, orientation: Orientation,
        thresholds: Function2<*, *, *>, default: Int,
    ): Modifier = modifier.swipeable(
        state = state,
        anchors = anchors,
        orientation = orientation,
        thresholds = thresholds as (T, T) -> ThresholdConfig,
    )
}
