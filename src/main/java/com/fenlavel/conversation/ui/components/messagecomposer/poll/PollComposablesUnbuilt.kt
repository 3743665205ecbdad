package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.foundation.lazy.s0_2
import androidx.compose.material.u_2
import androidx.compose.material.v_2
import androidx.compose.material3.e3_2
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.internal.composableLambdaInstance

// PollComposables' last four singletons, kept out of the build (excluded.txt): their bodies are cases
// of the minified lambda groups e3_2, u_2, v_2 and s0_2, which no file holds, and no file uses
// them; PollComposables holds the rest.
@OptIn(ComposeCompilerApi::class)
object PollComposablesUnbuilt {
    @JvmField val lambda7 = composableLambdaInstance(-339474478, false, u_2(9))
    @JvmField val lambda8 = composableLambdaInstance(-354235120, false, e3_2(8))
    @JvmField val lambda9 = composableLambdaInstance(621092267, false, v_2(17))
    @JvmField val lambda10 = composableLambdaInstance(613711946, false, s0_2(17))
}
