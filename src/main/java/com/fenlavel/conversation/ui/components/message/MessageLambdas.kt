/*
 * Holds two shared composable lambda singletons. Each wraps a block taken from another module's
 * lambda holder, with a fixed key and tracking turned off. The file-level suppression lets this
 * code use Compose internals such as ComposableLambdaImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.android.messageformat.MessageFormatLambdas
import com.fenlavel.chat.booper.core.di.CoreDiLambdas

object MessageLambdas {
  @JvmField
  val messageContent =
    ComposableLambdaImpl(
      key = 431933515,
      tracked = false,
      block = MessageFormatLambdas(4)
    )

  @JvmField
  val placeholderContent =
    ComposableLambdaImpl(
      key = -1350200363,
      tracked = false,
      block = CoreDiLambdas(3)
    )
}
