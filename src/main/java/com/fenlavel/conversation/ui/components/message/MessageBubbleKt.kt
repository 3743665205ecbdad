package com.fenlavel.conversation.ui.components.message

import android.text.SpannableStringBuilder
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContactPage
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.theme.BeeperThemeSettings
import com.fenlavel.conversation.R
import com.fenlavel.conversation.ui.components.content.FileContent
import com.fenlavel.conversation.ui.components.content.TextContent
import com.fenlavel.conversation.ui.components.content.VoiceContent
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.theme.BeeperDimens
import com.fenlavel.ui.dashedBorder
import org.koin.compose.koinInject
import timber.log.Timber

val bubbleShape = RoundedCornerShape(BeeperDimens.ConversationBubbleCornerRadius)

/**
 * Composable function that creates a speech bubble.
 *
 * @param modifier Modifier to be applied to the composable.
 * @param shape Shape of the speech bubble.
 * @param dashedOutline Whether to use a dashed outline.
 * @param outline Whether to use an outline.
 * @param brush Brush to be used for the background.
 * @param invisibleBackground Whether the background should be invisible.
 * @param border Border of the speech bubble.
 * @param content Composable content of the speech bubble.
 */
@Composable
fun BrushedBubble(
    modifier: Modifier,
    shape: Shape,
    dashedOutline: Boolean,
    outline: Boolean,
    brush: Brush,
    invisibleBackground: Boolean,
    border: BorderStroke?,
    content: @Composable () -> Unit
) {
    // A null border becomes a zero-width transparent stroke, so the border modifier below is
    // always applied and only the stroke values vary.
    val bubbleBorder = border ?: BorderStroke(0.dp, Color.Transparent)
    val colorScheme = MaterialTheme.colorScheme

    // invisibleBackground takes precedence over outline. With outline, the fill is the theme
    // surface and the brush is used only for the stroke below.
    val boxModifier = if (invisibleBackground) {
        modifier
    } else if (outline) {
        modifier.background(colorScheme.surface, shape)
    } else {
        modifier.background(brush, shape)
    }
    // This border comes after the background in the chain, so it draws on top of the fill.
    val boxModifier2 = boxModifier.border(
        width = bubbleBorder.width,
        brush = bubbleBorder.brush,
        shape = shape,
    )

    val finalModifier =
        if (outline) {
            if (dashedOutline) {
                val dashedStroke = BorderStroke(1.33.dp, brush)
                // The dash and the gap are both 2.6 units long along the 1.33dp stroke.
                boxModifier2.dashedBorder(shape = shape, brush = dashedStroke, on = 2.6f, off = 2.6f)
            } else {
                boxModifier2.border(width = 1.33.dp, brush = brush, shape = shape)
            }
        } else {
            boxModifier2
        }


    Box(
        modifier = finalModifier,
    ) {
        content()
    }
}

/**
 * Composable function that creates a message bubble.
 *
 * @param modifier Modifier to be applied to the composable.
 * @param onClick Callback for click events.
 * @param onLongClick Callback for long click events.
 * @param outgoing Boolean indicating whether the message is outgoing.
 * @param dashedOutline Boolean indicating whether to use a dashed outline.
 * @param outline Boolean indicating whether to use an outline.
 * @param invisibleBackground Boolean indicating whether the background is invisible.
 * @param border Border of the message bubble.
 * @param bubbleBackgroundColor Background color of the message bubble.
 * @param content Composable content of the message bubble.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageBubble(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    outgoing: Boolean,
    dashedOutline: Boolean = false,
    outline: Boolean = dashedOutline,
    invisibleBackground: Boolean = false,
    border: BorderStroke? = null,
    bubbleBackgroundColor: Brush? = null,
    content: @Composable () -> Unit
) {
    // The Int overload is a percentage, so the corners are 4% of the smaller side.
    val shape = if (invisibleBackground) RoundedCornerShape(4) else bubbleShape

    // The order of precedence is explicit brush, then outline colour, then outgoing fill, then
    // incoming fill. When outline is set, BrushedBubble draws this brush as the stroke, not the
    // fill.
    val outlineColor = if (bubbleBackgroundColor != null) {
        bubbleBackgroundColor
    } else if (outline) {
        bubbleOutlineColor(isMyMessage = outgoing)
    } else if (outgoing) {
        // With static colours, the theme's primaryContainer is used. Otherwise a fixed ARGB colour
        // is used.
        if (BeeperThemeSettings.UseStaticColors) {
            SolidColor(MaterialTheme.colorScheme.primaryContainer)
        } else {
            SolidColor(Color(0xFF0C52F9))
        }
    } else {
        SolidColor(MaterialTheme.colorScheme.secondaryContainer)
    }

    // Clipping before combinedClickable keeps the touch ripple inside the bubble shape. Without
    // onClick, onLongClick is ignored too.
    val finalModifier = modifier
        .clip(shape).let {
            if (onClick != null) {
                it.combinedClickable(
                    onLongClick = onLongClick, onClick = onClick
                )
            } else {
                it
            }
        }

    BrushedBubble(
        modifier = finalModifier,
        brush = outlineColor,
        shape = shape,
        dashedOutline = dashedOutline,
        outline = outline,
        invisibleBackground = invisibleBackground,
        border = border
    ) {
        Column { content() }
    }
}

@Composable
fun bubbleOutlineColor(
    isMyMessage: Boolean,
): SolidColor {
    return if (isMyMessage) {
        // BubbleMessageOutgoing
        SolidColor(MaterialTheme.colorScheme.outlineVariant)
    } else {
        // BubbleMessageIncoming
        SolidColor(MaterialTheme.colorScheme.outline)
    }
}

@Composable
fun linkColor(textColor: Color, isOutgoing: Boolean): Color =
    if (isOutgoing) textColor else Color(0xFF007AFF)
