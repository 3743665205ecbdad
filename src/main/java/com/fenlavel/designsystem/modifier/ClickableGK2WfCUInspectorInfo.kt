/*
 * Supplies the inspector description for the clickable overload that receives an interaction
 * source and an indication. composed calls it with an InspectorInfo, and it names the entry and
 * records every constructor argument as a property.
 */
package com.fenlavel.designsystem.modifier

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.Role
import com.fenlavel.designsystem.utils.HapticFeedbackType

/**
 * Debug inspector info for the [clickable] overload that takes an interaction source and an indication.
 */
class ClickableGK2WfCUInspectorInfo(
    private val interactionSource: MutableInteractionSource?,
    private val indication: Indication?,
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val feedback: HapticFeedbackType,
    private val onClick: () -> Unit
) : Function1<InspectorInfo, Unit> {
    /**
     * Sets the name to clickable, the same name the foundation modifier uses, so tools list it
     * under that name. Nullable arguments are stored as given, null included.
     */
    override fun invoke(
        info: InspectorInfo
    ) {
        info.name = "clickable"
        info.properties["interactionSource"] = interactionSource
        info.properties["indication"] = indication
        info.properties["enabled"] = enabled
        info.properties["onClickLabel"] = onClickLabel
        info.properties["role"] = role
        info.properties["feedback"] = feedback
        info.properties["onClick"] = onClick
    }
}
