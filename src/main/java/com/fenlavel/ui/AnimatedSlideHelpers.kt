/*
 * Wraps content in an AnimatedVisibility that scales it in and out around a pivot the caller
 * chooses. Both directions use the same 300 ms tween. The TransformOrigin constants are ready-made
 * pivots for the corners and the top center.
 */
package com.fenlavel.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.TransformOrigin
import com.fenlavel.chat.booper.inbox.view.OvershootEasing3

const val ZERO_INDEX = 0
/**
 * These are fractions of the content's width and height: (0, 0) is the top-left corner and (1, 1)
 * is the bottom-right.
 */
val TOP_LEFT = TransformOrigin(0f, 0f)
val BOTTOM_LEFT = TransformOrigin(0f, 1f)
val TOP_RIGHT = TransformOrigin(1f, 0f)
val BOTTOM_RIGHT = TransformOrigin(1f, 1f)
val CENTER_TOP = TransformOrigin(0.5f, 0f)

@Composable
@JvmName("AnimatedContentVisibility")
fun AnimatedContentVisibility(
    visible: Boolean,
    slideTransformOrigin: TransformOrigin,
    content: @Composable () -> Unit
) =
    AnimatedVisibility(
        visible = visible,
        enter =
        scaleIn(
            animationSpec = getSlideTweenSpec(),
            transformOrigin = slideTransformOrigin
        ),
        exit =
        scaleOut(
            animationSpec = getSlideTweenSpec(),
            transformOrigin = slideTransformOrigin
        ),
        content = { content() }
    )

/**
 * Each call builds a new spec, so enter and exit get equal but separate instances.
 */
fun getSlideTweenSpec() =
    tween<Float>(
        durationMillis = 300,
        easing = OvershootEasing3(1)
    )
