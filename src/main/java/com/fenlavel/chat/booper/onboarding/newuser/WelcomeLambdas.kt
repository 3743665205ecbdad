/*
 * Holds a single composable lambda wrapper as a static field of a singleton object, so every
 * caller reads the same instance. The wrapper pairs a fixed integer key with a slot lambda object
 * built with the argument 5, and passes false as the last argument.
 */
package com.fenlavel.chat.booper.onboarding.newuser


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ComposableSlotLambda

object WelcomeLambdas {
    @JvmField
    val welcomeLambda = ComposableLambdaImpl(472622068, ComposableSlotLambda(5), false)
}
