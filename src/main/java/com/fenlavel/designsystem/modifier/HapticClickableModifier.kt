/*
 * Adds haptic feedback to Compose clicks by wrapping the foundation clickable modifier in composed
 * blocks. Each overload reads a haptic handler from a composition local and builds a remembered
 * click lambda that performs the requested feedback and then calls onClick. It passes that lambda
 * to the foundation clickable. Inspector descriptions are built only when debug inspector info is
 * enabled.
 */
package com.fenlavel.designsystem.modifier

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.semantics.Role
import com.fenlavel.designsystem.utils.HapticFeedbackType
import com.fenlavel.designsystem.utils.LocalAdvancedHapticFeedback as LocalHapticFeedbackType

/**
 * Clickable modifier meant to be used instead of [androidx.compose.foundation.clickable].
 * It automatically handles haptic feedback when the element is pressed.
 */
fun Modifier.clickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
    feedback: HapticFeedbackType,
): Modifier = composed(
    inspectorInfo = if (isDebugInspectorInfoEnabled) {
        // Built only when debug inspector info is enabled; otherwise NoInspectorInfo avoids
        // allocating a description object on every call.
        ClickableOSLSa3UInspectorInfo(
            enabled,
            onClickLabel,
            role,
            feedback,
            onClick
        )
    } else {
        NoInspectorInfo
    }
) {
    val hapticFeedbackType = LocalHapticFeedbackType.current
    // Remembered so the same source, and the press state it tracks, survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = LocalIndication.current
    // Keyed on onClick, the haptic handler and feedback, so the lambda is rebuilt only when one of
    // them changes and clickable gets a stable callback otherwise.
    val clickableOnClick = remember(onClick, hapticFeedbackType, feedback) {
        {
            hapticFeedbackType.performHapticFeedback(feedback)
            onClick()
        }
    }
    // Resolves to the foundation clickable, not to these overloads, because no HapticFeedbackType
    // is passed.
    clickable(interactionSource, indication, enabled, onClickLabel, role, clickableOnClick)
}

/**
 * Clickable modifier meant to be used instead of [androidx.compose.foundation.clickable] when a custom
 * interaction source or indication is needed.
 * It automatically handles haptic feedback when the element is pressed.
 */
fun Modifier.clickable(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    feedback: HapticFeedbackType,
    onClick: () -> Unit,
): Modifier = composed(
    inspectorInfo = if (isDebugInspectorInfoEnabled) {
        ClickableGK2WfCUInspectorInfo(
            interactionSource,
            indication,
            enabled,
            onClickLabel,
            role,
            feedback,
            onClick
        )
    } else {
        NoInspectorInfo
    }
) {
    val hapticFeedbackType = LocalHapticFeedbackType.current
    // A null source falls back to one remembered across recompositions, and a null indication
    // falls back to the local indication, matching the first overload.
    val clickableInteractionSource = interactionSource ?: remember { MutableInteractionSource() }
    val clickableIndication = indication ?: LocalIndication.current
    val clickableOnClick = remember(onClick, hapticFeedbackType, feedback) {
        {
            hapticFeedbackType.performHapticFeedback(feedback)
            onClick()
        }
    }
    clickable(clickableInteractionSource, clickableIndication, enabled, onClickLabel, role, clickableOnClick)
}
