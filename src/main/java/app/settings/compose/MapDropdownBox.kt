/*
 * Works like the list-based dropdown row, but the options are a map from id to label and the menu
 * is MapDropdownMenu. The anchor modifier is built here rather than taken from the caller. No
 * color, shape or leading content is passed to the row.
 */
package app.settings.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MenuAnchorType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.components.plainClickableWithFeedback
import com.fenlavel.chat.booper.settings.components.ListItemContent
import com.fenlavel.designsystem.utils.HapticFeedbackType

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.MapDropdownBox(
    headline: @Composable () -> Unit,
    enabled: Boolean,
    items: Map<Int, String>,
    selectedId: Int,
    onSelect: (Int) -> Unit,
    state: MutableState<Boolean>,
) {
    // Starting from a bare Modifier means callers cannot add padding or other modifiers to this
    // row. The empty action leaves opening to the anchor, while the clickable gives role and tick
    // haptic.
    val anchoredModifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable, enabled = enabled)
        .plainClickableWithFeedback(
            enabled = enabled,
            role = Role.DropdownList,
            hapticFeedbackType = HapticFeedbackType.CLOCK_TICK,
            action = {},
        )

    // Unlike the list version, the menu gets no onDismiss or selected label, only the map, the
    // selected key, onSelect and the open flag.
    ListItemContent(
        headline = headline,
        content = {
            MapDropdownMenu(
                items = items,
                selectedId = selectedId,
                onSelect = onSelect,
                state = state,
            )
        },
        enabled = enabled,
        modifier = anchoredModifier,
    )
}
