/*
 * Builds a radio-style list option: the whole row is selectable, and the trailing radio button
 * mirrors the selected flag.
 */
package app.settings.compose

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.fenlavel.chat.booper.settings.components.ListItemContent
import com.fenlavel.designsystem.modifier.selectable
import com.fenlavel.designsystem.utils.HapticFeedbackType

@Composable
fun SelectableOptionContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    enabled: Boolean = true,
    selected: Boolean,
    onOptionSelected: () -> Unit,
) {
    // Shared so the radio button shows the same press state as the whole row
    val interactionSource = remember { MutableInteractionSource() }
    // The row's selectable modifier owns the click, the RadioButton semantics role and the haptic
    // feedback. The radio button gets onClick = null, so it does not take taps itself and only
    // shows the selected state. A tap anywhere on the row calls onOptionSelected, unless enabled
    // is false.
    ListItemContent(
        content,
        modifier.selectable(
            interactionSource = interactionSource,
            indication = LocalIndication.current,
            selected = selected,
            enabled = enabled,
            role = Role.RadioButton,
            onClick = onOptionSelected,
            feedback = HapticFeedbackType.VIRTUAL_KEY,
        ),
        enabled,
        leading = null,
        supporting = null,
        trailing = {
            RadioButton(
                selected = selected,
                onClick = null,
                interactionSource = interactionSource,
            )
        },
    )
}
