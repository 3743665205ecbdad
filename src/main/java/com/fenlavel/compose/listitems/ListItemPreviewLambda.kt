/*
 * Holds one ComposableLambdaImpl, created when the object is first used, that wraps
 * ComposableSlotLambda(12) under a fixed integer key. Every caller shares it, and @JvmField makes
 * it a plain static field.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ComposableSlotLambda

object ListItemPreviewLambda {
    @JvmField
    val listItemPreviewLambda = ComposableLambdaImpl(-207656516, ComposableSlotLambda(12), false)
}
