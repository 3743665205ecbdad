package com.fenlavel.chat.booper.inbox.view.popover


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.b2_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

object PopoverLambdas {
    @JvmField
    val contentLambda = ComposableLambdaImpl(-960214175, b2_2(15), false)

    // The lambdas R8 built and dropped in this holder's initialiser, and tapCancelPopover (no
    // caller), stand in PopoverLambdasUnbuilt.kt.
}
