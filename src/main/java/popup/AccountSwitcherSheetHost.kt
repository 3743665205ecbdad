package popup

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** Hosts the composer's account switcher: while it is [visible], back closes it ([onDismiss]). */
@Composable
fun AccountSwitcherSheetHost(visible: Boolean, onDismiss: () -> Unit) {
    BackHandler(enabled = visible, onBack = onDismiss)
}
