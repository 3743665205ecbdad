/*
 * Draws a settings row whose whole surface toggles a switch shown at its end after any trailing
 * content. Row and switch share one interaction source. A press on either therefore flows through
 * the same stream. The row's click inverts the current checked value through ToggleAction. The
 * switch is handed onCheckedChange directly.
 */
package app.settings.compose

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.fenlavel.chat.booper.settings.components.renderVoteToggleButton
import com.fenlavel.designsystem.modifier.clickable
import com.fenlavel.chat.booper.settings.components.ComponentDefaults
import com.fenlavel.chat.booper.settings.components.ListItemContent
import com.fenlavel.chat.booper.settings.components.ToggleAction
import com.fenlavel.designsystem.utils.HapticFeedbackType

@Composable
@JvmName("SettingsSwitch")
internal fun SettingsSwitch(
    modifier: Modifier = Modifier,
    color: Color = ComponentDefaults.background,
    shape: Shape = RectangleShape,
    headline: @Composable () -> Unit,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    isEnabled: Boolean = enabled,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Remembered so the row and the switch keep one source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Read from the composition, so the row uses whatever indication the surrounding theme
    // provides.
    val indication = LocalIndication.current

    // The whole row toggles the switch, with haptic feedback and the ambient indication
    val toggle = remember(onCheckedChange, checked) { ToggleAction(onCheckedChange, checked) }
    // The haptic describes the change a click will make: checked true gives TOGGLE_OFF, false
    // gives TOGGLE_ON. Clicking uses isEnabled, which defaults to enabled and differs only when a
    // caller sets both.
    val clickableModifier = modifier.clickable(
        enabled = isEnabled,
        role = Role.Switch,
        feedback = if (checked) HapticFeedbackType.TOGGLE_OFF else HapticFeedbackType.TOGGLE_ON,
        onClick = { toggle.invoke() },
        interactionSource = interactionSource,
        indication = indication,
    )

    // The row's look follows enabled, while clicking follows isEnabled, so a row can look enabled
    // yet ignore taps.
    ListItemContent(
        headlineContent = headline,
        leading = leadingContent,
        // The switch follows the trailing content at the row's end.
        trailing = { Row(verticalAlignment = Alignment.CenterVertically) {
            // A null trailingContent is skipped, leaving only the switch.
            trailingContent?.invoke()
            // Here enabled carries the checked state, not availability; whether the button can be
            // pressed comes from enableSelectable, which is isEnabled.
            renderVoteToggleButton(
                enabled = checked,
                onClick = onCheckedChange,
                enableSelectable = isEnabled,
                interactionSource = interactionSource,
            )
        } },
        enabled = enabled,
        color = color,
        shape = shape,
        modifier = clickableModifier,
    )
}
