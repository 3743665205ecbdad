/*
 * Draws a tappable status card for one network inside a Row, with an icon, a title and a corner
 * marker that reflects the connection state. One derived value, whether connected, warning,
 * loading or error is set, drives the animated border, background, icon tint and text colour, so
 * all four switch together. A tap either calls onTapped or, when unsupportedOnMobile is set, shows
 * a toast instead. The same flag also lays a dimming overlay over the content. A preview renders
 * one connected card.
 */
package com.fenlavel.chat.booper.connect.ui

import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fenlavel.android.R
import theme.AppTheme
import typography.adjusted

/**
 * This must be called from a RowScope because weight works along the row's main axis. With fill =
 * false a card takes at most its weighted share but may be narrower, while defaultMinSize keeps it
 * at least 90dp wide. The state flags are independent, and when several are true the corner marker
 * picks loading over error over connected over warning or pending.
 */
@Composable
fun RowScope.NetworkCard(
    weight: Float = 1f,
    unsupportedOnMobile: Boolean = false,
    onTapped: () -> Unit,
    title: String,
    @DrawableRes icon: Int,
    connected: Boolean = false,
    warning: Boolean = false,
    error: Boolean = false,
    pending: Boolean = false,
    loading: Boolean = false,
    iconTint: Color = MaterialTheme.colorScheme.onSurface,
    highlighted: Boolean = false,
) {
    val context = LocalContext.current
    // pending is not part of this check. A card that is only pending keeps the inactive border,
    // background and colours, while its corner shows the same marker as a warning.
    val hasStatusIndicator = connected || warning || loading || error
    // highlighted wins over every other state, so a highlighted active card gets the highlight
    // border instead of a transparent one. An inactive card that is not highlighted falls back to
    // the outline colour, which gives it a visible edge because its background is transparent.
    val borderColor by animateColorAsState(
        targetValue = when {
            highlighted -> Color.Red
            hasStatusIndicator -> Color.Transparent
            else -> MaterialTheme.colorScheme.outline
        },
        label = "outline color",
    )
    val backgroundColor by animateColorAsState(
        targetValue = if (hasStatusIndicator) MaterialTheme.colorScheme.surfaceContainerHigh else Color.Transparent,
        label = "bg color",
    )

    // clickable comes before padding is applied to the content, so the whole 84dp box is the touch
    // target. indication = null removes the ripple, and remember keeps the same interaction source
    // across recompositions.
    Box(
        modifier = Modifier
            .height(84.dp)
            .weight(weight, fill = false)
            .defaultMinSize(minWidth = 90.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // Exactly one branch runs per tap. Supported cards forward to onTapped, and
                // unsupported ones only show a toast with title formatted into the string.
                if (!unsupportedOnMobile) {
                    onTapped()
                }
                if (unsupportedOnMobile) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.cnd_toast_unsupported_on_mobile, title),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(16.dp),
            )
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(16.dp),
            ),
    ) {
        // matchParentSize sizes the overlay to the card without changing the Box's own
        // measurement. The overlay only draws a background and handles no input, so taps still
        // reach the parent's clickable and trigger the toast.
        if (unsupportedOnMobile) {
            // Dimming overlay drawn above the card content
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .zIndex(10f)
                    .background(
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                        shape = RoundedCornerShape(16.dp),
                    ),
            )
        }

        Column(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxHeight(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // Active cards use the caller's iconTint. Inactive ones always get the outline colour,
            // whatever iconTint was passed.
            val tint by animateColorAsState(
                targetValue = if (hasStatusIndicator) iconTint else MaterialTheme.colorScheme.outline,
                label = "icon tint",
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(tint),
                )
                // Branches are tried in order, so loading = true together with error = true shows
                // only the spinner. The Add icon appears only when none of loading, error,
                // connected, warning or pending is set.
                when {
                    loading -> {
                        CircularProgressIndicator(
                            modifier = Modifier.size(12.dp),
                            strokeWidth = 2.dp,
                        )
                    }
                    error -> {
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(
                                    brush = Brush.linearGradient(
                                        listOf(Color(0xFFFF657B), Color(0xFFCD1577)),
                                    ),
                                    shape = CircleShape,
                                ),
                        )
                    }
                    connected -> {
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(
                                    brush = Brush.linearGradient(
                                        listOf(Color(0xFF6DF183), Color(0xFF1EC843)),
                                    ),
                                    shape = CircleShape,
                                ),
                        )
                    }
                    warning || pending -> {
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(
                                    brush = Brush.linearGradient(
                                        listOf(Color(0xFFF1EB6D), Color(0xFFD8D362)),
                                    ),
                                    shape = CircleShape,
                                ),
                        )
                    }
                    else -> {
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = stringResource(R.string.action_add),
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.outline,
                        )
                    }
                }
            }
            val textColor by animateColorAsState(
                targetValue = if (hasStatusIndicator) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
                label = "text color",
            )
            // The column's SpaceBetween arrangement puts the icon row at the top of the 84dp card
            // and this title at the bottom. maxLines = 2 limits how far a long title can grow
            // upward into the icon row.
            Text(
                text = title,
                color = textColor,
                textAlign = TextAlign.Start,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium.adjusted(),
            )
        }
    }
}

/**
 * Shows a single connected card. The surrounding Row supplies the RowScope that NetworkCard needs.
 */
@Preview
@Composable
fun PreviewNetworkCard() {
    AppTheme {
        Row {
            NetworkCard(
                onTapped = {},
                title = "Network",
                icon = R.drawable.ic_double_arrow,
                connected = true,
            )
        }
    }
}
