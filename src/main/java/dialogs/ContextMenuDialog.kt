package dialogs

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Shown by the inbox screen while a chat picked from the context menu is being unmerged
 * (InboxContextMenuViewModel.refreshState holds its id): a spinner that can't be dismissed, so
 * no other chat action starts until the unmerge ends.
 */
@Composable
fun ContextMenuDialog() {
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        CircularProgressIndicator()
    }
}
