/*
 * Resolves message bubble colors, text colors and shapes from the bubble styles. When a
 * PreferenceScope is given, the styles come from it; otherwise they come from the
 * composition-local styles. In full-edit mode, fixed theme colors are used, with the outlined
 * outgoing case taking priority over reactions. Otherwise, the resolved style's colors are used.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.content.util.EventHtmlStyle
import com.fenlavel.datastore.PreferenceScope
import app.ui.bubble.BubbleNotchShape
import app.ui.bubble.BubbleTailShape

/**
 * Shared bubble spacing and corner constants in dp.
 */
val horizontalPadding: Dp = 8.dp
/**
 * bubbleShape declares its own local cornerRadius, so this value does not reach it.
 */
val cornerRadius: Dp = 2.6.dp
val verticalPadding: Dp = 6.dp

/**
 * Example: full edit, outgoing, outlined and showing reactions returns onSurfaceVariant, because
 * the outlined check runs first.
 */
@Composable
fun bubbleColor(
    isFullEdit: Boolean,
    outgoing: Boolean,
    outgoingOutlined: Boolean = false,
    showReactions: Boolean = false,
    preferenceScope: PreferenceScope? = null,
): Color {
    val styles = resolveBubbleColors(outgoing, isFullEdit, preferenceScope)
    return if (isFullEdit) {
        if (outgoing && outgoingOutlined) {
            MaterialTheme.colorScheme.onSurfaceVariant
        } else if (showReactions && outgoing) {
            MaterialTheme.colorScheme.onPrimary
        } else {
            styles.bubbleColor
        }
    } else {
        styles.bubbleColor
    }
}

@Composable
fun bubbleBrush(
    isFullEdit: Boolean,
    outgoing: Boolean,
    outgoingOutlined: Boolean = false,
    showReactions: Boolean = false,
): SolidColor {
    // No preferenceScope is passed, so the brush always uses the composition-local styles.
    return SolidColor(bubbleColor(isFullEdit, outgoing, outgoingOutlined, showReactions))
}

/**
 * The full-edit order matches bubbleColor, followed by primary for outgoing and onSurface for
 * incoming.
 */
@Composable
fun textColor(
    isFullEdit: Boolean,
    outgoing: Boolean,
    outgoingOutlined: Boolean = false,
    showReactions: Boolean = false,
    preferenceScope: PreferenceScope? = null,
): Color {
    val styles = resolveBubbleColors(outgoing, isFullEdit, preferenceScope)
    return if (isFullEdit) {
        if (outgoing && outgoingOutlined) {
            MaterialTheme.colorScheme.onSurfaceVariant
        } else if (showReactions && outgoing) {
            MaterialTheme.colorScheme.onPrimary
        } else if (outgoing) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onSurface
        }
    } else if (outgoing) {
        styles.contentColor
    } else {
        styles.contentColor
    }
}

/**
 * The default shape type comes from the composition-local styles. The tail shapes receive the
 * radius as a raw dp number.
 */
@Composable
fun bubbleShape(
    isFullEdit: Boolean = false,
    outgoing: Boolean,
    outgoingOutlined: Boolean = false,
    type: MessageBubbleShape = resolveBubbleColors(
        outgoing,
        isFullEdit,
        null,
    ).shape,
): Shape {
    val cornerRadius = type.cornerRadius
    return when (type.type) {
        MessageBubbleShapeType.DEFAULT -> {
            // An outlined bubble outside full edit keeps a fixed 4 dp radius whatever the style's
            // radius is.
            if (!isFullEdit && outgoingOutlined) {
                RoundedCornerShape(4.dp)
            } else {
                RoundedCornerShape(cornerRadius)
            }
        }
        MessageBubbleShapeType.TAIL_FANCY -> BubbleNotchShape(cornerRadius.value, outgoing)
        MessageBubbleShapeType.TAIL_POINTY -> BubbleTailShape(cornerRadius.value, outgoing)
    }
}

@Composable
fun rememberBubbleColors(): EventHtmlStyle {
    // Built once for this composition position and reused on recomposition; both colors are the
    // same blue.
    return remember {
        EventHtmlStyle(Color(0xFF007AFF), Color(0xFF007AFF), null, true)
    }
}

@Composable
fun timestampColor(outgoing: Boolean): Color {
    return if (outgoing) {
        MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.74f)
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }
}

@Composable
fun resolveBubbleColors(outgoing: Boolean, isHtmlRtl: Boolean, preferenceScope: PreferenceScope?): MessageBubbleStyle {
    val chatBubbleStyles = if (preferenceScope != null) {
        rememberMessageBubbleStyles(preferenceScope)
    } else {
        LocalMessageBubbleStyle.currentMessageBubbleStyles()
    }
    return chatBubbleStyles.resolve(outgoing, null)
}
