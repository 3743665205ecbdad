/*
 * Holds two composable lambdas that render MessageComposer with fixed sample arguments, one in
 * text mode and one in voice mode. Both pass flows built with no values, no-op lambdas for every
 * callback and the same trailing flags, so nothing typed or tapped reaches any handler. They
 * differ only in the input, the first boolean, the spec and the bridge protocol.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import D3.TextSpec
import D3.VoiceSpec
import android.text.SpannableString
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.conversation.ui.components.messagecomposer.util.ComposerTextState
import app.composer.TextFieldState
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder
import kotlinx.coroutines.flow.flowOf

object `ComposableSingletons$MessageComposerKt` {
    /**
     * Text mode uses a text field seeded with the four-character spannable "asdf", and its first
     * boolean is false where the voice preview passes true.
     */
    @JvmField
    val textComposerPreview: @Composable () -> Unit = {
        val context = LocalContext.current
        MessageComposer(
            ComposerInput.Text(TextFieldState(SpannableString("asdf"), 2), null, 6),
            false,
            TextSpec,
            BridgeProtocol.BEEPER,
            flowOf<ComposerTextState>(),
            flowOf<String>(),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            false,
            false,
            null,
            true,
            true,
            true,
            true,
            {},
        )
    }

    /**
     * The factory lambda is remembered per context, so recompositions with the same context reuse
     * it. Each time it is called, it builds a new Mp3Recorder with the "mp3" extension. The holder
     * gets empty strings for its first two arguments, plus that factory and the context.
     */
    @JvmField
    val voiceComposerPreview: @Composable () -> Unit = {
        val context = LocalContext.current
        val recorderFactory = remember(context) { { Mp3Recorder(context, "mp3") } }
        val holder = VoiceRecordingStateHolder("", "", recorderFactory, context)
        MessageComposer(
            ComposerInput.Voice(holder),
            true,
            VoiceSpec,
            BridgeProtocol.INSTAGRAM_GO,
            flowOf<ComposerTextState>(),
            flowOf<String>(),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            false,
            false,
            null,
            true,
            true,
            true,
            true,
            {},
        )
    }
}
