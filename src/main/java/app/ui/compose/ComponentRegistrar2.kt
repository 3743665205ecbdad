/*
 * Shows a single-button alert dialog from a composable on the companion object; @JvmStatic also
 * makes it callable as a static method from Java.
 */
package app.ui.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.shape.corner.lowered.CornerSizes
import com.fenlavel.chat.booper.settings.SettingsButtonContent2

class ComponentRegistrar2() {
    /** The argument is not used. */
    constructor(ignored: Int) : this()

    public companion object {
        @JvmStatic
        @Composable
        fun showDismissDialog(onDismiss: () -> Unit) {
            // onDismiss goes to both onDismissRequest and the confirm button's content, so the
            // caller supplies no separate confirm action; the title and text are the shared
            // ButtonLambdas instances.
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { SettingsButtonContent2(3, onDismiss)(currentComposer, 0) },
                title = { ButtonLambdas.buttonLambdaTwo(currentComposer, 0) },
                text = { ButtonLambdas.buttonLambdaThree(currentComposer, 0) },
                shape = CornerSizes.allAbsolute(18f),
                containerColor = p2_2.a.current.surfaceContainerHighest
            )
        }

    }
}
