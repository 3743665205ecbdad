package com.fenlavel.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.TransformOrigin

/**
 * Fixed 300 ms tween shaped by an overshoot easing (tension 1.3); generic so any animated value type can share it.
 */
internal fun <T> springSpec(): TweenSpec<T> = tween(
        durationMillis = 300,
        easing = com.fenlavel.chat.booper.inbox.view.OvershootEasing(),
    )

/**
 * Pivots are fractions of the content's size: 0 means the left or top edge, 1 the right or bottom.
 */
val topLeft = TransformOrigin(0f, 0f)

val bottomLeft = TransformOrigin(0f, 1f)

val topRight = TransformOrigin(1f, 0f)

val bottomRight = TransformOrigin(1f, 1f)

private val halfTopCenter = TransformOrigin(0.5f, 0f)

/**
 * Reveals [content] by scaling it in from [origin] and scaling it out towards [origin].
 */
@Composable
internal fun SpringReveal(
	visible: Boolean,
	origin: TransformOrigin,
	content: @Composable () -> Unit,
)
{
	// Enter and exit share one origin and spec, so hiding retraces showing.
	AnimatedVisibility(
			visible = visible,
			enter = scaleIn(
					animationSpec = springSpec(),
					transformOrigin = origin
				),
			exit = scaleOut(
					animationSpec = springSpec(),
					transformOrigin = origin
				),
			content = {
				content()
			}
	)
}
