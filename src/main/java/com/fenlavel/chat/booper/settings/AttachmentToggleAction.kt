/*
 * Holds one composable lambda around AttachmentResetAction(0) as a static field, created once on
 * first use of the object.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.internal.ComposableLambdaImpl

internal object AttachmentToggleAction {
    @JvmField
    val settingsLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -844278365,
            AttachmentResetAction(0),
            false,
        )
}
