/*
 * Builds a settings list row. ListItemContent styles the headline, supporting, leading and
 * trailing slots, wraps them in a Surface and passes them to ListItemLayout, which gives them to a
 * custom Layout as four separate contents. ProvideContentStyle supplies the shared content color
 * and the merged text style. ListItemMeasureHeight works out the row height from the measured slot
 * heights, the chosen default item height and the incoming constraints.
 */
package com.fenlavel.chat.booper.settings.components

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints

/**
 * Slots go in a fixed order: headline, supporting, leading, trailing. A missing slot becomes an
 * empty lambda, so each slot keeps its list index for the measure policy.
 */
@Composable
internal fun ListItemLayout(
    leading: @Composable (() -> Unit)?,
    trailing: @Composable (() -> Unit)?,
    content: @Composable () -> Unit,
    supporting: @Composable (() -> Unit)?,
) {
    // Remembered so that recomposition reuses one policy instance.
    val measurePolicy = remember { ListItemMeasurePolicy() }
    Layout(
        contents = listOf(
            content,
            supporting ?: {},
            leading ?: {},
            trailing ?: {},
        ),
        measurePolicy = measurePolicy
    )
}

@Composable
@JvmName("ProvideContentStyle")
internal fun ProvideContentStyle(
    contentColor: Color,
    style: TextStyle,
    content: @Composable () -> Unit
) {
    // Merging onto the inherited style means any field left unset in style keeps its ambient
    // value.
    val mergedStyle = LocalTextStyle.current.merge(style)
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalTextStyle provides mergedStyle,
        content = content
    )
}

@Composable
@JvmName("ListItemContent")
internal fun ListItemContent(
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = ComponentDefaults.background,
    shape: Shape = RectangleShape,
    supporting: @Composable (() -> Unit)? = null,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
) {
    // The headline gets bodyLarge and the supporting text gets bodyMedium, while leading and
    // trailing get only the content color and keep their inherited text style.
    val decoratedHeadline: @Composable () -> Unit = {
        ProvideContentStyle(
            contentColor = ComponentDefaults.contentColor(enabled),
            style = MaterialTheme.typography.bodyLarge,
            content = headlineContent
        )
    }
    // A null slot stays null, so ListItemLayout gives it an empty content instead of an empty
    // styled wrapper.
    val decoratedSupporting: @Composable (() -> Unit)? =
        if (supporting == null) {
            null
        } else {
            {
                ProvideContentStyle(
                    contentColor = ComponentDefaults.contentColor(enabled),
                    style = MaterialTheme.typography.bodyMedium,
                    content = supporting
                )
            }
        }
    val decoratedLeading: @Composable (() -> Unit)? =
        if (leading == null) {
            null
        } else {
            {
                CompositionLocalProvider(
                    LocalContentColor provides ComponentDefaults.contentColor(enabled),
                    content = leading
                )
            }
        }
    val decoratedTrailing: @Composable (() -> Unit)? =
        if (trailing == null) {
            null
        } else {
            {
                CompositionLocalProvider(
                    LocalContentColor provides ComponentDefaults.contentColor(enabled),
                    content = trailing
                )
            }
        }
    // Semantics merging comes before the caller's modifier, so accessibility services treat the
    // whole row as one node.
    Surface(
        modifier = Modifier.semantics(mergeDescendants = true) {}.then(modifier),
        shape = shape,
        color = color,
        contentColor = ComponentDefaults.contentColor(enabled),
    ) {
        ListItemLayout(
            leading = decoratedLeading,
            trailing = decoratedTrailing,
            content = decoratedHeadline,
            supporting = decoratedSupporting
        )
    }
}

internal fun ListItemMeasureHeight(
    measureScope: IntrinsicMeasureScope,
    leadingHeight: Int,
    trailingHeight: Int,
    overlineHeight: Int,
    supportingHeight: Int,
    textHeightAdjustment: Int,
    topPadding: Int,
    constraints: Constraints
): Int {
    // A value of 1 picks the small default height, 2 picks the medium one and any other value
    // picks the large one, each converted to pixels with the scope's density.
    val height =
        when (textHeightAdjustment) {
            1 -> {
                measureScope.run { ComponentDefaults.ItemHeightSmall.roundToPx() }
            }

            2 -> {
                measureScope.run { ComponentDefaults.ItemHeightMedium.roundToPx() }
            }

            else -> measureScope.run { ComponentDefaults.ItemHeightLarge.roundToPx() }
        }
    // The larger of the default height (raised to minHeight) and the tallest of leading, trailing
    // or overline plus supporting, plus topPadding, capped at maxHeight. For example, with a 56 px
    // default, leading 40, overline 20, supporting 24, trailing 24 and topPadding 16, the content
    // needs 44 + 16 = 60, so the row is 60.
    return minOf(
        a = maxOf(
            a = maxOf(constraints.minHeight, height),
            b = maxOf(
                a = leadingHeight,
                b = maxOf(overlineHeight + supportingHeight, trailingHeight),
            ) + topPadding
        ),
        b = constraints.maxHeight
    )
}
