/*
 * Supplies the inspector description for the haptic selectable modifier, recording the selected
 * state alongside the interaction source, indication, enabled flag, role, feedback and click
 * arguments.
 */
package com.fenlavel.designsystem.modifier

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.Role
import com.fenlavel.designsystem.utils.HapticFeedbackType

/**
 * Debug inspector info for [selectable].
 */
class SelectableGK2WfCUInspectorInfo(
    private val selected: Boolean,
    private val interactionSource: MutableInteractionSource?,
    private val indication: Indication?,
    private val enabled: Boolean,
    private val role: Role?,
    private val feedback: HapticFeedbackType,
    private val onClick: () -> Unit
) : Function1<InspectorInfo, Unit> {
    /**
     * composed calls this with an InspectorInfo; it names the entry selectable and stores each
     * constructor value under its parameter name, nulls included.
     */
    override fun invoke(
        info: InspectorInfo
    ) {
        info.name = "selectable"
        info.properties["selected"] = selected
        info.properties["interactionSource"] = interactionSource
        info.properties["indication"] = indication
        info.properties["enabled"] = enabled
        info.properties["role"] = role
        info.properties["feedback"] = feedback
        info.properties["onClick"] = onClick
    }
}
