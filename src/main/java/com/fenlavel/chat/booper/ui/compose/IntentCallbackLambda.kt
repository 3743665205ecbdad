/*
 * Runs intentData's callback if both are non-null; otherwise invoking does nothing.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.core.intent.IntentData

internal class IntentCallbackLambda(private val intentData: IntentData?): () -> Unit {
  override operator fun invoke() {
    intentData?.callback?.invoke()
  }
}
