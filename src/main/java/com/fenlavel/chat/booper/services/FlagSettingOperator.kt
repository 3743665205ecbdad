package com.fenlavel.chat.booper.services

import java.util.function.UnaryOperator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive

/** Keeps an active [CoroutineScope] and sets the flag; otherwise replaces it with a new IO scope. */
class FlagSettingOperator(
        val flag: Ref.BooleanRef,
) : UnaryOperator<CoroutineScope?> {
  override fun apply(scope: CoroutineScope?): CoroutineScope {
    // A null or inactive scope gets a fresh IO scope and leaves the flag unchanged.
    return if (scope != null && scope.isActive) {
      flag.element = true
      scope
    } else {
      CoroutineScope(Dispatchers.IO)
    }
  }
}
