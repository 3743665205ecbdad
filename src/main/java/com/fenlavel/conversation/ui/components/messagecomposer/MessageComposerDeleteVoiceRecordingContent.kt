/*
 * Draws the delete button for a pending voice recording. It uses a fixed drawable, two colours
 * taken from the current Material colour scheme, 12.dp of end padding, and
 * onDeleteVoiceRecordingClicked as the click action. The body sits between a trace start and a
 * trace end, and both run only while tracing is active. Each colour-scheme read is bracketed by
 * its own nested trace pair.
 */
package com.fenlavel.conversation.ui.components.messagecomposer


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import resources.PainterResources

/** Delete button shown while a voice recording is pending. */
internal class MessageComposerDeleteVoiceRecordingContent(
    private val onDeleteVoiceRecordingClicked: () -> Unit
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
        override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -763127944,
                    changed,
                    -1,
                    "com.fenlavel.conversation.ui.components.messagecomposer.MessageComposer.<anonymous>.<anonymous>.<anonymous> (MessageComposer.kt:201)"
                )
            }
            // The drawable id is passed straight to PainterResources.painterResource, so the icon
            // is the same on every composition and does not depend on any state.
            val deleteRecording = PainterResources.painterResource(
                2131230902,
                composer,
                0
            )
            // Inlined MaterialTheme.colorScheme
            if (isTraceInProgress()) {
                traceEventStart(
                    -561618718,
                    0,
                    -1,
                    "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)"
                )
            }
            // The same composition local is consumed twice, once for the background and once for
            // the foreground. Both reads return the scheme provided at this point in the tree.
            val colorSchemeLocal = LocalColorScheme
            val bgColorScheme = composer.consume(colorSchemeLocal) as ColorScheme
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            val iconBgColor = bgColorScheme.i
            if (isTraceInProgress()) {
                traceEventStart(
                    -561618718,
                    0,
                    -1,
                    "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)"
                )
            }
            val fgColorScheme = composer.consume(colorSchemeLocal) as ColorScheme
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            val iconFgColor = fgColorScheme.b
            // Only end padding is added, leaving 12.dp of space after the button and none on the
            // other sides.
            val modifier = Modifier.padding(end = 12.dp)
            // The attachment buttons pass null and then 0.dp twice. This call instead passes a
            // padded modifier, 0.dp and 28.dp, and a different int flag.
            voiceComposerButton(
                deleteRecording,
                iconBgColor,
                iconFgColor,
                onDeleteVoiceRecordingClicked,
                modifier,
                0.dp,
                28.dp,
                composer,
                1597440,
                32
            )
            // Closes the outer trace section opened at the start of invoke, under the same tracing
            // check.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
