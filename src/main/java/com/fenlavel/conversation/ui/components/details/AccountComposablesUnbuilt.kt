package com.fenlavel.conversation.ui.components.details

import androidx.compose.material3.a3_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

// AccountComposables' accountSecondaryLambda, kept out of the build (excluded.txt): its one
// reader, InviteStatusLambda (the member list's invite badge), is in neither the build nor the
// start, and its body is case 21 of the R8-merged holder material3.a3_2, which no file holds.
internal object AccountComposablesUnbuilt {
    val accountSecondaryLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -366899166,
            a3_2(21, 0.toByte()),
            false
        )
}
