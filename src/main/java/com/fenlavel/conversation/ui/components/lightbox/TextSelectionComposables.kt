/*
 * Exposes two shared ComposableLambdaImpl values, selectionHandleContent and selectionMenuContent.
 * Each is built once with its own fixed key, a wrapped object made from a small int, and false as
 * its last argument, so every caller reuses the same instances.
 */
package com.fenlavel.conversation.ui.components.lightbox


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
val selectionHandleContent: ComposableLambdaImpl =
    ComposableLambdaImpl(-1173904769, androidx.compose.foundation.text.selection.o1_2(19), false)

val selectionMenuContent: ComposableLambdaImpl =
    ComposableLambdaImpl(-1011794465, androidx.compose.material.v_2(14), false)
