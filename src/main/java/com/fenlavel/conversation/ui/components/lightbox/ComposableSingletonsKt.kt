/*
 * Holds three top-level ComposableLambdaImpl values, each built once with its own fixed key, a
 * wrapped object made from a small int argument, and false as the last argument. Because they are
 * vals, every use shares one instance instead of building a lambda per composition.
 */
package com.fenlavel.conversation.ui.components.lightbox


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.b3_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
val sheetTitleContent: ComposableLambdaImpl =
    ComposableLambdaImpl(-380740114, androidx.compose.material.q0_2(18), false)

val sheetBodyContent: ComposableLambdaImpl =
    ComposableLambdaImpl(172537765, b3_2(19, 0.toByte()), false)

val sheetActionContent: ComposableLambdaImpl =
    ComposableLambdaImpl(-1135725911, androidx.compose.foundation.lazy.layout.w1_2(14), false)
