/*
 * Supplies the inspector description for the clickable overload that creates its own interaction
 * source, recording only the five arguments that overload receives.
 */
package com.fenlavel.designsystem.modifier

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.Role
import com.fenlavel.designsystem.utils.HapticFeedbackType

/**
 * Debug inspector info for the [clickable] overload without an interaction source and an indication.
 */
class ClickableOSLSa3UInspectorInfo(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val feedback: HapticFeedbackType,
    private val onClick: () -> Unit
) : Function1<InspectorInfo, Unit> {
    /**
     * composed calls this with an InspectorInfo, and it writes the name and one property per
     * argument, keyed by the parameter name.
     */
    override fun invoke(
        info: InspectorInfo
    ) {
        info.name = "clickable"
        info.properties["enabled"] = enabled
        info.properties["onClickLabel"] = onClickLabel
        info.properties["role"] = role
        info.properties["feedback"] = feedback
        info.properties["onClick"] = onClick
    }
}
