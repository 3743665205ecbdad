/*
 * Holds fixed composable lambdas as shared singletons, grouped into two nested objects. Each
 * lambda is a ComposableLambdaImpl built once with its own integer key and reused on every
 * composition. The body first checks the changed bitmask against composer.skipping and jumps to
 * the group end when nothing needs redrawing. Otherwise it brackets its work with trace start and
 * end calls and passes one string resource, resolved through StringResources.stringResource, to
 * TextKt.b. The SearchBar lambda runs only the skip check and the trace calls.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenlavel.conversation.R
import resources.StringResources

/**
 * Each val below is built once, when its enclosing object is first used. Every caller therefore
 * gets the same lambda instance, so the runtime sees an unchanged argument across recompositions.
 */
internal object ComposableSingletons {

    // The Compose compiler names its own singletons of MediaPickerPanel.kt and SearchBar.kt
    // ComposableSingletons$MediaPickerPanelKt and $SearchBarKt: these objects keep other names.
    internal object MediaPickerPanelSingletons {
        /**
         * Lambda1 takes a RowScope receiver that it never reads. It passes the
         * chat_composer_media_picker_send_files string to TextKt.b. Its key 1669081189 is given
         * again to traceEventStart, so trace events line up with this lambda's group.
         */
        val Lambda1 = ComposableLambdaImpl(1669081189, { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                // Reached only when bit 0 of changed is clear, bit 4 is set and the composer
                // allows skipping. For changed = 16, 16 and 0x11 gives 16, so the body is skipped.
                // For changed = 17 the result is 17, so the body runs again.
                composer.skipToGroupEnd()
            } else {
                // The trace calls cost nothing unless a trace is recording. The -1 passed below
                // fills the slot beside changed, and the label string is the fixed name reported
                // for this event.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1669081189,
                        changed,
                        -1,
                        "com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.ComposableSingletons${'$'}MediaPickerPanelKt.lambda-1.<anonymous> (MediaPickerPanel.kt:210)"
                    )
                }
                // 131070 has bits 1 through 16 set and bit 0 clear. Those sixteen bits match the
                // sixteen null, zero and false placeholders that follow the string. The resolved
                // string is the only argument carrying a real value; the composer and the two
                // zeros come after it.
                TextKt.b(
                    StringResources.stringResource(R.string.chat_composer_media_picker_send_files, composer, 0),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                // Closes the event opened above, under the same isTraceInProgress check, so each
                // start made in this body is paired with one end.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, false)

        /**
         * Lambda2 has the same shape as Lambda1 but resolves chat_composer_cancel. Its key
         * -1656612445 keeps its group apart from Lambda1's, even though both take a RowScope.
         */
        val Lambda2 = ComposableLambdaImpl(-1656612445, { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1656612445,
                        changed,
                        -1,
                        "com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.ComposableSingletons${'$'}MediaPickerPanelKt.lambda-2.<anonymous> (MediaPickerPanel.kt:217)"
                    )
                }
                TextKt.b(
                    StringResources.stringResource(R.string.chat_composer_cancel, composer, 0),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, false)

        /**
         * Lambda3 takes no receiver, so only the two low bits of changed are tested. It resolves
         * resource 2131886423, given here as a raw number rather than an R.string name.
         */
        val Lambda3 = ComposableLambdaImpl(723116241, { composer: Composer, changed: Int ->
            if ((changed and 0x3) == 2 && composer.skipping) {
                // Taken only when changed and 0x3 equals 2. For changed = 2 the body is skipped if
                // the composer allows it. For changed = 3, or changed = 0, the result is not 2, so
                // the string is resolved and passed on again.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        723116241,
                        changed,
                        -1,
                        "com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.ComposableSingletons${'$'}MediaPickerPanelKt.lambda-3.<anonymous> (MediaPickerPanel.kt:201)"
                    )
                }
                // The same resource number also appears in Lambda6, so both lambdas pass the same
                // string, each under its own key.
                TextKt.b(
                    StringResources.stringResource(2131886423, composer, 0),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, false)

        /**
         * Lambda4 follows Lambda3's pattern with resource 2131886422 and key 1207753072. It is
         * skipped only when changed and 0x3 equals 2.
         */
        val Lambda4 = ComposableLambdaImpl(1207753072, { composer: Composer, changed: Int ->
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1207753072,
                        changed,
                        -1,
                        "com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.ComposableSingletons${'$'}MediaPickerPanelKt.lambda-4.<anonymous> (MediaPickerPanel.kt:203)"
                    )
                }
                TextKt.b(
                    StringResources.stringResource(2131886422, composer, 0),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, false)

        /**
         * Lambda5 is a RowScope lambda like Lambda1 and Lambda2, so it uses the 0x11 test. It
         * resolves chat_composer_media_picker_no_media_found.
         */
        val Lambda5 = ComposableLambdaImpl(-125377490, { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -125377490,
                        changed,
                        -1,
                        "com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.ComposableSingletons${'$'}MediaPickerPanelKt.lambda-5.<anonymous> (MediaPickerPanel.kt:237)"
                    )
                }
                TextKt.b(
                    StringResources.stringResource(R.string.chat_composer_media_picker_no_media_found, composer, 0),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, false)

        /**
         * Lambda6 repeats Lambda3's string, but it has a separate instance and a separate key,
         * 785368986. The runtime keeps their state and skip decisions apart.
         */
        val Lambda6 = ComposableLambdaImpl(785368986, { composer: Composer, changed: Int ->
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        785368986,
                        changed,
                        -1,
                        "com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.ComposableSingletons${'$'}MediaPickerPanelKt.lambda-6.<anonymous> (MediaPickerPanel.kt:226)"
                    )
                }
                TextKt.b(
                    StringResources.stringResource(2131886423, composer, 0),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, false)

        /**
         * Lambda7 resolves resource 2131886421 under key 2131123193. That key is passed both to
         * ComposableLambdaImpl and to traceEventStart, as in every other lambda here.
         */
        val Lambda7 = ComposableLambdaImpl(2131123193, { composer: Composer, changed: Int ->
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        2131123193,
                        changed,
                        -1,
                        "com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.ComposableSingletons${'$'}MediaPickerPanelKt.lambda-7.<anonymous> (MediaPickerPanel.kt:228)"
                    )
                }
                TextKt.b(
                    StringResources.stringResource(2131886421, composer, 0),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, false)
    }

    /**
     * Holds the single lambda kept apart for SearchBar, separate from the media picker panel
     * lambdas above.
     */
    internal object SearchBarSingletons {
        /**
         * Keyed -980201543 with the no-receiver 0x3 test. When it does not skip, it only opens and
         * closes a trace event and passes nothing to TextKt.b.
         */
        val Lambda1 = ComposableLambdaImpl(-980201543, { composer: Composer, changed: Int ->
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -980201543,
                        changed,
                        -1,
                        "com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.ComposableSingletons${'$'}SearchBarKt.lambda-1.<anonymous> (SearchBar.kt:83)"
                    )
                }
                // Runs straight after the start call with nothing between them, so the recorded
                // event covers no work beyond the skip check.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, false)
    }
}
