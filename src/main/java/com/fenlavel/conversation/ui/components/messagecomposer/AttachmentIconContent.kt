/*
 * Draws the composer's attachment button and picks which of three callbacks a tap runs, based on
 * the keyboard, active and compact flags. The rotation and size are animated from those same
 * flags. The colours are read from the passed State objects on each composition, so the button
 * follows their changes.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

/**
 * Attachment button of the composer. Shows the keyboard icon while [showKeyboard] is set, otherwise the attachment icon,
 * rotated by 45 degrees while active or compact.
 */
@Composable
internal fun AnimatedContentScope.AttachmentIconContent(
    showKeyboard: Boolean,
    isActive: Boolean,
    isCompact: Boolean,
    backgroundColor: State<Color>,
    iconColor: State<Color>,
    onKeyboardToggle: () -> Unit,
    onCompactAttach: () -> Unit,
    onAttach: () -> Unit,
) {
    // Showing the keyboard icon resets the rotation with a zero-length tween, so that icon never
    // appears half-turned; otherwise the 45-degree turn takes 300 ms. Example: showKeyboard false
    // with isCompact true gives 45 degrees.
    val rotation by animateFloatAsState(
        targetValue = if (!showKeyboard && (isActive || isCompact)) 45f else 0f,
        animationSpec = if (showKeyboard) tween(0) else tween(300),
        label = "composerAttachmentRotation",
    )
    val icon = painterResource(
        if (showKeyboard) {
            R.drawable.composer_open_keyboard_icon
        } else {
            R.drawable.composer_add_attachment_icon
        },
    )
    // This animated value is passed as iconSize, so compact mode shrinks the icon from 48 dp to 36
    // dp over 300 ms.
    val size by animateDpAsState(
        targetValue = if (isCompact) 36.dp else 48.dp,
        animationSpec = tween(300),
    )
    ComposerIconButton(
        icon = icon,
        iconColor = iconColor.value,
        containerColor = backgroundColor.value,
        iconSize = size,
        onClick = when {
            // The keyboard case is checked first, so even in compact mode a tap toggles the
            // keyboard instead of attaching.
            showKeyboard -> onKeyboardToggle
            isCompact -> onCompactAttach
            else -> onAttach
        },
        modifier = Modifier
            .rotate(rotation)
            .semantics { role = Role.Button },
    )
}
