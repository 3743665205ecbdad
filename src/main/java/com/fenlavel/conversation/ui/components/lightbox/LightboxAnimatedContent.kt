/*
 * Renders one lightbox item inside an animated visibility scope. It draws a box of the given dp
 * size, obtains a per-message FullScreenMediaViewModel from Koin, and hands LightboxContent a
 * fresh set of playback state holders, with LightboxOverlay drawn on top. The holders are
 * remembered per LightboxMessage, so moving to another message resets them: playing, not
 * buffering, not ended, position and duration zero, and no error, thumbnail, video size or player
 * state. Audio focus is requested and abandoned only through the two callbacks passed to
 * LightboxContent.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import com.fenlavel.conversation.model.FullScreenMediaInfo
import com.fenlavel.conversation.model.FullScreenMediaViewModel
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.util.AudioFocusManager
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun AnimatedVisibilityScope.LightboxAnimatedContent(
    widthDp: Float,
    heightDp: Float,
    conversation: FullScreenMediaInfo,
    data: LightboxMessage,
    transformState: TransformState,
    audioFocusManager: AudioFocusManager,
    imageLoader: ImageLoader,
    viewModel: ConversationViewModel,
) {
    // The floats are taken directly as dp, so 320f by 240f gives a 320.dp by 240.dp box.
    val mod = Modifier.size(widthDp.dp, heightDp.dp)
    val roomId = conversation.chatId
    Box(modifier = mod, contentAlignment = Alignment.Center) {
        // Keyed by the chat id and the message, so each message gets its own view model instance in
        // the owner's store; the parameters only take effect when that instance is first created.
        val mediaViewModel = koinViewModel<FullScreenMediaViewModel>(
            key = "$roomId-${data.message.originalId}",
            parameters = { parametersOf(conversation, data) },
        )
        // Starts true, so playback counts as running from the moment a message is shown.
        val isPlaying = remember(data) { mutableStateOf(true) }
        val isBuffering = remember(data) { mutableStateOf(false) }
        val videoEnded = remember(data) { mutableStateOf(false) }
        val currentPosition = remember(data) { mutableLongStateOf(0L) }
        val duration = remember(data) { mutableLongStateOf(0L) }
        val errorMessage = remember(data) { mutableStateOf<String?>(null) }
        val thumbnailPath = remember(data) { mutableStateOf<String?>(null) }
        val videoSize = remember(data) { mutableStateOf<Any?>(null) }
        val playerState = remember(data) { mutableStateOf<Any?>(null) }
        // Remembered without a key, so the same no-op lambda instance survives recompositions and
        // message changes.
        val onPlayClick = remember { {} }
        LightboxContent(
            data,
            transformState,
            mediaViewModel,
            1.1f,
            isPlaying,
            isBuffering,
            videoEnded,
            duration,
            currentPosition,
            errorMessage,
            thumbnailPath,
            videoSize,
            playerState,
            onPlayClick,
            true,
            { audioFocusManager.requestFocus() },
            { audioFocusManager.abandonFocus() },
            0f,
            imageLoader,
        ) {
            // The overlay gets the same width as the box and the screen's ConversationViewModel,
            // not the per-message media view model.
            LightboxOverlay(data, transformState, widthDp, viewModel)
        }
    }
}
