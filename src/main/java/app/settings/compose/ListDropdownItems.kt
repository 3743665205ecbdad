/*
 * Emits one menu entry per item, in list order. Each entry has a preview, and a radio button that
 * is on when the item's id equals selectedId. Tapping an entry reports that item's id.
 */
package app.settings.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPreviewLambda

@Composable
fun ColumnScope.ListDropdownItems(
    items: List<AttachmentPickerState>,
    selectedId: Int,
    onDismiss: () -> Unit,
    onSelect: (Int) -> Unit,
    onItemAction: () -> Unit,
) {
    items.forEach { item ->
        val isSelected = item.id == selectedId
        // An item with enabled false is still listed but cannot be tapped.
        val isEnabled = item.enabled
        // onDismiss runs before onSelect, so the menu is closed before the new id is reported; the
        // radio button's null onClick leaves clicks to the whole entry.
        DropdownMenuItem(
            text = { AttachmentPreviewLambda(item, isSelected, onItemAction) },
            onClick = {
                onDismiss()
                onSelect(item.id)
            },
            leadingIcon = { RadioButton(selected = isSelected, onClick = null) },
            enabled = isEnabled,
        )
    }
}
