/*
 * Draws the transcription bottom sheet. showDataWarningState is the entry point: it composes
 * nothing when the state is Hidden, and otherwise opens a ModalBottomSheet whose body follows the
 * state. A warning shows DataWarningDialog, loading shows showPlaceholder, failure shows
 * showError, and a ready state shows showMessage with its text. Accepting the warning hands the
 * warning's path, roomId, messageId and mimeType to onDataWarningAccepted. Cancelling or
 * dismissing calls onDismiss, so every state change is left to the caller.
 */
package app.transcription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.util.StringResources
import com.fenlavel.android.R
import com.fenlavel.chat.booper.ui.compose.components.placeholder.placeholder
import io.AvatarAction

object TranscriptionComponents {
    @JvmStatic
    @Composable
    fun showError() {
        Text(StringResources.get(R.string.transcription_error))
    }

    @JvmStatic
    @Composable
    fun showPlaceholder() {
        // Five filler lines, 8dp apart, each drawn through Modifier.placeholder() to stand in
        // place of the text while it loads.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                "Id deserunt Lorem occaecat officia adipisicing ea. ",
                modifier = Modifier.placeholder(),
            )
            Text(
                "Ad elit duis veniam velit voluptate nulla laborum cillum.",
                modifier = Modifier.placeholder(),
            )
            Text(
                "Consequat sit dolore ullamco nostrud nulla cupidatat magna. ",
                modifier = Modifier.placeholder(),
            )
            Text(
                "Et aute pariatur exercitation ullamco aliquip ea. ",
                modifier = Modifier.placeholder(),
            )
            Text(
                "Cillum cillum ad commodo do dolore.",
                modifier = Modifier.placeholder(),
            )
        }
    }

    @JvmStatic
    @Composable
    fun showMessage(message: String) {
        // Vertical scrolling lets a long transcription run past the sheet's height, and the scroll
        // position is remembered across recompositions.
        Column(
            modifier =
                Modifier
                    .verticalScroll(rememberScrollState()),
        ) {
            Text(
                text = message,
            )
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun showDataWarningState(
        modifier: Modifier = Modifier,
        state: TranscriptionState,
        onDataWarningAccepted: AvatarAction<String, String, String, String?, Unit>,
        onDismiss: () -> Unit,
    ) {
        // Returning before rememberModalBottomSheetState drops the sheet and its remembered state
        // while Hidden, so the next non-Hidden state starts a fresh sheet.
        if (state == TranscriptionState.Hidden) return
        val sheetState =
            rememberModalBottomSheetState()
        // The scrim is the theme's scrim color at 40% alpha, and the drag handle is the shared
        // lambda from PlaceholderLambdas cast to a plain composable.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface,
            scrimColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.4f),
            dragHandle = PlaceholderLambdas.placeholderLambda as @Composable () -> Unit,
            content = {
                // The sheet shows the state: the data warning (accepting it starts the
                // transcription of the message's file), the loading placeholder, the error or the text.
                when (state) {
                    is TranscriptionState.DataWarning -> DataWarningDialog.show(
                        onAccept = { onDataWarningAccepted(state.path, state.roomId, state.messageId, state.mimeType) },
                        onCancel = onDismiss,
                    )
                    TranscriptionState.Loading -> showPlaceholder()
                    TranscriptionState.Error -> showError()
                    is TranscriptionState.Ready -> showMessage(state.text)
                    // The early return means this branch is never reached here, but it keeps the
                    // when exhaustive over the sealed interface.
                    TranscriptionState.Hidden -> Unit
                }
            },
        )
    }
}
