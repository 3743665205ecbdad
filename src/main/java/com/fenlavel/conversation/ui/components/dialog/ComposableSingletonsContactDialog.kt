/*
 * Holds three composable bodies, each created once as an object val, that render
 * ShareOwnContactDialog with a name, AvatarType.Contact and two empty callbacks. Each body checks
 * whether it may skip, brackets the dialog call with trace start and end when tracing is active,
 * and shares no state with the others.
 */
package com.fenlavel.conversation.ui.components.dialog


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.fenlavel.avatars.AvatarType

object ComposableSingletonsContactDialog {
    /**
     * The integer given to ComposableLambdaImpl is reused as the traceEventStart key, pairing each
     * trace section with its body.
     */
    val `lambda-1`: ComposableLambdaImpl =
        ComposableLambdaImpl(2135171841, content@{ composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return@content
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    2135171841,
                    changed,
                    -1,
                    "com.fenlavel.conversation.ui.components.dialog.ComposableSingletons${'$'}ContactDialogKt.lambda-1.<anonymous> (ContactDialog.kt:121)"
                )
            }
            // lambda-1 and lambda-2 make identical calls, and both callbacks passed here do
            // nothing.
            ShareOwnContactDialog("Jordan Ellis", AvatarType.Contact, {}, {}, composer, 3510)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }, false)

    val `lambda-2`: ComposableLambdaImpl =
        ComposableLambdaImpl(-1740278624, content@{ composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return@content
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -1740278624,
                    changed,
                    -1,
                    "com.fenlavel.conversation.ui.components.dialog.ComposableSingletons${'$'}ContactDialogKt.lambda-2.<anonymous> (ContactDialog.kt:128)"
                )
            }
            ShareOwnContactDialog("Jordan Ellis", AvatarType.Contact, {}, {}, composer, 3510)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }, false)

    val `lambda-3`: ComposableLambdaImpl =
        ComposableLambdaImpl(-1320761793, content@{ composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return@content
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -1320761793,
                    changed,
                    -1,
                    "com.fenlavel.conversation.ui.components.dialog.ComposableSingletons${'$'}ContactDialogKt.lambda-3.<anonymous> (ContactDialog.kt:135)"
                )
            }
            // Same call as above except for a 36-character name instead of a short one.
            ShareOwnContactDialog("Too long name too long name too long", AvatarType.Contact, {}, {}, composer, 3510)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }, false)
}
