/*
 * Holds one ComposableLambdaImpl, created when the object is first used, that wraps a
 * PlaceholderItemContent under a fixed integer key. @JvmField exposes it as a static field.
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
object ListItemComposables {
    @JvmField
    val placeholderItem = ComposableLambdaImpl(-98274830, PlaceholderItemContent(), false)
}
