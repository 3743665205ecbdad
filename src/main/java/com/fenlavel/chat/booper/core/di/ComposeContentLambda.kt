/*
 * Renders one of several composable bodies, picked by the kind value fixed at construction, so
 * that one class can stand in for many two-argument composable lambdas. The first argument is
 * never read. The second matters only in the fallback branch, where it must be a
 * TranscriptionState.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.navigation.ComposeStateSaverHolder
import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationNavHost
import icons.ImageErrorIcon
import app.transcription.TranscriptionComponents
import app.transcription.TranscriptionState
import util.SharedUtils

// Shared content lambda: navigation entries, image loading/error slots and transcription content, chosen by kind.
class ComposeContentLambda(val kind: Int) : @Composable (Any?, Any?) -> Unit {
    @Composable
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        // Only kinds 0 to 3 have their own branches. Any other value, including a negative one,
        // falls through to the transcription branch.
        when (kind) {
            0 -> InboxAndConversationNavHost(ComposeStateSaverHolder.stateSaver.current)
            1 -> SharedUtils.SubscriptionSettingsRoute()
            2 -> Box(contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    strokeWidth = 2.dp,
                )
            }
            // The contentDescription is null, so accessibility services treat the error icon as
            // decorative.
            3 -> Icon(
                imageVector = ImageErrorIcon.imageVector(),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.error,
            )
            else -> {
                // The cast is unchecked and throws if the second argument is null or of any other
                // type. Callers using a kind outside 0 to 3 must therefore pass a
                // TranscriptionState.
                when (val state = p2 as TranscriptionState) {
                    TranscriptionState.Loading -> TranscriptionComponents.showPlaceholder()
                    TranscriptionState.Error -> TranscriptionComponents.showError()
                    is TranscriptionState.Ready -> TranscriptionComponents.showMessage(state.text)
                    else -> throw IllegalStateException("Other states must be handled beforehand")
                }
            }
        }
    }
}
