/*
 * Adds haptic feedback to selection by wrapping the foundation selectable modifier in a composed
 * block. It reads a haptic handler from a composition local, builds a remembered lambda that
 * performs the feedback before onClick, and passes that lambda with the selected state to
 * selectable. A description for inspector tools is built only when debug inspector info is
 * enabled.
 */
package com.fenlavel.designsystem.modifier

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.semantics.Role
import com.fenlavel.designsystem.utils.HapticFeedbackType
import com.fenlavel.designsystem.utils.LocalAdvancedHapticFeedback as LocalHapticFeedbackType

/**
 * Selectable modifier meant to be used instead of [androidx.compose.foundation.selection.selectable].
 * It automatically handles haptic feedback when the element is pressed.
 */
fun Modifier.selectable(
    selected: Boolean,
    interactionSource: MutableInteractionSource? = null,
    indication: Indication? = null,
    enabled: Boolean = true,
    role: Role? = null,
    onClick: () -> Unit,
    feedback: HapticFeedbackType,
): Modifier = this.composed(
    inspectorInfo = if (isDebugInspectorInfoEnabled) {
        SelectableGK2WfCUInspectorInfo(
            selected,
            interactionSource,
            indication,
            enabled,
            role,
            feedback,
            onClick
        )
    } else {
        NoInspectorInfo
    }
) {
    val hapticFeedbackType = LocalHapticFeedbackType.current
    // Shadows the parameter. A null source falls back to one remembered across recompositions, and
    // a null indication falls back to the local one.
    val interactionSource = interactionSource ?: remember { MutableInteractionSource() }
    val selectableIndication = indication ?: LocalIndication.current
    val selectableOnClick = remember(
        onClick, hapticFeedbackType, feedback
    ) {
        {
            hapticFeedbackType.performHapticFeedback(feedback)
            onClick()
        }
    }

    // Resolves to the foundation selectable because no feedback argument is passed, so the call
    // does not recurse.
    selectable(
        selected = selected,
        interactionSource = interactionSource,
        indication = selectableIndication,
        enabled = enabled,
        role = role,
        onClick = selectableOnClick
    )
}
