package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ConnectContentLambda

/**
 * Created once when the file loads, so every use shares this instance.
 */
val connectContent: ComposableLambdaImpl =
    ComposableLambdaImpl(-1667539587, ConnectContentLambda(15), false)
