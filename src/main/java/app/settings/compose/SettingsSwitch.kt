package app.settings.compose

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import app.components.clickableWithFeedback
import com.fenlavel.chat.booper.settings.components.ComponentDefaults
import com.fenlavel.chat.booper.settings.components.ListItemContent
import com.fenlavel.chat.booper.settings.components.ToggleAction
import com.fenlavel.designsystem.utils.HapticFeedbackType

/**
 * `isEnabled` defaults to `enabled` but can differ from it. The click handling and the switch
 * follow `isEnabled`, while the row's own styling follows `enabled`.
 */
@Composable
internal fun SettingsSwitch(
    modifier: Modifier = Modifier,
    color: Long = ComponentDefaults.getDefaultColor(),
    shape: Shape = RectangleShape,
    headline: @Composable () -> Unit,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    isEnabled: Boolean = enabled,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // One remembered source is shared by the row's clickable and the switch, so pressing anywhere
    // on the row also shows on the switch.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = LocalIndication.current

    // The whole row toggles the switch, with haptic feedback and the ambient indication
    val clickableModifier = modifier.clickableWithFeedback(
        enabled = isEnabled,
        role = Role.Switch,
        hapticFeedbackType = if (checked) HapticFeedbackType.TOGGLE_OFF else HapticFeedbackType.TOGGLE_ON,
        action = remember(onCheckedChange, checked) { ToggleAction(onCheckedChange, checked) },
        interactionSource = interactionSource,
        indication = indication,
    )

    // Haptics pick TOGGLE_OFF when `checked` is true, because the tap turns it off.
    ListItemContent(
        headline = headline,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        content = {
            app.settings.compose.SwitchContent(
                checked = checked,
                isEnabled = isEnabled,
                interactionSource = interactionSource,
            )
        },
        enabled = enabled,
        color = color,
        shape = shape,
        modifier = clickableModifier,
    )
}
