/*
 * Builds a list item that shows a caller-supplied icon with a close button at its end, and only
 * that button calls onRemove.
 */
package app.settings.compose

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.fenlavel.chat.booper.settings.components.ListItemContent

@Composable
fun RemovableChipContainer(
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onRemove: () -> Unit,
    enabled: Boolean = true,
) {
    // The row is clickable with a remembered no-op handler, so tapping it gives press indication
    // and a Button role but does nothing. Remembering the empty lambda keeps its identity stable
    // across recompositions. The enabled flag turns the row's click handling on or off.
    ListItemContent(
        icon,
        modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = LocalIndication.current,
            enabled = enabled,
            role = Role.Button,
            onClick = remember { {} },
        ),
        enabled,
        leading = null,
        supporting = null,
        trailing = {
            IconButton(onClick = onRemove) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        },
    )
}
