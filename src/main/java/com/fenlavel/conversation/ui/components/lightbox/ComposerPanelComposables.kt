/*
 * Holds four shared ComposableLambdaImpl values, each built once with a fixed key and false as its
 * last argument. ComposerPanelContent passes composable1, composable2 and composable3 as the
 * content of its callback, info and save button calls.
 */
package com.fenlavel.conversation.ui.components.lightbox


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.hi_2
import androidx.compose.material3.mk_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
val composable0: ComposableLambdaImpl =
    ComposableLambdaImpl(453568098, androidx.compose.material.w_2(9), false)

/**
 * Used as the content of the button whose click runs ConversationCallbackAction in
 * ComposerPanelContent.
 */
val composable1: ComposableLambdaImpl =
    ComposableLambdaImpl(1698809096, androidx.compose.material.x_2(19), false)

val composable2: ComposableLambdaImpl =
    ComposableLambdaImpl(-1082004262, mk_2(18, 0.toByte()), false)

val composable3: ComposableLambdaImpl =
    ComposableLambdaImpl(-1349054053, hi_2(17), false)
