/*
 * Builds clickable popover entries from one shared layout. PopoverSurface, PopoverItem and
 * PopoverCard each choose a background, content color, shape and optional border, then hand them
 * to PopoverContainer, which clips, paints, borders and makes the inner box clickable before
 * laying out an optional icon and the content in a Row. Caller modifiers go on an outer box, so
 * padding and shadow space stay outside the clickable area.
 */
@file:JvmName("PopoverActionsKt")

package com.fenlavel.chat.booper.inbox.view.popover


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.activity.compose.d0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.g3_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.r9_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * Renders only the Close icon through r9_2.b; the icon has no content description and onClick is
 * passed through unchanged.
 */
@Composable
public fun PopoverButton(
    onClick: () -> Unit,
) {
    r9_2.b(
        onClick = onClick,
        content = { Icon(Icons.Filled.Close, contentDescription = null) }
    )
}

@JvmName("PopoverSurface")
@Composable
public fun PopoverSurface(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    color: Color = p2_2.a.current.primary,
    cornerRadius: Dp = 16.dp,
    shadow: Boolean = true,
    icon: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
) {
    // Optional drop shadow, with padding so it is not clipped by the parent
    val surfaceModifier = if (shadow) {
        // This one value serves as both the padding and the shadow radius, so the blur has room on
        // every side. With the extra 6.dp the reserved space is 18.dp at left and right and 12.dp
        // at top and bottom.
        val shadowRadius = 12.dp
        // The caller's modifier comes first, so its own padding wraps outside the shadow space.
        modifier.then(
            Modifier.padding(shadowRadius).padding(horizontal = 6.dp).then(
                Modifier.dropShadow(
                    RoundedCornerShape(cornerRadius),
                    Shadow(shadowRadius, Color(0x26000000), 2.dp, DpOffset(0.dp, 1.dp))
                )
            )
        )
    } else {
        modifier
    }
    // The background always uses surface; the color parameter only tints the content.
    PopoverContainer(
        modifier = surfaceModifier,
        backgroundModifier = Modifier.background(p2_2.a.current.surface, d1_2.a),
        onClick = onClick,
        contentColor = color,
        borderStroke = null,
        shape = RoundedCornerShape(cornerRadius),
        icon = icon,
        content = content,
    )
}

@JvmName("PopoverItem")
@Composable
public fun PopoverItem(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    cornerRadius: Dp = 16.dp,
    icon: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
) {
    // Unlike PopoverSurface, the content color here is fixed to onSurface and the background uses
    // surfaceContainer.
    PopoverContainer(
        modifier = modifier.padding(horizontal = 12.dp),
        backgroundModifier = Modifier.background(p2_2.a.current.surfaceContainer, d1_2.a),
        onClick = onClick,
        contentColor = p2_2.a.current.onSurface,
        borderStroke = null,
        shape = RoundedCornerShape(cornerRadius),
        icon = icon,
        content = content,
    )
}

/**
 * Modifier order matters: clip comes first so the background and border are confined to shape, and
 * clickable follows, so the touch target is the clipped inner box and not the outer padding.
 */
@Composable
public fun PopoverContainer(
    modifier: Modifier,
    backgroundModifier: Modifier,
    onClick: () -> Unit,
    contentColor: Color,
    borderStroke: BorderStroke?,
    shape: Shape,
    icon: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
) {
    // The outer box holds the caller's modifier plus SizeKt.e with 1.0f, so any padding there lies
    // outside the clickable box.
    Box(SizeKt.e(modifier, 1.0f)) {
        Box(
            (
                Modifier.clip(shape)
                    .then(backgroundModifier)
                    .then(if (borderStroke != null) Modifier.border(borderStroke.width, borderStroke.brush, shape) else Modifier)
            ).clickable(onClick = onClick)
        ) {
            // Icon and content read contentColor through g3_2.a_6, so each variant's color reaches
            // them without being passed down.
            CompositionLocalProvider(g3_2.a_6 provides contentColor) {
                Row {
                    // A null icon is skipped, leaving content at the row's start.
                    icon?.invoke()
                    content()
                }
            }
        }
    }
}

/**
 * Only this variant draws a border, a 2.dp stroke whose color defaults to color so border and
 * content match; corners default to 28.dp rather than 16.dp.
 */
@JvmName("PopoverCard")
@Composable
public fun PopoverCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    color: Color = p2_2.a.current.primary,
    borderColor: Color = color,
    cornerRadius: Dp = 28.dp,
    icon: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    PopoverContainer(
        modifier = modifier.padding(horizontal = 12.dp),
        backgroundModifier = Modifier.background(p2_2.a.current.surface, d1_2.a),
        onClick = onClick,
        contentColor = color,
        borderStroke = BorderStroke(2.dp, borderColor),
        shape = RoundedCornerShape(cornerRadius),
        icon = icon,
        content = content,
    )
}
