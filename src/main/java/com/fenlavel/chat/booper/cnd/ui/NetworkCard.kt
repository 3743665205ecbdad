/*
 * Draws one tappable network tile for a Compose row. The caller passes plain state flags, and the
 * tile folds them into one highlighted flag that drives the animated outline, background, icon
 * tint and text colors. Taps reach a clickable Box that either forwards to the caller's callback
 * or, when disabled, shows a short toast built from a string resource and the title. The status
 * corner picks one marker by a fixed priority. A preview wraps one active tile in the app theme
 * inside a Row, since the composable needs RowScope for its weight.
 */
package com.fenlavel.chat.booper.cnd.ui

import android.widget.Toast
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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

import com.fenlavel.chat.booper.ui.theme.BooperTheme

import textstyle.cardTextStyle

/**
 * Card for a single network: icon and status indicator on top, title below.
 * Highlighted (tinted background, active colors) while active, loading, erroring or being set up.
 * A disabled card shows an overlay and a toast instead of calling [onTapped].
 */
@Composable
fun RowScope.NetworkCard(
    weight: Float = 1f,
    disabled: Boolean = false,
    onTapped: () -> Unit,
    title: String,
    networkIcon: Int,
    active: Boolean = false,
    loading: Boolean = false,
    error: Boolean = false,
    setupInProgress: Boolean = false,
    activeColor: Color = MaterialTheme.colorScheme.onSurface,
    warn: Boolean = false,
) {
    // Any of these four flags highlights the card. Warn is left out, so a card with only warn set
    // stays untinted and just gets the red outline.
    val highlighted = active || loading || setupInProgress || error
    val context = LocalContext.current
    // Remembered so the same source survives recomposition. It is passed with a null indication,
    // so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Warn wins over highlighted: warn=true with active=true still gives a red outline rather than
    // a transparent one, so the warning stays visible on a tinted card.
    val outlineColor by animateColorAsState(
        targetValue = if (warn) {
            Color.Red
        } else if (highlighted) {
            Color.Transparent
        } else {
            MaterialTheme.colorScheme.outline
        },
        label = "outline color"
    )

    val bgColor by animateColorAsState(
        targetValue = if (highlighted) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent,
        label = "bg color"
    )

    // Weight with fill=false caps the card at its weighted share of the row without forcing it to
    // fill that share, while widthIn keeps it at least 90dp wide; two cards of weight 1 each get
    // at most half the row.
    Box(
        modifier = Modifier
            .height(84.dp)
            .weight(weight, fill = false)
            .widthIn(min = 90.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                // Disabled is a captured value, so these two checks are exclusive: a tap either
                // reaches onTapped or shows the toast, never both.
                if (!disabled) {
                    onTapped()
                }
                if (disabled) {
                    // The message resource is formatted with the title as its one argument, using
                    // the context read from LocalContext during composition.
                    Toast.makeText(context, context.getString(2131886362, title), Toast.LENGTH_SHORT).show()
                }
            }
            .border(1.dp, outlineColor, RoundedCornerShape(16.dp))
            .background(bgColor, RoundedCornerShape(16.dp))
    ) {
        // Disabled overlay, drawn above the content
        if (disabled) {
            // matchParentSize covers the card without changing its measured size, and zIndex 10
            // draws it above the Column. It has no click handling of its own, so taps still reach
            // the outer clickable.
            Box(
                Modifier
                    .matchParentSize()
                    .zIndex(10f)
                    .background(
                        MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.75f),
                        RoundedCornerShape(16.dp)
                    )
            )
        }

        // SpaceBetween pins the status row to the top and the title to the bottom of the 84dp
        // card, inside the 12dp padding.
        Column(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // The caller's activeColor is used only while highlighted; otherwise the icon falls
            // back to the theme outline color.
            val iconTint by animateColorAsState(
                targetValue = if (highlighted) activeColor else MaterialTheme.colorScheme.outline,
                label = "icon tint"
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The description is null, so accessibility services get the card's meaning from
                // the title text instead.
                Image(
                    painter = painterResource(networkIcon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(iconTint),
                )

                // Status indicator: spinner, colored dot or add icon
                if (setupInProgress) {
                    // Checked first, so setup progress hides every other marker: setupInProgress
                    // and error both true show the spinner, not the error dot.
                    CircularProgressIndicator(
                        modifier = Modifier.size(12.dp),
                        strokeWidth = 2.dp,
                    )
                } else if (error) {
                    Box(
                        Modifier
                            .size(8.dp)
                            .background(
                                Brush.linearGradient(listOf(Color(0xFFFF657B), Color(0xFFCD1577))),
                                CircleShape
                            )
                    )
                } else if (active) {
                    // Reached only when neither setup nor error is set.
                    Box(
                        Modifier
                            .size(8.dp)
                            .background(
                                Brush.linearGradient(listOf(Color(0xFF6DF183), Color(0xFF1EC843))),
                                CircleShape
                            )
                    )
                } else if (loading) {
                    // Reached only when setup, error and active are all false.
                    Box(
                        Modifier
                            .size(8.dp)
                            .background(
                                Brush.linearGradient(listOf(Color(0xFFF1EB6D), Color(0xFFD8D362))),
                                CircleShape
                            )
                    )
                } else {
                    // This branch runs exactly when none of the four flags is set, which is the
                    // same condition as the card not being highlighted.
                    Icon(
                        imageVector = Icons.Outlined.Add,
                        contentDescription = stringResource(2131886109),
                        modifier = Modifier.size(16.dp),
                        tint = MaterialTheme.colorScheme.outline,
                    )
                }
            }

            // Follows the same highlighted flag as the icon tint, so the title and icon fade
            // together.
            val textColor by animateColorAsState(
                targetValue = if (highlighted) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.outline
                },
                label = "text color"
            )

            // Titles longer than two lines are cut off at the second line.
            Text(
                text = title,
                color = textColor,
                textAlign = TextAlign.Start,
                maxLines = 2,
                style = cardTextStyle(MaterialTheme.typography.bodyMedium),
            )
        }
    }
}

@Preview
@Composable
fun PreviewNetworkCard() {
    BooperTheme {
        Row {
            // Only the required arguments plus active are given, so the preview shows the
            // highlighted state with the active dot, and the surrounding Row supplies the RowScope
            // receiver.
            NetworkCard(
                onTapped = {},
                title = "Network",
                networkIcon = android.R.drawable.sym_def_app_icon,
                active = true,
            )
        }
    }
}
