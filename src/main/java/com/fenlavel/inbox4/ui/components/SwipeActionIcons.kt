/*
 * Draws swipe-action icons as glyphs from a symbol font, each centered inside a box filled with a
 * brush and clipped to a shape. SwipeActionItem looks up a brush by colorIndex in iconBrushes,
 * sizes a SwipeIconBox and places a SwipeLabelText in it. SwipeLabelText turns the icon id into a
 * ligature string through icons and draws it with symbolFontFamily. The tint depends on whether a
 * brush was found: white on a colored fill, otherwise the surrounding content color.
 */
package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import symbols.iconBrushes
import symbols.icons

/**
 * Built once at top level, so every SwipeLabelText call reuses the same font family.
 */
val symbolFontFamily =
    FontFamily(
        Font(R.font.material_symbols_rounded)
    )
object SwipeActionIcons {
    @JvmStatic
    @Composable
    fun SwipeIconBox(
        brush: Brush,
        modifier: Modifier,
        shape: Shape,
        content: @Composable (BoxScope.() -> Unit)
    ) {
        // The background is painted with the given shape's outline, and content is centered in the
        // box.
        Box(
            modifier =
                modifier
                    .background(brush, shape),
            contentAlignment = Alignment.Center,
            content = content
        )
    }

    @JvmStatic
    @JvmName("SwipeLabelText")
    @Composable
    fun SwipeLabelText(
        iconId: String?,
        name: String?,
        size: Float,
        modifier: Modifier = Modifier,
        tint: Color
    ) {
        // Maps the icon id to its symbol ligature, falling back to a generic symbol
        val icon = remember(iconId) { iconId?.let { icons[it] } ?: "blur_on" }
        // A null name clears this node's semantics so accessibility services skip the glyph.
        // Otherwise the name becomes its content description.
        val semanticsModifier =
            if (name == null) {
                Modifier.clearAndSetSemantics {}
            } else {
                Modifier.semantics { this.contentDescription = name }
            }
        // The size is read as dp and then converted to sp. Because toSp divides by the font scale,
        // a size of 24 renders at 24dp whatever the user's text scale is, so the glyph keeps to
        // its box.
        BasicText(
            icon,
            modifier = modifier.then(semanticsModifier),
            style =
                TextStyle(
                    color = tint,
                    fontSize = with(LocalDensity.current) { size.dp.toSp() },
                    fontWeight = FontWeight.Normal,
                    fontFamily = symbolFontFamily
                )
        )
    }

    // The default iconSize is size minus 8. For example, a size of 40 gives a 32dp glyph, leaving
    // 4dp of margin on each side.
    @JvmStatic
    @Composable
    fun SwipeActionItem(
        iconName: String?,
        colorIndex: Int?,
        contentDescription: String?,
        size: Float,
        modifier: Modifier = Modifier,
        iconSize: Float = size - 8,
        shape: Shape = spacingSmall
    ) {
        // A null colorIndex, or one outside the iconBrushes bounds, gives a null brush instead of
        // throwing.
        val iconBrush = colorIndex?.let { iconBrushes.getOrNull(it) }
        // Without a brush the box is transparent. The box is always a size.dp square.
        SwipeIconBox(iconBrush ?: SolidColor(Color.Transparent), modifier.size(size.dp), shape) {
            SwipeLabelText(
                iconId = iconName,
                name = contentDescription,
                size = iconSize,
                tint = if (iconBrush != null) Color.White else LocalContentColor.current
            )
        }
    }
}
