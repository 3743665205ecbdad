/*
 * Exposes lightboxContent, one ComposableLambdaImpl built once with a fixed key and false as its
 * last argument and shared by every use instead of being rebuilt per composition.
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
val lightboxContent: ComposableLambdaImpl =
    ComposableLambdaImpl(-415600935, androidx.compose.material.u_2(7), false)
