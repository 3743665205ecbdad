/*
 * Builds a horizontally swipeable row whose content slides over a background, driven by a Material
 * DismissState through the swipeable modifier. Anchors sit at zero and at plus or minus the
 * measured width for each allowed direction. Crossing the fractional threshold gives a long-press
 * haptic. Once the state settles on the matching dismissed value, the row collapses upward and
 * onDismissed runs.
 */
package com.fenlavel.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.Surface
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.fenlavel.theme.beepertheme.surfaceColor
import kotlin.math.roundToInt

@ExperimentalMaterialApi
@Composable
fun SwipeToDismiss(
  state: DismissState,
  modifier: Modifier = Modifier,
  directions: Set<DismissDirection> = setOf(
    DismissDirection.EndToStart,
    DismissDirection.StartToEnd
  ),
  dismissThresholds: Float,
  velocityThreshold: Dp,
  background: @Composable RowScope.() -> Unit,
  onDismissed: () -> Unit,
  enabled: Boolean = true,
  content: @Composable RowScope.() -> Unit
) {
  // When disabled there is no gesture, background, haptic or callback, and the content is laid out
  // in a plain Row that still gets the modifier.
  if (!enabled) {
    Row(
      modifier = modifier,
      content = content
    )
    return
  }

  BoxWithConstraints(modifier = modifier) {
    val width = constraints.maxWidth.toFloat()
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // For example, a width of 1080 px with both directions gives anchors 0, 1080 and -1080. A
    // direction left out of the set gets no anchor, so a drag that way only meets resistance.
    val anchors = mutableMapOf(0f to DismissValue.Default)
    if (directions.contains(DismissDirection.StartToEnd)) {
      anchors += width to DismissValue.DismissedToEnd
    }
    if (directions.contains(DismissDirection.EndToStart)) {
      anchors += -width to DismissValue.DismissedToStart
    }

    // The offset is rounded to whole pixels, and the vertical part stays 0.
    val offset by remember(state.offset) {
      derivedStateOf { IntOffset(state.offset.value.roundToInt(), 0) }
    }

    // Observe the threshold crossing for haptics
    val willDismissDirection by remember(offset) {
      derivedStateOf {
        when {
          offset.x > width * dismissThresholds -> DismissDirection.StartToEnd
          offset.x < -width * dismissThresholds -> DismissDirection.EndToStart
          else -> null
        }
      }
    }
    val haptic = LocalHapticFeedback.current
    // Keyed on the direction, so it buzzes once each time the value changes to a non-null
    // direction, not on every frame of the drag.
    LaunchedEffect(willDismissDirection) {
      if (willDismissDirection != null) {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
      }
    }
    // The same fraction applies between every pair of anchors.
    val thresholds = { _: DismissValue, _: DismissValue -> FractionalThreshold(dismissThresholds) }
    // Less resistance towards the directions that can be dismissed
    val minFactor = if (directions.contains(DismissDirection.EndToStart)) 10f else 20f
    val maxFactor = if (directions.contains(DismissDirection.StartToEnd)) 10f else 20f

    // True only when the threshold is crossed and the state has settled on the dismissed value for
    // that same direction.
    val dismissed by remember(willDismissDirection, state) {
      derivedStateOf {
        val direction = willDismissDirection
        direction != null && state.currentValue == if (direction == DismissDirection.StartToEnd) {
          DismissValue.DismissedToEnd
        } else {
          DismissValue.DismissedToStart
        }
      }
    }
    // Runs onDismissed once, when dismissed turns true.
    LaunchedEffect(dismissed) {
      if (dismissed) {
        onDismissed()
      }
    }

    AnimatedVisibility(
      visible = !dismissed,
      enter = EnterTransition.None,
      exit = shrinkVertically(shrinkTowards = Alignment.Top),
    ) {
      // Dragging is allowed only while the state is Default, so a dismissed row cannot be pulled
      // back.
      Box(
        modifier = Modifier.swipeable(
          state = state,
          anchors = anchors,
          orientation = Orientation.Horizontal,
          enabled = state.currentValue == DismissValue.Default,
          reverseDirection = isRtl,
          thresholds = thresholds,
          resistance = ResistanceConfig(width, minFactor, maxFactor),
          velocityThreshold = velocityThreshold
        )
      ) {
        // The background is composed only while the content is displaced. matchParentSize sizes it
        // to the Box, so it does not change the row's size.
        if (offset.x != 0) {
          Row(modifier = Modifier.matchParentSize()) {
            background()
          }
        }
        // The opaque surface colour hides the background wherever the offset content covers it.
        Surface(
          modifier = Modifier.offset { offset },
          shape = RectangleShape,
          color = surfaceColor(),
          elevation = 0.dp
        ) {
          Row {
            content()
          }
        }
      }
    }
  }
}
