package com.fenlavel.chat.booper.ui.adaptive

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.lightbox.Lightbox
import com.fenlavel.conversation.ui.components.lightbox.LightboxMessage
import timber.log.Timber

/** Shows the lightbox for [lightboxMessage]; clears the message when [viewModelProvider] gives no view model. */
@Composable
internal fun SafeLightbox(
    lightboxMessage: MutableState<LightboxMessage?>,
    @SuppressLint("ComposableLambdaParameterNaming") viewModelProvider: @Composable () -> Any?,
) {
    val debugId = "B"
    val enabled = true

    // The key never changes, so this logs once per entry into composition.
    LaunchedEffect(enabled) {
        Timber.tag("LightboxLauncher")
        Timber.i("LightboxLauncher $debugId enabled: $enabled")
    }

    // With no message nothing is composed and the provider is never called.
    if (lightboxMessage.value == null) return

    val view = viewModelProvider() as ConversationViewModel?
    if (view == null) {
        // Clearing happens in an effect rather than during composition; the recomposition that
        // follows then exits at the null check.
        LaunchedEffect(Unit) {
            Timber.tag("LightboxLauncher")
            Timber.i("LightboxLauncher $debugId doesn't receive an appropriate CVVM, clearing lightbox")
            lightboxMessage.value = null
        }
        return
    }
    Lightbox(lightboxMessage, view)
}
