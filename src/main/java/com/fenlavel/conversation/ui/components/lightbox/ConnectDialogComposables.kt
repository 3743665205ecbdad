/*
 * Exposes connectContent, one shared ComposableLambdaImpl built once with a fixed key around a
 * ConnectContentLambda made with 15, so every caller reuses the same instance.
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
import com.fenlavel.chat.booper.connect.ui.ConnectContentLambda

val connectContent: ComposableLambdaImpl =
    ComposableLambdaImpl(-1667539587, ConnectContentLambda(15), false)
