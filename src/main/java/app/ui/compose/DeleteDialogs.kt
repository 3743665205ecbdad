/*
 * Provides two composable alert dialogs for deletion: a confirm or cancel dialog and a variant
 * whose dismiss button carries a separate delete-for-me action. Both use the same width, corner
 * size of 18 and container color, and take their title and text from DialogLambdas. Each dialog is
 * shown whenever its function is composed, so the caller decides visibility by composing it or
 * not.
 */
package app.ui.compose

import androidx.compose.foundation.layout.u
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shape.corner.lowered.CornerSizes
import com.fenlavel.chat.booper.inbox.view.InboxButtonLambda
import com.fenlavel.chat.booper.onboarding.newuser.ButtonComposable
import com.fenlavel.conversation.ui.components.lightbox.DialogContentLambda
import com.fenlavel.conversation.ui.components.lightbox.SwitchableComposeLambda

@Composable
fun showDeleteConfirmation(
    onDismiss: () -> Unit,
    onDeleteClicked: () -> Unit
) {
    // onDeleteClicked goes only to the confirm button, while onDismiss is passed to both the
    // dismiss button and onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { SwitchableComposeLambda(onDeleteClicked, 2, 0)(currentComposer, 0) },
        modifier = Modifier.u(312.dp),
        dismissButton = { ButtonComposable(1, onDismiss)(currentComposer, 0) },
        title = { DialogLambdas.materialLambda(currentComposer, 0) },
        text = { DialogLambdas.surfaceLambda(currentComposer, 0) },
        shape = CornerSizes.allAbsolute(18f),
        containerColor = p2_2.a.current.H
    )
}

@Composable
fun showDeleteForMeDialog(
    onDismiss: () -> Unit,
    onDeleteForMe: () -> Unit,
    onDeleteClicked: (() -> Unit)?
) {
    // onDeleteClicked may be null and is passed unchanged to the confirm content; the dismiss
    // button gets onDeleteForMe rather than onDismiss, so onDismiss is reached only through
    // onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { DialogContentLambda(onDeleteClicked, 3, 0)(currentComposer, 0) },
        modifier = Modifier.u(312.dp),
        dismissButton = { InboxButtonLambda(3, onDeleteForMe)(currentComposer, 0) },
        title = { DialogLambdas.lazyLambda(currentComposer, 0) },
        text = { DialogLambdas.buttonLambda(currentComposer, 0) },
        shape = CornerSizes.allAbsolute(18f),
        containerColor = p2_2.a.current.H
    )
}
