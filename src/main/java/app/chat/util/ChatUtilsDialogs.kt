package app.chat.util

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenlavel.chat.booper.inbox.view.InboxComposableLambdas

// ChatUtils' two inbox dialogs, moved unchanged and kept out of the build (excluded.txt): nothing
// calls them, and their buttons, titles and texts are InboxComposableLambdas members that no file
// holds, their dismiss callbacks and dialog properties minified holders the tree lacks.
object ChatUtilsDialogs {
    @Composable
    @JvmStatic
    fun InboxAlertDialog() {
        val onDismissRequest: () -> Unit = remember { androidx.compose.material.a2_2(6) }
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = InboxComposableLambdas.alertConfirmButton,
            title = InboxComposableLambdas.alertTitle,
            text = InboxComposableLambdas.alertText,
        )
    }

    @Composable
    @JvmStatic
    fun InboxDialog() {
        val onDismissRequest: () -> Unit = remember { androidx.compose.foundation.z0_2(8) }
        val properties = androidx.compose.ui.window.g_2(4)
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = InboxComposableLambdas.dialogConfirmButton,
            title = InboxComposableLambdas.dialogTitle,
            text = InboxComposableLambdas.dialogText,
            properties = properties,
        )
    }
}
