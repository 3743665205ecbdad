/*
 * Draws a settings row that anchors an exposed dropdown menu and renders that menu inside the
 * row's content slot. The caller's modifier is turned into the menu anchor and given dropdown
 * click semantics, then the row passes the whole list, the item found for selectedId, the
 * callbacks and the shared open flag on to ListDropdownMenu.
 */
package app.settings.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MenuAnchorType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import app.components.plainClickableWithFeedback
import com.fenlavel.chat.booper.settings.components.ListItemContent
import com.fenlavel.designsystem.utils.HapticFeedbackType

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.ListDropdownBox(
    items: List<AttachmentPickerState>,
    modifier: Modifier,
    enabled: Boolean,
    headline: @Composable () -> Unit,
    color: Long,
    shape: Shape,
    leadingContent: @Composable (() -> Unit)?,
    selectedId: Int,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit,
    state: MutableState<Boolean>,
) {
    // find returns the first item with a matching id, so with duplicate ids the earlier one wins;
    // with no match or an empty list this is null and is passed on unchanged.
    val selectedItem = items.find { it.id == selectedId }
    // The click action is empty: the clickable only adds the DropdownList role and a tick haptic,
    // and the anchor handles the press.
    val actualModifier = modifier
        .menuAnchor(MenuAnchorType.PrimaryNotEditable, enabled = enabled)
        .plainClickableWithFeedback(
            enabled = enabled,
            role = Role.DropdownList,
            hapticFeedbackType = HapticFeedbackType.CLOCK_TICK,
            action = {},
        )

    ListItemContent(
        headline = headline,
        leadingContent = leadingContent,
        content = {
            ListDropdownMenu(
                selectedItem = selectedItem,
                items = items,
                onSelect = onSelect,
                selectedId = selectedId,
                onDismiss = onDismiss,
                state = state,
            )
        },
        enabled = enabled,
        color = color,
        shape = shape,
        modifier = actualModifier,
    )
}
