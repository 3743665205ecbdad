package com.fenlavel.chat.booper.ui.adaptive

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.lightbox.Lightbox
import com.fenlavel.conversation.ui.components.lightbox.LightboxMessage
import timber.log.Timber

/**
 * Shows the lightbox for [lightboxMessage] while [isVisible]; clears the message when
 * [conversationProvider] gives no view model. [userSession] names the caller in the log.
 */
@Composable
internal fun SafeLightbox(
    userSession: String,
    lightboxMessage: MutableState<LightboxMessage?>,
    isVisible: Boolean,
    @SuppressLint("ComposableLambdaParameterNaming") conversationProvider: @Composable () -> Any?,
) {

    // Logs on entry into composition and whenever the visibility changes.
    LaunchedEffect(isVisible) {
        Timber.tag("LightboxLauncher")
        Timber.i("LightboxLauncher $userSession enabled: $isVisible")
    }

    // Hidden or with no message, nothing is composed and the provider is never called.
    if (!isVisible || lightboxMessage.value == null) return

    val view = conversationProvider() as ConversationViewModel?
    if (view == null) {
        // Clearing happens in an effect rather than during composition; the recomposition that
        // follows then exits at the null check.
        LaunchedEffect(Unit) {
            Timber.tag("LightboxLauncher")
            Timber.i("LightboxLauncher $userSession doesn't receive an appropriate CVVM, clearing lightbox")
            lightboxMessage.value = null
        }
        return
    }
    Lightbox(lightboxMessage, view)
}
